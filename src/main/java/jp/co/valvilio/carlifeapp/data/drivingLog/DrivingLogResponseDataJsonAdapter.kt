/*
 * Converts between JSON objects and DrivingLogResponseData using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed name table and sends the value to one of two
 * shared adapters, one for nullable strings and one for nullable booleans. It builds the object
 * once the closing brace is read. toJson writes the same seventeen keys back in the same order.
 * Both directions depend on the name table and the when branches staying aligned index for index.
 */
package jp.co.valvilio.carlifeapp.data.drivingLog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrivingLogResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<DrivingLogResponseData>() {

    /**
     * Key table for selectName. A key's position is the number of its when branch below, so
     * "logFileExist", ninth in the list, comes back as 8. Reordering or inserting a key means
     * renumbering every later branch.
     */
    private val options = JsonReader.Options.of(
        "routeId",
        "startTime",
        "endTime",
        "totalTime",
        "drivingDistancePoint",
        "drivingDistancePointStatus",
        "drivingDistance",
        "totalDistance",
        "logFileExist",
        "zeroPoint",
        "rewardPointAcquiredFlag",
        "acquirableRewardPoint",
        "acquisitionDeadlineDatetime",
        "daysLeftUntilDeadline",
        "acquiredRewardPoint",
        "pointSubtotal",
        "startedWeekends"
    )

    /**
     * One instance reads and writes all thirteen string fields. The trailing name is only a label
     * and does not bind the adapter to routeId.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "routeId")
    /**
     * javaObjectType asks for the boxed java.lang.Boolean so the value can be null. This single
     * adapter serves all four flag fields.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "logFileExist")

    override fun fromJson(reader: JsonReader): DrivingLogResponseData {
        reader.beginObject()
        // Every local starts as null, so a key missing from the JSON leaves that property null in
        // the result instead of causing a failure.
        var routeId: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var totalTime: String? = null
        var drivingDistancePoint: String? = null
        var drivingDistancePointStatus: String? = null
        var drivingDistance: String? = null
        var totalDistance: String? = null
        var logFileExist: Boolean? = null
        var zeroPoint: Boolean? = null
        var rewardPointAcquiredFlag: Boolean? = null
        var acquirableRewardPoint: String? = null
        var acquisitionDeadlineDatetime: String? = null
        var daysLeftUntilDeadline: String? = null
        var acquiredRewardPoint: String? = null
        var pointSubtotal: String? = null
        var startedWeekends: Boolean? = null

        // Each branch is a plain assignment, so if a key appears twice the later value overwrites
        // the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> routeId = nullableStringAdapter.fromJson(reader)
                1 -> startTime = nullableStringAdapter.fromJson(reader)
                2 -> endTime = nullableStringAdapter.fromJson(reader)
                3 -> totalTime = nullableStringAdapter.fromJson(reader)
                4 -> drivingDistancePoint = nullableStringAdapter.fromJson(reader)
                5 -> drivingDistancePointStatus = nullableStringAdapter.fromJson(reader)
                6 -> drivingDistance = nullableStringAdapter.fromJson(reader)
                7 -> totalDistance = nullableStringAdapter.fromJson(reader)
                8 -> logFileExist = nullableBooleanAdapter.fromJson(reader)
                9 -> zeroPoint = nullableBooleanAdapter.fromJson(reader)
                10 -> rewardPointAcquiredFlag = nullableBooleanAdapter.fromJson(reader)
                11 -> acquirableRewardPoint = nullableStringAdapter.fromJson(reader)
                12 -> acquisitionDeadlineDatetime = nullableStringAdapter.fromJson(reader)
                13 -> daysLeftUntilDeadline = nullableStringAdapter.fromJson(reader)
                14 -> acquiredRewardPoint = nullableStringAdapter.fromJson(reader)
                15 -> pointSubtotal = nullableStringAdapter.fromJson(reader)
                16 -> startedWeekends = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key makes selectName return -1 without consuming the name. Both
                    // the name and its value must be skipped before the next hasNext, or the
                    // reader would still be sitting inside that pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for whatever
        // enclosing structure is being read.
        reader.endObject()
        // Named arguments keep each local matched to its property regardless of the constructor's
        // parameter order.
        return DrivingLogResponseData(
            routeId = routeId,
            startTime = startTime,
            endTime = endTime,
            totalTime = totalTime,
            drivingDistancePoint = drivingDistancePoint,
            drivingDistancePointStatus = drivingDistancePointStatus,
            drivingDistance = drivingDistance,
            totalDistance = totalDistance,
            logFileExist = logFileExist,
            zeroPoint = zeroPoint,
            rewardPointAcquiredFlag = rewardPointAcquiredFlag,
            acquirableRewardPoint = acquirableRewardPoint,
            acquisitionDeadlineDatetime = acquisitionDeadlineDatetime,
            daysLeftUntilDeadline = daysLeftUntilDeadline,
            acquiredRewardPoint = acquiredRewardPoint,
            pointSubtotal = pointSubtotal,
            startedWeekends = startedWeekends
        )
    }

    override fun toJson(writer: JsonWriter, value_: DrivingLogResponseData?) {
        // A null value is refused with an exception. Callers that may pass null need the adapter
        // wrapped with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are still passed to the adapters. Whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("routeId")
        nullableStringAdapter.toJson(writer, value_.routeId)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.name("totalTime")
        nullableStringAdapter.toJson(writer, value_.totalTime)
        writer.name("drivingDistancePoint")
        nullableStringAdapter.toJson(writer, value_.drivingDistancePoint)
        writer.name("drivingDistancePointStatus")
        nullableStringAdapter.toJson(writer, value_.drivingDistancePointStatus)
        writer.name("drivingDistance")
        nullableStringAdapter.toJson(writer, value_.drivingDistance)
        writer.name("totalDistance")
        nullableStringAdapter.toJson(writer, value_.totalDistance)
        writer.name("logFileExist")
        nullableBooleanAdapter.toJson(writer, value_.logFileExist)
        writer.name("zeroPoint")
        nullableBooleanAdapter.toJson(writer, value_.zeroPoint)
        writer.name("rewardPointAcquiredFlag")
        nullableBooleanAdapter.toJson(writer, value_.rewardPointAcquiredFlag)
        writer.name("acquirableRewardPoint")
        nullableStringAdapter.toJson(writer, value_.acquirableRewardPoint)
        writer.name("acquisitionDeadlineDatetime")
        nullableStringAdapter.toJson(writer, value_.acquisitionDeadlineDatetime)
        writer.name("daysLeftUntilDeadline")
        nullableStringAdapter.toJson(writer, value_.daysLeftUntilDeadline)
        writer.name("acquiredRewardPoint")
        nullableStringAdapter.toJson(writer, value_.acquiredRewardPoint)
        writer.name("pointSubtotal")
        nullableStringAdapter.toJson(writer, value_.pointSubtotal)
        writer.name("startedWeekends")
        nullableBooleanAdapter.toJson(writer, value_.startedWeekends)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 22 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DrivingLogResponseData").append(')')
    }
}
