/*
 * Converts DrivingStatusResponse to and from JSON with Moshi's streaming API. Besides status and
 * result, it handles errorCode and message, which are not constructor parameters and live on the
 * inherited DrivingErrorData properties. fromJson first collects all four values, then builds the
 * response from status and result, and only then copies in the error fields whose keys were
 * present.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrivingStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DrivingStatusResponse>() {
    /**
     * Indexes 0 to 3 drive the branches in fromJson; the JSON key message maps to the errorMessage
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "result", "errorCode", "message")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * The nested result object is parsed by whatever adapter Moshi resolves for DrivingStatusData.
     */
    private val nullableDrivingStatusDataAdapter: JsonAdapter<DrivingStatusData?> =
        moshi.adapter(DrivingStatusData::class.java, emptySet(), "drivingStatusData")

    override fun toString(): String {
        return buildString (capacity = 43) {
            append("GeneratedJsonAdapter(").append("DrivingStatusResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DrivingStatusResponse? {
       var _reader: JsonReader = reader
        _reader.beginObject()
        var errorCode: String? = null
        var errorCodeSet = false
        var errorMessage: String? = null
        var errorMessageSet = false
        var status: String? = null
        var drivingStatusData: DrivingStatusData? = null
        while (_reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> status = this.nullableStringAdapter.fromJson(_reader)
                // An absent or JSON-null result leaves drivingStatusData null.
                1 -> drivingStatusData =
                    this.nullableDrivingStatusDataAdapter.fromJson(_reader)
                2 -> errorCode = this.nullableStringAdapter.fromJson(_reader).also { errorCodeSet = true }
                3 -> errorMessage = this.nullableStringAdapter.fromJson(_reader).also { errorMessageSet = true }
            }
        }
        _reader.endObject()
        val result = DrivingStatusResponse(status, drivingStatusData)
        // The Set flags record that a key appeared, even with a null value, so an explicit null
        // overwrites the field while an absent key leaves the inherited default untouched.
        if (errorCodeSet) {
            result.errorCode = errorCode
        }
        if (errorMessageSet) {
            result.errorMessage = errorMessage
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DrivingStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)
        writer.name("result")
        this.nullableDrivingStatusDataAdapter.toJson(writer, value_.drivingStatusData)
        writer.name("errorCode")
        this.nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}
