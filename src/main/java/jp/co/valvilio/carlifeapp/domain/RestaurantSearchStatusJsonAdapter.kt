/*
 * Converts a RestaurantSearchStatus to and from one JSON object with twelve named properties,
 * passing each value to a Moshi adapter that the constructor looks up once. Reading matches each
 * incoming name against a prebuilt options table and keeps the last decoded value for that
 * property. It then builds a fresh RestaurantSearchStatus and overwrites only the properties that
 * appeared, so absent keys keep that object's defaults. Writing always emits all twelve properties
 * in one fixed order, and fields of the same type share one adapter instance.
 */
package jp.co.valvilio.carlifeapp.domain

import com.squareup.moshi.internal.Util
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import jp.co.valvilio.carlifeapp.data.firestore.RestaurantGenre

class RestaurantSearchStatusJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RestaurantSearchStatus>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson rely on it. For example, "brands" is index 11, so inserting a name in the middle
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selectedGurunaviGenre",
            "minAverageCost",
            "maxAverageCost",
            "smokingPreference",
            "hasPrivateRooms",
            "isKidFriendly",
            "supportsCreditCards",
            "supportsEPayment",
            "gurunaviEnabled",
            "syberiaEnabled",
            "hasDriveThru",
            "brands")

    private val observableParcelableOfNullableRestaurantGenreAdapter: JsonAdapter<ObservableParcelable<RestaurantGenre>> =
            moshi.adapter<ObservableParcelable<RestaurantGenre>>(Types.newParameterizedType(ObservableParcelable::class.java, RestaurantGenre::class.java), emptySet(),
                    "selectedGurunaviGenre")

    /**
     * One instance serves both minAverageCost and maxAverageCost, because both fields have the
     * same parameterized type.
     */
    private val observableFieldOfBudgetLevelAdapter: JsonAdapter<ObservableField<RestaurantSearchStatus.BudgetLevel>> =
            moshi.adapter<ObservableField<RestaurantSearchStatus.BudgetLevel>>(Types.newParameterizedType(ObservableField::class.java, RestaurantSearchStatus.BudgetLevel::class.java), emptySet(), "minAverageCost")

    private val observableFieldOfSmokingPreferenceAdapter: JsonAdapter<ObservableField<RestaurantSearchStatus.SmokingPreference>> =
            moshi.adapter<ObservableField<RestaurantSearchStatus.SmokingPreference>>(Types.newParameterizedType(ObservableField::class.java, RestaurantSearchStatus.SmokingPreference::class.java), emptySet(), "smokingPreference")

    /**
     * This single adapter reads and writes all seven ObservableBoolean flags, from hasPrivateRooms
     * through hasDriveThru.
     */
    private val observableBooleanAdapter: JsonAdapter<ObservableBoolean> =
            moshi.adapter<ObservableBoolean>(ObservableBoolean::class.java, emptySet(), "hasPrivateRooms")

    /**
     * javaObjectType requests the boxed Boolean class, because type arguments of a Java generic
     * Map can only be object types, not the primitive boolean.
     */
    private val mutableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
            moshi.adapter<Map<String, Boolean>>(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "brands")

    /**
     * Reads one JSON object field by field, so keys may arrive in any order. An empty object {}
     * yields a default RestaurantSearchStatus.
     */
    override fun fromJson(reader: JsonReader): RestaurantSearchStatus {
        // Null in these locals means "key not seen". A later duplicate key overwrites an earlier
        // one.
        var selectedGurunaviGenre: ObservableParcelable<RestaurantGenre>? = null
        var minAverageCost: ObservableField<RestaurantSearchStatus.BudgetLevel>? = null
        var maxAverageCost: ObservableField<RestaurantSearchStatus.BudgetLevel>? = null
        var smokingPreference: ObservableField<RestaurantSearchStatus.SmokingPreference>? = null
        var hasPrivateRooms: ObservableBoolean? = null
        var isKidFriendly: ObservableBoolean? = null
        var supportsCreditCards: ObservableBoolean? = null
        var supportsEPayment: ObservableBoolean? = null
        var gurunaviEnabled: ObservableBoolean? = null
        var syberiaEnabled: ObservableBoolean? = null
        var hasDriveThru: ObservableBoolean? = null
        var brands: Map<String, Boolean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws instead of falling back to the
                // default. Only a key that is missing entirely falls back.
                0 -> selectedGurunaviGenre = observableParcelableOfNullableRestaurantGenreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedGurunaviGenre", "selectedGurunaviGenre", reader)
                1 -> minAverageCost = observableFieldOfBudgetLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minAverageCost", "minAverageCost", reader)
                2 -> maxAverageCost = observableFieldOfBudgetLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxAverageCost", "maxAverageCost", reader)
                3 -> smokingPreference = observableFieldOfSmokingPreferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smokingPreference", "smokingPreference", reader)
                4 -> hasPrivateRooms = observableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPrivateRooms", "hasPrivateRooms", reader)
                5 -> isKidFriendly = observableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isKidFriendly", "isKidFriendly", reader)
                6 -> supportsCreditCards = observableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsCreditCards", "supportsCreditCards", reader)
                7 -> supportsEPayment = observableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsEPayment", "supportsEPayment", reader)
                8 -> gurunaviEnabled = observableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gurunaviEnabled", "gurunaviEnabled", reader)
                9 -> syberiaEnabled = observableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syberiaEnabled", "syberiaEnabled", reader)
                10 -> hasDriveThru = observableBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDriveThru", "hasDriveThru", reader)
                11 -> brands = mutableMapOfStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands", "brands", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits right after this object for whoever called
        // it.
        reader.endObject()
        // The no-argument constructor supplies the fallback values, and the elvis on each line
        // keeps that default whenever the key was absent.
        return RestaurantSearchStatus().apply {
            this.selectedGurunaviGenre = selectedGurunaviGenre ?: this.selectedGurunaviGenre
            this.minAverageCost = minAverageCost ?: this.minAverageCost
            this.maxAverageCost = maxAverageCost ?: this.maxAverageCost
            this.smokingPreference = smokingPreference ?: this.smokingPreference
            this.hasPrivateRooms = hasPrivateRooms ?: this.hasPrivateRooms
            this.isKidFriendly = isKidFriendly ?: this.isKidFriendly
            this.supportsCreditCards = supportsCreditCards ?: this.supportsCreditCards
            this.supportsEPayment = supportsEPayment ?: this.supportsEPayment
            this.gurunaviEnabled = gurunaviEnabled ?: this.gurunaviEnabled
            this.syberiaEnabled = syberiaEnabled ?: this.syberiaEnabled
            this.hasDriveThru = hasDriveThru ?: this.hasDriveThru
            // The decoded map is a read-only Map, so it is copied into a MutableMap before
            // assignment. If "brands" was missing, the constructor's map stays.
            this.brands = brands?.toMutableMap() ?: this.brands
        }

    }


    /**
     * Writes every property, including ones still at their default, so its output always carries
     * all twelve keys that fromJson recognizes.
     */
    override fun toJson(writer: JsonWriter, value: RestaurantSearchStatus?) {
        // A null top-level value is rejected here, so callers that need to write null must wrap
        // this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name call must come right before its value write. The writer pairs them in
        // sequence, so swapping the two calls would corrupt the object.
        writer.name("selectedGurunaviGenre")
        observableParcelableOfNullableRestaurantGenreAdapter.toJson(writer, value.selectedGurunaviGenre)

        writer.name("minAverageCost")
        observableFieldOfBudgetLevelAdapter.toJson(writer, value.minAverageCost)

        writer.name("maxAverageCost")
        observableFieldOfBudgetLevelAdapter.toJson(writer, value.maxAverageCost)

        writer.name("smokingPreference")
        observableFieldOfSmokingPreferenceAdapter.toJson(writer, value.smokingPreference)

        writer.name("hasPrivateRooms")
        observableBooleanAdapter.toJson(writer, value.hasPrivateRooms)

        writer.name("isKidFriendly")
        observableBooleanAdapter.toJson(writer, value.isKidFriendly)

        writer.name("supportsCreditCards")
        observableBooleanAdapter.toJson(writer, value.supportsCreditCards)

        writer.name("supportsEPayment")
        observableBooleanAdapter.toJson(writer, value.supportsEPayment)

        writer.name("gurunaviEnabled")
        observableBooleanAdapter.toJson(writer, value.gurunaviEnabled)

        writer.name("syberiaEnabled")
        observableBooleanAdapter.toJson(writer, value.syberiaEnabled)

        writer.name("hasDriveThru")
        observableBooleanAdapter.toJson(writer, value.hasDriveThru)

        writer.name("brands")
        mutableMapOfStringBooleanAdapter.toJson(writer, value.brands)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"RestaurantSearchStatus"}${')'}".toString()
}
