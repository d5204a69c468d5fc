/*
 * Reads and writes UserSummaryResponseDrivingInfo as a JSON object with the keys totalDriving and
 * drivingDetails. Each value is handled by an adapter taken from the Moshi instance given to the
 * constructor. fromJson matches each key by its index in options, so keys may come in any order.
 * Keys that are not in the input leave their property null. toJson always writes both keys, and
 * writes JSON null for a null property.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserSummaryResponseDrivingInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSummaryResponseDrivingInfo>() {
    /**
     * selectName returns 0 for totalDriving, 1 for drivingDetails and -1 for any other key, so
     * this order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalDriving", "drivingDetails")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalDriving")

    private val nullableMutableListOfUserSummaryResponseDrivingDetailsAdapter: JsonAdapter<MutableList<UserSummaryResponseDrivingDetails>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, UserSummaryResponseDrivingDetails::class.java), emptySet(), "userSummaryResponseDetails")

    override fun fromJson(reader: JsonReader): UserSummaryResponseDrivingInfo {
        reader.beginObject()
        var totalDriving: Int? = null
        var drivingDetails: MutableList<UserSummaryResponseDrivingDetails>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalDriving = nullableIntAdapter.fromJson(reader)
                1 -> drivingDetails = nullableMutableListOfUserSummaryResponseDrivingDetailsAdapter.fromJson(reader)
                -1 -> {
                    // A -1 means an unknown key, so both the name and its value are skipped to
                    // leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSummaryResponseDrivingInfo(totalDriving, drivingDetails)
    }

    override fun toJson(writer: JsonWriter, value: UserSummaryResponseDrivingInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalDriving")
        nullableIntAdapter.toJson(writer, value.totalDriving)
        writer.name("drivingDetails")
        // toMutableList matches the list adapter's MutableList type, and a null list goes through
        // as null.
        nullableMutableListOfUserSummaryResponseDrivingDetailsAdapter.toJson(writer, value.userSummaryResponseDetails?.toMutableList())
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(52).append("GeneratedJsonAdapter(").append("UserSummaryResponseDrivingInfo").append(')').toString()
}
