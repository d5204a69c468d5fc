/*
 * Decodes a driving-end response object into DrivingEndResponse, reading status and the nested
 * result through Moshi adapters and collecting errorCode and message along the way. Those two
 * error fields are not constructor parameters, so fromJson builds the response first and then
 * assigns them, and only for keys that actually appeared. toJson writes all four keys in a fixed
 * order, with errorMessage written under the key message.
 */
package jp.co.valvilio.carlifeapp.data.drivingEnd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [DrivingEndResponse].
 * The error fields are only set on the response when they are present in the JSON.
 */
class DrivingEndResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrivingEndResponse?>() {

    /**
     * Positions 0 to 3 drive the when in fromJson; the JSON key message feeds errorMessage.
     */
    private val options =
        Options.of("status", "result", "errorCode", "message")

    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "status"
        )

    /**
     * Whatever adapter Moshi supplies for DrivingEndData decodes the nested result object.
     */
    private val nullableDrivingEndDataAdapter =
        moshi.adapter<DrivingEndData?>(
            DrivingEndData::class.java,
            emptySet(),
            "drivingEndData"
        )

    override fun fromJson(reader: JsonReader): DrivingEndResponse {
        var status: String? = null
        var drivingEndData: DrivingEndData? = null

        var errorCode: String? = null
        var errorMessage: String? = null
        // These flags tell a missing key apart from an explicit null: an absent key leaves the
        // inherited field untouched, while a present null overwrites it.
        var isIncludedErrorCode = false
        var isIncludedErrorMessage = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> drivingEndData = nullableDrivingEndDataAdapter.fromJson(reader)
                2 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    isIncludedErrorCode = true
                }
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    isIncludedErrorMessage = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor covers only status and result; the error fields are set afterwards.
        val drivingEnd = DrivingEndResponse(
            status = status,
            drivingEndData = drivingEndData,
        )

        if (isIncludedErrorCode) drivingEnd.errorCode = errorCode
        if (isIncludedErrorMessage) drivingEnd.errorMessage = errorMessage
        return drivingEnd
    }

    override fun toJson(writer: JsonWriter, value: DrivingEndResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)

        writer.name("result")
        nullableDrivingEndDataAdapter.toJson(writer, value.drivingEndData)

        // Written even when the response carries no error.
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.errorMessage)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DrivingEndResponse)"
}
