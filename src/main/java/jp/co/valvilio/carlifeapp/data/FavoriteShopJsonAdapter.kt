/*
 * Converts FavoriteShop objects to and from JSON objects with seven keys through Moshi. Int fields
 * use a nullable boxed-Integer adapter and all other keys use a nullable String adapter. fromJson
 * walks the object's keys, stores each known one and clears its bit in a mask. If all keys were
 * seen it calls the seven-argument constructor; otherwise it passes the mask to a reflective
 * constructor that fills in defaults for the rest. toJson writes the same seven keys back in a
 * fixed order, and the reflective constructor is looked up once and kept in a shared field.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class FavoriteShopJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteShop>() {
    @Volatile
    private var constructorRef: Constructor<FavoriteShop>? = null

    /**
     * The index of each name here is what selectName returns, so this list must stay in step with
     * the when branches in fromJson; the JSON key create_date feeds the createDate property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("seq", "type", "id", "name", "adr", "image", "create_date")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "seq")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): FavoriteShop {
        reader.beginObject()
        var seq: Int? = null
        // one bit per field, cleared when the field was read
        var mask = -1
        var type: String? = null
        var id: Int? = null
        var name: String? = null
        var adr: String? = null
        var image: String? = null
        var createDate: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; a key that appears twice is
            // read again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    seq = nullableIntAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so the field becomes
                    // null rather than its default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    adr = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    createDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // all seven fields present
        if (mask == -128) {
            return FavoriteShop(seq, type, id, name, adr, image, createDate)
        }
        // missing fields take their default values through the synthetic constructor
        val localConstructor: Constructor<FavoriteShop> = constructorRef
            ?: FavoriteShop::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask tells the constructor which arguments to replace with their declared defaults,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(seq, type, id, name, adr, image, createDate, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteShop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go through the nullable adapters as JSON null, which a Moshi writer
        // drops together with its key unless serializeNulls is on.
        writer.beginObject()
        writer.name("seq")
        nullableIntAdapter.toJson(writer, value_.seq)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("adr")
        nullableStringAdapter.toJson(writer, value_.adr)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("create_date")
        nullableStringAdapter.toJson(writer, value_.createDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteShop)"
}
