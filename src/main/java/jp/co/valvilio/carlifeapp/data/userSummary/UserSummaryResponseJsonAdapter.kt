/*
 * Converts UserSummaryResponse to and from a JSON object with the keys status, serverTime and
 * result. status and serverTime share one nullable String adapter. result goes to the Moshi
 * adapter for UserSummaryResponseResults, which reads the nested drivingInfo object. When reading,
 * keys may come in any order, unknown keys are skipped and keys that are not present stay null.
 * When writing, all three keys are always written.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserSummaryResponse>() {
    /**
     * A name's position here is the number selectName returns, so index 2 maps the JSON key result
     * to userSummaryResponseResults.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "serverTime", "result")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableUserSummaryResponseResultsAdapter: JsonAdapter<UserSummaryResponseResults?> = moshi.adapter(UserSummaryResponseResults::class.java, emptySet(), "userSummaryResponseResults")

    override fun fromJson(reader: JsonReader): UserSummaryResponse {
        reader.beginObject()
        var status: String? = null
        var serverTime: String? = null
        var userSummaryResponseResults: UserSummaryResponseResults? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> serverTime = nullableStringAdapter.fromJson(reader)
                2 -> userSummaryResponseResults = nullableUserSummaryResponseResultsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSummaryResponse(status, serverTime, userSummaryResponseResults)
    }

    override fun toJson(writer: JsonWriter, value: UserSummaryResponse?) {
        // A null value throws instead of being written, and the message points to nullSafe() for
        // writing nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("serverTime")
        nullableStringAdapter.toJson(writer, value.serverTime)
        writer.name("result")
        nullableUserSummaryResponseResultsAdapter.toJson(writer, value.userSummaryResponseResults)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(").append("UserSummaryResponse").append(')').toString()
}
