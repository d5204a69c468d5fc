/*
 * Reads and writes WashSearchStatus as a JSON object with keys isHandWash, isCoating and carModel
 * for Moshi. fromJson collects each known key into a local, skips unknown keys, and then copies
 * only the keys it found onto a freshly built instance, so missing keys keep the class defaults.
 * toJson always writes all three keys in that fixed order. carModel goes through Moshi's adapter
 * for the enum, which works by constant name.
 */
package jp.co.valvilio.carlifeapp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WashSearchStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WashSearchStatus>() {

    /**
     * The index of each name is what selectName returns in fromJson, so this order must match the
     * when branches 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isHandWash",
        "isCoating", "carModel")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isHandWash")

    private val washCourseCarModelAdapter: JsonAdapter<WashCourseCarModel> =
        moshi.adapter(WashCourseCarModel::class.java, emptySet(), "carModel")

    override fun fromJson(reader: JsonReader): WashSearchStatus {
        reader.beginObject()
        var isHandWash: Boolean? = null
        var isCoating: Boolean? = null
        var carModel: WashCourseCarModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are both skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known key fails instead of falling back to the
                // default.
                0 -> isHandWash = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHandWash",
                    "isHandWash", reader)
                1 -> isCoating = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCoating",
                    "isCoating", reader)
                2 -> carModel = washCourseCarModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carModel",
                    "carModel", reader)
            }
        }
        reader.endObject()
        // Absent keys keep the defaults: e.g. {"carModel":"M"} yields hand wash and coating true
        // with size M.
        return WashSearchStatus().apply {
            this.isHandWash = isHandWash ?: this.isHandWash
            this.isCoating = isCoating ?: this.isCoating
            this.carModel = carModel ?: this.carModel
        }
    }

    override fun toJson(writer: JsonWriter, value_: WashSearchStatus?) {
        if (value_ == null) {
            // Null is rejected here; nullSafe() wraps the adapter to write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isHandWash")
        booleanAdapter.toJson(writer, value_.isHandWash)
        writer.name("isCoating")
        booleanAdapter.toJson(writer, value_.isCoating)
        writer.name("carModel")
        washCourseCarModelAdapter.toJson(writer, value_.carModel)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the built string: 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("WashSearchStatus")
        append(')')
    }
}
