/*
 * Reads and writes DrivingGrantRewardsDataResult through Moshi's streaming API. The point total
 * maps to a nullable string and the detail list maps to a list of DrivingGrantRewardsData. The
 * list adapter comes from the Moshi instance, so each entry is converted by whichever adapter
 * Moshi resolves for that type. Keys missing from the input leave their field null, unknown keys
 * are skipped, and writing always emits both keys.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DrivingGrantRewardsDataResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrivingGrantRewardsDataResult>() {

    /**
     * Indexes 0 and 1 must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("acquiredRewardPointTotal", "resultDetailList")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "acquiredRewardPointTotal")

    /**
     * The type is built as a MutableList of DrivingGrantRewardsData because a generic element type
     * cannot be given as a plain class literal.
     */
    private val nullableMutableListOfDrivingGrantRewardsDataAdapter:
            JsonAdapter<List<DrivingGrantRewardsData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                DrivingGrantRewardsData::class.java
            ),
            emptySet(), "resultDetailList"
        )

    override fun fromJson(reader: JsonReader): DrivingGrantRewardsDataResult {
        var acquiredRewardPointTotal: String? = null
        var resultDetailList: List<DrivingGrantRewardsData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> acquiredRewardPointTotal = nullableStringAdapter.fromJson(reader)
                1 -> resultDetailList =
                    nullableMutableListOfDrivingGrantRewardsDataAdapter.fromJson(reader)
                -1 -> {
                    // Names that selectName could not match, where it returned -1, are skipped
                    // together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrivingGrantRewardsDataResult(
            acquiredRewardPointTotal = acquiredRewardPointTotal,
            resultDetailList = resultDetailList
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrivingGrantRewardsDataResult?) {
        // The outer object must be non-null, while its fields may still be null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("acquiredRewardPointTotal")
        nullableStringAdapter.toJson(writer, value_.acquiredRewardPointTotal)

        writer.name("resultDetailList")
        nullableMutableListOfDrivingGrantRewardsDataAdapter.toJson(
            writer,
            value_.resultDetailList
        )

        writer.endObject()
    }

    /**
     * The builder capacity is only a size hint, and the resulting text is
     * GeneratedJsonAdapter(DrivingGrantRewardsDataResult).
     */
    override fun toString(): String =
        StringBuilder(51).append("GeneratedJsonAdapter(")
            .append("DrivingGrantRewardsDataResult")
            .append(')').toString()
}
