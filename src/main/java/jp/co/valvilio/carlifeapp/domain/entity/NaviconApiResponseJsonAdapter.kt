/*
 * Converts NaviconApiResponse to and from JSON, mapping the key urlschema onto the urlSchema
 * property. fromJson reads ret and code through a non-null Int adapter and the two strings through
 * a nullable String adapter, clearing one mask bit per key read. With all four keys present, it
 * calls the primary constructor. Otherwise it passes the mask to the cached default-argument
 * constructor, so ret and code fall back to 0 and the strings to null. toJson writes all four
 * properties in declaration order.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [NaviconApiResponse]. Each bit of the mask marks a property
 * that was absent from the JSON and therefore takes its default value.
 */
@Suppress("unused", "DEPRECATION")
class NaviconApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NaviconApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ret",
            "code",
            "message",
            "urlschema")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ret")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<NaviconApiResponse>? = null

    override fun fromJson(reader: JsonReader): NaviconApiResponse {
        var ret: Int = 0
        var code: Int = 0
        var message: String? = null
        var urlSchema: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, so the reader moves on to the next name or the
                    // object end.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for ret throws instead of leaving 0, because the property is a
                    // non-null Int; an absent key is allowed and keeps the default.
                    ret = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ret", "ret",
                            reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    // Same rule as ret: an explicit null for code fails the parse.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    urlSchema = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared. JSON holding only ret and code leaves -1 and
        // not 1 and not 2 = -4, so the default-argument constructor supplies null for message and
        // urlSchema.
        if (mask0 == -16) {
            return NaviconApiResponse(ret = ret,
                    code = code, message =
                    message,
                    urlSchema = urlSchema)
        } else {
            // Two primitive ints, two strings, the Int mask and the marker type, in property
            // order; this list must follow any change to the class's properties.
            val localConstructor = constructorRef ?: NaviconApiResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            return localConstructor.newInstance(ret,
                code,
                message,
                urlSchema,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NaviconApiResponse?) {
        if (value_ == null) {
            // Null is refused; callers that need to write null must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ret")
        intAdapter.toJson(writer, value_.ret)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        // Written as urlschema, the same key fromJson matches, so the output parses back.
        writer.name("urlschema")
        nullableStringAdapter.toJson(writer, value_.urlSchema)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NaviconApiResponse").append(')')
    }
}
