/*
 * Reads and writes Campaign as a JSON object with keys name, image and link for Moshi. fromJson
 * records in a bit mask which keys it saw. When all three are seen, it calls the constructor
 * directly. Otherwise it calls Kotlin's synthetic default-argument constructor through reflection,
 * so each unseen parameter takes its declared default. That constructor is cached after the first
 * lookup.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CampaignJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Campaign>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "link")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Campaign>? = null

    override fun fromJson(reader: JsonReader): Campaign {
        reader.beginObject()
        var name: String? = null
        var image: String? = null
        var link: String? = null
        // One bit per parameter, all starting set. Reading a key clears its bit, so any bit still
        // set marks a parameter the constructor should default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // With all three low bits cleared the mask is 0xfffffff8. For example, reading only name
        // leaves 0xfffffffe, which takes the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Campaign(name, image, link)
        } else {
            // The synthetic constructor takes the three values, then the Int mask, then a marker
            // argument. Kotlin applies the default for every parameter whose mask bit is set.
            val localConstructor: Constructor<Campaign> = this.constructorRef ?:
                Campaign::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The trailing null fills the marker slot.
            return localConstructor.newInstance(
                    name,
                    image,
                    link,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Campaign?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the built string: 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Campaign")
        append(')')
    }
}
