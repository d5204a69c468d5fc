/*
 * Moshi adapter between MileageJsonMaster and a JSON object holding one mileages array. fromJson
 * hands the array to a parameterized list adapter, which parses each element as Mileage; an
 * explicit JSON null for the array throws. A one-bit mask chooses between the direct constructor
 * and a cached reflective defaults constructor, which is used when the key is missing.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MileageJsonMasterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MileageJsonMaster>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mileages")
    /**
     * Built for MutableList<Mileage>, so each element is parsed by whatever adapter Moshi resolves
     * for Mileage.
     */
    private val mutableListOfMileageAdapter: JsonAdapter<MutableList<Mileage>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Mileage::class.java),
        emptySet(), "milages")

    @Volatile
    private var constructorRef: Constructor<MileageJsonMaster>? = null

    override fun fromJson(reader: JsonReader): MileageJsonMaster {
        var milages: MutableList<Mileage>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    milages = mutableListOfMileageAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("milages", "mileages", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 is cleared: the mileages key was present with a non-null list.
        return if (mask0 == 0xfffffffe.toInt()) {
            MileageJsonMaster(
                milages = milages!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef: Constructor<MileageJsonMaster> = this.constructorRef
                ?: MileageJsonMaster::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Reached only when mileages was missing: milages is null and the mask is -1, so the
            // constructor supplies a new empty list.
            constructorRef.newInstance(
                milages,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MileageJsonMaster?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mileages")
        mutableListOfMileageAdapter.toJson(writer, value_.milages)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MileageJsonMaster").append(')')
    }
}
