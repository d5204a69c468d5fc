/*
 * Maps UserSummaryResponseResults to and from a JSON object whose only known key is drivingInfo.
 * The value under that key goes to the Moshi adapter for UserSummaryResponseDrivingInfo. Every
 * other key is skipped along with its value, and a missing key gives a null property. toJson
 * always writes drivingInfo, as JSON null when the property is null.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSummaryResponseResultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSummaryResponseResults>() {
    private val options: JsonReader.Options = JsonReader.Options.of("drivingInfo")

    private val nullableUserSummaryResponseDrivingInfoAdapter: JsonAdapter<UserSummaryResponseDrivingInfo?> = moshi.adapter(UserSummaryResponseDrivingInfo::class.java, emptySet(), "userSummaryResponseInfo")

    override fun fromJson(reader: JsonReader): UserSummaryResponseResults {
        reader.beginObject()
        var userSummaryResponseInfo: UserSummaryResponseDrivingInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only index 0 exists, so any other key goes to the -1 branch.
                0 -> userSummaryResponseInfo = nullableUserSummaryResponseDrivingInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSummaryResponseResults(userSummaryResponseInfo)
    }

    override fun toJson(writer: JsonWriter, value: UserSummaryResponseResults?) {
        // A null value throws NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drivingInfo")
        nullableUserSummaryResponseDrivingInfoAdapter.toJson(writer, value.userSummaryResponseInfo)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(48).append("GeneratedJsonAdapter(").append("UserSummaryResponseResults").append(')').toString()
}
