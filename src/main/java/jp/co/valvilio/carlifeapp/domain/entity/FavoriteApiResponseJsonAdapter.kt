/*
 * Converts FavoriteApiResponse to and from a JSON object keyed status, message and contents, using
 * one Moshi adapter per property type. fromJson records in a bitmask which keys appeared. It then
 * calls the primary constructor if all of them did, or the cached Kotlin defaults constructor
 * otherwise, so absent properties get their declared defaults. toJson writes the three keys in
 * fixed order.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import kotlin.collections.emptySet

class FavoriteApiResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavoriteApiResponse>() {
    /**
     * The order here fixes the indices selectName returns, 0 to 2, which the when branches and
     * mask bits in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "message", "contents")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "status",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )

    /**
     * Typed as MutableList to match the list type requested from Moshi; toJson converts shopList
     * to fit it.
     */
    private val nullableMutableListOfFavoriteShopAdapter: JsonAdapter<MutableList<FavoriteShop>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                FavoriteShop::class.java,
            ),
            emptySet(),
            "shopList",
        )

    @Volatile
    private var constructorRef: Constructor<FavoriteApiResponse>? = null

    override fun fromJson(reader: JsonReader): FavoriteApiResponse {
        var status: Int? = null
        var message: String? = null
        var shopList: MutableList<FavoriteShop>? = null
        // Each property read clears its bit; bits still set are filled with defaults.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    shopList = nullableMutableListOfFavoriteShopAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

            }
        }
        reader.endObject()

        // -8 means bits 1, 2 and 4 were all cleared, so every key appeared. Example: JSON with
        // only status and message leaves mask at -4, so the defaults path supplies shopList as
        // null.
        val iRes: FavoriteApiResponse = if (mask == -8) {
            FavoriteApiResponse(
                status,
                message,
                shopList,
            )
        } else {
            // Kotlin's defaults constructor takes the three values plus the mask and a marker. A
            // set bit makes it use the declared default, so a missing status becomes 0 and a
            // missing message becomes an empty string, while an explicit JSON null stays null.
            val thisConstructorRef: Constructor<FavoriteApiResponse> =
                this@FavoriteApiResponseJsonAdapter.constructorRef
                    ?: FavoriteApiResponse::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this@FavoriteApiResponseJsonAdapter.constructorRef = it }
            thisConstructorRef.newInstance(
                status,
                message,
                shopList,
                mask,
                null,
            )
        }

        return iRes
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FavoriteApiResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("contents")
        // toMutableList copies the list into the MutableList type the adapter expects.
        nullableMutableListOfFavoriteShopAdapter.toJson(writer, value_.shopList?.toMutableList())

        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FavoriteApiResponse").append(')')
    }
}
