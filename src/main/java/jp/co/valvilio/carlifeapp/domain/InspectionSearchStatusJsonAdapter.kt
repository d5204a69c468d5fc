/*
 * Converts InspectionSearchStatus to and from a flat JSON object that holds a sort entry and
 * thirteen boolean service flags, using Moshi's streaming reader and writer. fromJson walks the
 * object one key at a time. It matches each name against the options table by index and decodes
 * the value through one of two delegate adapters fetched from the Moshi instance at construction.
 * It then lays the values it saw over a freshly constructed InspectionSearchStatus. toJson writes
 * every key in one fixed order through the same delegates.
 */
package jp.co.valvilio.carlifeapp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InspectionSearchStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InspectionSearchStatus>() {
  /**
   * selectName returns a name's position in this list, so reordering or inserting names here means
   * renumbering the when branches in fromJson; a name not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sort", "isServiceCar",
      "isServiceWeekend", "isServiceDay", "isServiceMinute", "isServiceMaintenance",
      "isServiceReceive", "isServiceNightAccept", "isServiceHybrid", "isServiceImport",
      "isServiceCredit", "isServiceEarly", "isServiceFirstClass", "isServiceComputer")

  /**
   * Sort is read and written by whatever adapter the supplied Moshi resolves for that type,
   * fetched once here rather than on every call.
   */
  private val sortAdapter: JsonAdapter<InspectionSearchStatus.Sort> =
      moshi.adapter(InspectionSearchStatus.Sort::class.java, emptySet(), "sort")

  /**
   * This single primitive boolean adapter serves all thirteen flags, not only the one whose name
   * is passed.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isServiceCar")

  override fun fromJson(reader: JsonReader): InspectionSearchStatus {
    reader.beginObject()

    // Each local stays null until its key appears, so a null afterwards means the key was absent,
    // not false.
    var sort: InspectionSearchStatus.Sort? = null
    var isServiceCar: Boolean? = null
    var isServiceWeekend: Boolean? = null
    var isServiceDay: Boolean? = null
    var isServiceMinute: Boolean? = null
    var isServiceMaintenance: Boolean? = null
    var isServiceReceive: Boolean? = null
    var isServiceNightAccept: Boolean? = null
    var isServiceHybrid: Boolean? = null
    var isServiceImport: Boolean? = null
    var isServiceCredit: Boolean? = null
    var isServiceEarly: Boolean? = null
    var isServiceFirstClass: Boolean? = null
    var isServiceComputer: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any key fails at once through unexpectedNull instead of being
        // stored; if a key repeats, the last value read wins.
        0 -> sort = sortAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
                reader)
        1 -> isServiceCar = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceCar", "isServiceCar", reader)
        2 -> isServiceWeekend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceWeekend", "isServiceWeekend", reader)
        3 -> isServiceDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceDay", "isServiceDay", reader)
        4 -> isServiceMinute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceMinute", "isServiceMinute", reader)
        5 -> isServiceMaintenance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceMaintenance", "isServiceMaintenance", reader)
        6 -> isServiceReceive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceReceive", "isServiceReceive", reader)
        7 -> isServiceNightAccept = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceNightAccept", "isServiceNightAccept", reader)
        8 -> isServiceHybrid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceHybrid", "isServiceHybrid", reader)
        9 -> isServiceImport = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceImport", "isServiceImport", reader)
        10 -> isServiceCredit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceCredit", "isServiceCredit", reader)
        11 -> isServiceEarly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceEarly", "isServiceEarly", reader)
        12 -> isServiceFirstClass = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceFirstClass", "isServiceFirstClass", reader)
        13 -> isServiceComputer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "isServiceComputer", "isServiceComputer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Absent keys keep whatever the no-argument constructor set; for example, a body with only
    // "isServiceCar": true yields default values for sort and the other twelve flags.
    return InspectionSearchStatus().apply {
      this.sort = sort ?: this.sort
      this.isServiceCar = isServiceCar ?: this.isServiceCar
      this.isServiceWeekend = isServiceWeekend ?: this.isServiceWeekend
      this.isServiceDay = isServiceDay ?: this.isServiceDay
      this.isServiceMinute = isServiceMinute ?: this.isServiceMinute
      this.isServiceMaintenance = isServiceMaintenance ?: this.isServiceMaintenance
      this.isServiceReceive = isServiceReceive ?: this.isServiceReceive
      this.isServiceNightAccept = isServiceNightAccept ?: this.isServiceNightAccept
      this.isServiceHybrid = isServiceHybrid ?: this.isServiceHybrid
      this.isServiceImport = isServiceImport ?: this.isServiceImport
      this.isServiceCredit = isServiceCredit ?: this.isServiceCredit
      this.isServiceEarly = isServiceEarly ?: this.isServiceEarly
      this.isServiceFirstClass = isServiceFirstClass ?: this.isServiceFirstClass
      this.isServiceComputer = isServiceComputer ?: this.isServiceComputer
    }
  }

  override fun toJson(writer: JsonWriter, value_: InspectionSearchStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every field is written, including those still at their defaults, so the output always
    // carries all fourteen keys in the same order as options.
    writer.beginObject()
    writer.name("sort")
    sortAdapter.toJson(writer, value_.sort)
    writer.name("isServiceCar")
    booleanAdapter.toJson(writer, value_.isServiceCar)
    writer.name("isServiceWeekend")
    booleanAdapter.toJson(writer, value_.isServiceWeekend)
    writer.name("isServiceDay")
    booleanAdapter.toJson(writer, value_.isServiceDay)
    writer.name("isServiceMinute")
    booleanAdapter.toJson(writer, value_.isServiceMinute)
    writer.name("isServiceMaintenance")
    booleanAdapter.toJson(writer, value_.isServiceMaintenance)
    writer.name("isServiceReceive")
    booleanAdapter.toJson(writer, value_.isServiceReceive)
    writer.name("isServiceNightAccept")
    booleanAdapter.toJson(writer, value_.isServiceNightAccept)
    writer.name("isServiceHybrid")
    booleanAdapter.toJson(writer, value_.isServiceHybrid)
    writer.name("isServiceImport")
    booleanAdapter.toJson(writer, value_.isServiceImport)
    writer.name("isServiceCredit")
    booleanAdapter.toJson(writer, value_.isServiceCredit)
    writer.name("isServiceEarly")
    booleanAdapter.toJson(writer, value_.isServiceEarly)
    writer.name("isServiceFirstClass")
    booleanAdapter.toJson(writer, value_.isServiceFirstClass)
    writer.name("isServiceComputer")
    booleanAdapter.toJson(writer, value_.isServiceComputer)
    writer.endObject()
  }

  /**
   * Used only for diagnostics; 44 is just the builder's initial capacity.
   */
  override fun toString(): String = StringBuilder(44)
      .append("GeneratedJsonAdapter(")
      .append("InspectionSearchStatus")
      .append(')')
      .toString()
}
