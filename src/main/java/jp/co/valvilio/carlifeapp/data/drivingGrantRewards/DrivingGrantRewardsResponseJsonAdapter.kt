/*
 * Converts a driving grant rewards response to and from JSON with Moshi's streaming reader and
 * writer. fromJson matches keys against one options table and keeps the last value seen for each
 * key. It builds the response from status and result, then copies errorCode and message onto it
 * only if those keys appeared. toJson writes all four keys in a fixed order, nulls included, and
 * reuses one String adapter for the three text fields.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrivingGrantRewardsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrivingGrantRewardsResponse>() {
    /**
     * selectName returns the position of the key in this list, so the when branches 0 to 3 depend
     * on this order; the JSON key "result" fills grantRewardsDataResult and "message" fills
     * errorMessage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "result", "errorCode", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableDrivingGrantRewardsDataResultAdapter:
            JsonAdapter<DrivingGrantRewardsDataResult?> =
        moshi.adapter(DrivingGrantRewardsDataResult::class.java, emptySet(), "grantRewardsDataResult")

    override fun fromJson(reader: JsonReader): DrivingGrantRewardsResponse {
        reader.beginObject()
        var status: String? = null
        var grantRewardsDataResult: DrivingGrantRewardsDataResult? = null
        var errorCode: String? = null
        // These flags tell a missing key apart from an explicit null: {"errorCode":null} sets the
        // flag and assigns null, while an absent key leaves the property as the response class
        // initializes it.
        var errorCodeSet = 0
        var errorMessage: String? = null
        var errorMessageSet = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> grantRewardsDataResult =
                    nullableDrivingGrantRewardsDataResultAdapter.fromJson(reader)

                2 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    errorCodeSet = 1
                }

                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = 1
                }
            }
        }

        reader.endObject()

        return DrivingGrantRewardsResponse(
            status = status,
            grantRewardsDataResult = grantRewardsDataResult
        ).apply {
            if (errorCodeSet == 1) this.errorCode = errorCode
            if (errorMessageSet == 1) this.errorMessage = errorMessage
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: DrivingGrantRewardsResponse?
    ) {
        // A null response is rejected here; a caller that wants null written must wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("result")
        nullableDrivingGrantRewardsDataResultAdapter.toJson(writer, value.grantRewardsDataResult)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DrivingGrantRewardsResponse").append(')')
    }
}
