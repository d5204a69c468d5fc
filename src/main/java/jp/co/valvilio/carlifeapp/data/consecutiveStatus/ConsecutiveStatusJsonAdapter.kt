/*
 * Reads and writes ConsecutiveStatus as a JSON object with Moshi. Each field is delegated to a
 * nullable String, Int or Boolean adapter obtained once from the supplied Moshi. The JSON key
 * nextStampPeriod maps to the nextStampDate property in both directions. Every property is
 * nullable, so absent or null keys produce null fields.
 */
package jp.co.valvilio.carlifeapp.data.consecutiveStatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConsecutiveStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsecutiveStatus>() {

    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson must follow the same order.
     */
    private val options = JsonReader.Options.of("challengeStartDate",
        "consecutiveDrivingWeeks",
        "displayAsConfirming",
        "nextStampPeriod")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "challengeStartDate")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "consecutiveDrivingWeeks")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "displayAsConfirming")

    /**
     * Unknown keys are skipped, missing keys stay null and a repeated key keeps its last value.
     * For example, an object holding only consecutiveDrivingWeeks 2 yields a status with 2 weeks
     * and three null fields.
     */
    override fun fromJson(reader: JsonReader): ConsecutiveStatus {
        var challengeStartDate: String? = null
        var consecutiveDrivingWeeks: Int? = null
        var displayAsConfirming: Boolean? = null
        var nextStampDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> challengeStartDate = nullableStringAdapter.fromJson(reader)
                1 -> consecutiveDrivingWeeks = nullableIntAdapter.fromJson(reader)
                2 -> displayAsConfirming = nullableBooleanAdapter.fromJson(reader)
                3 -> nextStampDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConsecutiveStatus(
            challengeStartDate = challengeStartDate,
            consecutiveDrivingWeeks = consecutiveDrivingWeeks,
            displayAsConfirming = displayAsConfirming,
            nextStampDate = nextStampDate
        )
    }

    override fun toJson(writer: JsonWriter, value: ConsecutiveStatus?) {
        if (value == null) {
            // Only the status object itself must be non-null here; wrapping the adapter with
            // nullSafe writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("challengeStartDate")
        nullableStringAdapter.toJson(writer, value.challengeStartDate)
        writer.name("consecutiveDrivingWeeks")
        nullableIntAdapter.toJson(writer, value.consecutiveDrivingWeeks)
        writer.name("displayAsConfirming")
        nullableBooleanAdapter.toJson(writer, value.displayAsConfirming)
        writer.name("nextStampPeriod")
        nullableStringAdapter.toJson(writer, value.nextStampDate)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(").append("ConsecutiveStatus").append(')')
        }.toString()
    }

}
