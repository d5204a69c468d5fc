/*
 * Converts Mileage to and from JSON with Moshi. fromJson parses known keys through one String
 * adapter and clears a mask bit for each key seen. With both keys seen it calls the plain
 * constructor; otherwise it calls the synthetic defaults constructor through reflection, so absent
 * keys take their Kotlin defaults. That constructor is cached in a volatile field across calls.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MileageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Mileage>() {
    /**
     * Index order here matches the when branches in fromJson: 0 is api_code, 1 is mileage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("api_code", "mileage")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "apiCode")

    @Volatile
    private var constructorRef: Constructor<Mileage>? = null

    override fun fromJson(reader: JsonReader): Mileage {
        var apiCode: String? = null
        var mileage: String? = null
        // Starts with all bits set; each parsed key clears its bit, and a bit still set means use
        // the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apiCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("apiCode", "api_code", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    mileage = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("mileage", "mileage", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were seen with non-null
        // values and the !! casts hold.
        return if (mask0 == 0xfffffffc.toInt()) {
            Mileage(
                apiCode = apiCode!!,
                mileage = mileage!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef: Constructor<Mileage> = this.constructorRef
                ?: Mileage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: with only mileage present, mask0 is -3 (bit 0 still set), so apiCode is
            // passed as null and replaced by its default.
            constructorRef.newInstance(
                apiCode,
                mileage,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes both keys in fixed order; a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Mileage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("api_code")
        stringAdapter.toJson(writer, value_.apiCode)
        writer.name("mileage")
        stringAdapter.toJson(writer, value_.mileage)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Mileage").append(')')
    }
}
