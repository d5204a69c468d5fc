/*
 * Converts DrivingStatusData to and from a JSON object by hand with Moshi's streaming reader and
 * writer. fromJson walks the object once, matches each key against a prebuilt options table, and
 * reads every value through one shared nullable String adapter. toJson writes all three keys in a
 * fixed order.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrivingStatusDataJsonAdapter(moshi: Moshi) : JsonAdapter<DrivingStatusData>() {
    /**
     * The index order here fixes the branches in fromJson: 0 is startTime, 1 is remainingTime and
     * 2 is routeIdStatus.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "remainingTime", "routeIdStatus")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startTime")

    override fun toString(): String {
        return buildString (capacity = 39) {
            append("GeneratedJsonAdapter(").append("DrivingStatusData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DrivingStatusData? {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var startTime: String? = null
        var remainingTime: String? = null
        var routeIdStatus: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> startTime = this.nullableStringAdapter.fromJson(_reader)
                1 -> remainingTime = this.nullableStringAdapter.fromJson(_reader)
                2 -> routeIdStatus = this.nullableStringAdapter.fromJson(_reader)
            }
        }
        _reader.endObject()
        // A key that never appears stays null, and a repeated key keeps its last value.
        return DrivingStatusData(startTime, remainingTime, routeIdStatus)
    }

    override fun toJson(writer: JsonWriter, value_: DrivingStatusData?) {
        // A null value is rejected outright; to write JSON null, the adapter must be wrapped with
        // nullSafe(), as the exception text says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("startTime")
        this.nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("remainingTime")
        this.nullableStringAdapter.toJson(writer, value_.remainingTime)
        writer.name("routeIdStatus")
        this.nullableStringAdapter.toJson(writer, value_.routeIdStatus)
        writer.endObject()
    }
}
