/*
 * Converts DrivingLogResponseResults to and from a JSON object with Moshi, reading six known keys
 * in any order and writing them back under the same names. fromJson matches each key against a
 * prebuilt options table and decodes its value with one of three delegate adapters, which are
 * obtained from the Moshi instance at construction. The result is built only after the whole
 * object is consumed. Keys absent from the input leave their properties null, and unknown keys are
 * skipped. The JSON key drivingLogList corresponds to the drivingLogResponseData property in both
 * directions.
 */
package jp.co.valvilio.carlifeapp.data.drivingLog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DrivingLogResponseResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrivingLogResponseResults>() {
  /**
   * Positions in this table are the indices selectName returns, so the order here must match the
   * when branches in fromJson; reordering or inserting a name without renumbering would route
   * values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultCount", "totalDrivingPoint",
      "rewardPointAcquisitionableStatus", "acquirableRouteIdList", "totalAcquirableRewardPoints",
      "drivingLogList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resultCount")

  private val nullableMutableListOfNullableStringAdapter: JsonAdapter<MutableList<String?>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "acquirableRouteIdList")

  /**
   * Decodes the drivingLogList array; each element is handed to whatever adapter Moshi holds for
   * DrivingLogResponseData, so element parsing rules live there, not here.
   */
  private val nullableMutableListOfDrivingLogResponseDataAdapter:
      JsonAdapter<MutableList<DrivingLogResponseData>?> = moshi.adapter(Types.newParameterizedType(
      MutableList::class.java, DrivingLogResponseData::class.java), emptySet(), "drivingLogResponseData")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DrivingLogResponseResults").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): DrivingLogResponseResults {
    var resultCount: String? = null
    var totalDrivingPoint: String? = null
    var rewardPointAcquisitionableStatus: String? = null
    var acquirableRouteIdList: MutableList<String?>? = null
    var totalAcquirableRewardPoints: String? = null
    var drivingLogList: MutableList<DrivingLogResponseData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears more than once overwrites its earlier value, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> resultCount = nullableStringAdapter.fromJson(reader)
        1 -> totalDrivingPoint = nullableStringAdapter.fromJson(reader)
        2 -> rewardPointAcquisitionableStatus = nullableStringAdapter.fromJson(reader)
        3 -> acquirableRouteIdList = nullableMutableListOfNullableStringAdapter.fromJson(reader)
        4 -> totalAcquirableRewardPoints = nullableStringAdapter.fromJson(reader)
        5 -> drivingLogList = nullableMutableListOfDrivingLogResponseDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens after endObject, so each property is either the last value seen for its
    // key or null when the key never appeared; nothing checks that keys are present.
    return DrivingLogResponseResults(
        resultCount = resultCount,
        totalDrivingPoint = totalDrivingPoint,
        rewardPointAcquisitionableStatus = rewardPointAcquisitionableStatus,
        acquirableRouteIdList = acquirableRouteIdList,
        totalAcquirableRewardPoints = totalAcquirableRewardPoints,
        drivingLogResponseData = drivingLogList
    )
  }

  /**
   * Writes all six names unconditionally, passing each value, null included, to the matching
   * adapter; list properties are copied into a MutableList to fit the delegates' declared types.
   */
  override fun toJson(writer: JsonWriter, value_: DrivingLogResponseResults?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultCount")
    nullableStringAdapter.toJson(writer, value_.resultCount)
    writer.name("totalDrivingPoint")
    nullableStringAdapter.toJson(writer, value_.totalDrivingPoint)
    writer.name("rewardPointAcquisitionableStatus")
    nullableStringAdapter.toJson(writer, value_.rewardPointAcquisitionableStatus)
    writer.name("acquirableRouteIdList")
    nullableMutableListOfNullableStringAdapter.toJson(writer, value_.acquirableRouteIdList?.toMutableList())
    writer.name("totalAcquirableRewardPoints")
    nullableStringAdapter.toJson(writer, value_.totalAcquirableRewardPoints)
    // Emitted under drivingLogList, the same key fromJson reads, so serialized output parses back
    // into the drivingLogResponseData property.
    writer.name("drivingLogList")
    nullableMutableListOfDrivingLogResponseDataAdapter.toJson(writer,
        value_.drivingLogResponseData?.toMutableList())
    writer.endObject()
  }
}
