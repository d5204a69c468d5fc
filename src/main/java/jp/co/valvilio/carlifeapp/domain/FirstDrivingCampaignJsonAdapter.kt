/*
 * Converts FirstDrivingCampaign to and from a JSON object with nine snake_case keys: eight are
 * read as nullable strings and complete_driving_count as a nullable Int. fromJson matches each key
 * against the options table and records in a bitmask which keys appeared. If every key appeared,
 * it calls the constructor directly. If any key was missing, it calls the default-arguments
 * constructor, found by reflection and cached in constructorRef. toJson writes the same nine keys
 * in the same order. The options order, the when branches and the mask bits must stay aligned.
 */
package jp.co.valvilio.carlifeapp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class FirstDrivingCampaignJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirstDrivingCampaign>() {

    /**
     * The index order here sets the selectName results 0–8 in fromJson, and so which mask bit each
     * key clears; adding or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_launch_date",
        "show_first_promotion_date_time",
        "driving_refuse_check",
        "reminder_refuse_check",
        "close_driving_end_tool_tip",
        "complete_test_drive_date_time",
        "complete_driving_count",
        "get_point_qualification_date",
        "get_point_refuse_check"
    )
    /**
     * One adapter serves all eight String? properties, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstLaunchDate")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "completeDrivingCount")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"FirstDrivingCampaign"})"
    }

    @Volatile
    private var constructorRef: Constructor<FirstDrivingCampaign>? = null

    override fun fromJson(reader: JsonReader): FirstDrivingCampaign {
        var firstLaunchDate: String? = null
        var showFirstPromotionDateTime: String? = null
        var drivingRefuseCheck: String? = null
        var reminderRefuseCheck: String? = null
        var closeDrivingEndToolTip: String? = null
        var completeTestDriveDateTime: String? = null
        var completeDrivingCount: Int? = null
        var getPointQualificationDate: String? = null
        var getPointRefuseCheck: String? = null
        // Starts with all 32 bits set. Reading key i clears bit (1 shl i), so any set bit among
        // the low nine marks a key absent from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null gives null here but still clears the bit, so the
                    // property gets null rather than its default. A repeated key overwrites the
                    // earlier value.
                    firstLaunchDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    showFirstPromotionDateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    drivingRefuseCheck = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    reminderRefuseCheck = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    closeDrivingEndToolTip = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> {
                    completeTestDriveDateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0020.inv()
                }
                6 -> {
                    completeDrivingCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0040.inv()
                }
                7 -> {
                    getPointQualificationDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0080.inv()
                }
                8 -> {
                    getPointRefuseCheck = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0100.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All nine properties were read: call the primary constructor directly
        return if (mask == 0xfffffe00.toInt()) {
            FirstDrivingCampaign(
                firstLaunchDate = firstLaunchDate,
                showFirstPromotionDateTime = showFirstPromotionDateTime,
                drivingRefuseCheck = drivingRefuseCheck,
                reminderRefuseCheck = reminderRefuseCheck,
                closeDrivingEndToolTip = closeDrivingEndToolTip,
                completeTestDriveDateTime = completeTestDriveDateTime,
                completeDrivingCount = completeDrivingCount,
                getPointQualificationDate = getPointQualificationDate,
                getPointRefuseCheck = getPointRefuseCheck
            )
        } else {
            // The default-arguments constructor takes the nine values, an Int bitmask and a
            // marker. Its parameter types must match the primary constructor's in order, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<FirstDrivingCampaign> = constructorRef ?:
            FirstDrivingCampaign::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits tell the constructor which parameters take their defaults. Example: if only
            // first_launch_date and complete_driving_count appear, mask = -1 and ~0x1 and ~0x40 =
            // 0xffffffbe, so the other seven get defaults and the nulls passed for them are
            // ignored.
            localConstructor.newInstance(
                firstLaunchDate,
                showFirstPromotionDateTime,
                drivingRefuseCheck,
                reminderRefuseCheck,
                closeDrivingEndToolTip,
                completeTestDriveDateTime,
                completeDrivingCount,
                getPointQualificationDate,
                getPointRefuseCheck,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null property goes through the nullable adapter's null path, so whether it appears as null
     * or is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FirstDrivingCampaign?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("first_launch_date")
        nullableStringAdapter.toJson(writer, value_.firstLaunchDate)

        writer.name("show_first_promotion_date_time")
        nullableStringAdapter.toJson(writer, value_.showFirstPromotionDateTime)

        writer.name("driving_refuse_check")
        nullableStringAdapter.toJson(writer, value_.drivingRefuseCheck)

        writer.name("reminder_refuse_check")
        nullableStringAdapter.toJson(writer, value_.reminderRefuseCheck)

        writer.name("close_driving_end_tool_tip")
        nullableStringAdapter.toJson(writer, value_.closeDrivingEndToolTip)

        writer.name("complete_test_drive_date_time")
        nullableStringAdapter.toJson(writer, value_.completeTestDriveDateTime)

        writer.name("complete_driving_count")
        nullableIntAdapter.toJson(writer, value_.completeDrivingCount)

        writer.name("get_point_qualification_date")
        nullableStringAdapter.toJson(writer, value_.getPointQualificationDate)

        writer.name("get_point_refuse_check")
        nullableStringAdapter.toJson(writer, value_.getPointRefuseCheck)

        writer.endObject()
    }

}
