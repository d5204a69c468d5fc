/*
 * Reads and writes DrivingGrantRewardsData by hand through Moshi's streaming API. Each of the
 * three JSON keys maps to one property, and every value goes through one shared nullable-string
 * adapter. Reading starts every field at null, so a key missing from the input leaves that
 * property null rather than failing. Writing always emits all three keys in a fixed order and
 * writes null properties as JSON null.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrivingGrantRewardsDataJsonAdapter(moshi: Moshi) : JsonAdapter<DrivingGrantRewardsData>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is routeID, 1 is
     * rewardPoint and 2 is targetRouteStatus.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("routeID", "rewardPoint", "targetRouteStatus")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "routeId")

    override fun fromJson(reader: JsonReader): DrivingGrantRewardsData {
        var routeId: String? = null
        var rewardPoint: String? = null
        var targetRouteStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a name that is not in
            // options.
            when (reader.selectName(options)) {
                0 -> routeId = nullableStringAdapter.fromJson(reader)
                1 -> rewardPoint = nullableStringAdapter.fromJson(reader)
                2 -> targetRouteStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are both skipped, so extra fields in the input
                    // are ignored instead of breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrivingGrantRewardsData(
            routeId = routeId,
            rewardPoint = rewardPoint,
            targetRouteStatus = targetRouteStatus
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrivingGrantRewardsData?) {
        // A null object is refused here, while nullable fields inside a non-null object are still
        // written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("routeID")
        nullableStringAdapter.toJson(writer, value_.routeId)

        writer.name("rewardPoint")
        nullableStringAdapter.toJson(writer, value_.rewardPoint)

        writer.name("targetRouteStatus")
        nullableStringAdapter.toJson(writer, value_.targetRouteStatus)

        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(45).append("GeneratedJsonAdapter(").append("DrivingGrantRewardsData")
            .append(')').toString()
}
