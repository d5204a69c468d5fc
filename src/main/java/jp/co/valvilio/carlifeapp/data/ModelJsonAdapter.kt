/*
 * Converts between a JSON object with the keys model_cd, model_name and shaken_size and a Model,
 * reading and writing all three as strings. When reading, a bit mask records which keys arrived,
 * and the mask then decides which constructor builds the result. When writing, all three keys are
 * always emitted in a fixed order.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Model>() {
    /**
     * selectName returns the index into this list (0, 1 or 2), so the order here must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model_cd", "model_name", "shaken_size")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiCode")

    @Volatile
    private var constructorRef: Constructor<Model>? = null

    override fun fromJson(reader: JsonReader): Model {
        var apiCode: String? = null
        var modelName: String? = null
        var shakenSize: String? = null
        // Starts with every bit set. Each key that is read clears its own bit (bit 0 for model_cd,
        // bit 1 for model_name, bit 2 for shaken_size), so a bit that is still set marks a missing
        // field.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apiCode = stringAdapter.fromJson(reader)
                    if (apiCode == null) {
                        // A JSON null under a present key is rejected, not treated as a missing
                        // key.
                        throw Util.unexpectedNull("apiCode", "model_cd", reader)
                    }

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    modelName = stringAdapter.fromJson(reader)
                    if (modelName == null) {
                        throw Util.unexpectedNull("modelName", "model_name", reader)
                    }

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    shakenSize = stringAdapter.fromJson(reader)
                    if (shakenSize == null) {
                        throw Util.unexpectedNull("shakenSize", "shaken_size", reader)
                    }

                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits leaves 0xfffffff8, which means every field was read and is
        // non-null. With only model_cd and model_name present, the mask is 0xfffffffc and the else
        // branch runs instead.
        if (mask == 0xfffffff8.toInt()) {
            return Model(
                apiCode = apiCode!!,
                modelName = modelName!!,
                shakenSize = shakenSize!!
            )
        } else {
            val localConstructor: Constructor<Model>? = this.constructorRef
            val constructor: Constructor<Model> = localConstructor ?: Model::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The mask tells the constructor which arguments were absent. The final null fills the
            // marker parameter.
            return constructor.newInstance(apiCode, modelName, shakenSize, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Model?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("model_cd")
        stringAdapter.toJson(writer, value.apiCode)
        writer.name("model_name")
        stringAdapter.toJson(writer, value.modelName)
        writer.name("shaken_size")
        stringAdapter.toJson(writer, value.shakenSize)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Model)"
}
