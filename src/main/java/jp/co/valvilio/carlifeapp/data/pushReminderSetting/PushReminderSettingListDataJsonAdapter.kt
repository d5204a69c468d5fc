/*
 * Reads and writes PushReminderSettingListData as a JSON object with one field,
 * "setting_data_list". The map itself goes to a nested adapter that Moshi builds for a map keyed
 * by PushReminderType with PushReminderSettingData values. fromJson walks the object's names and
 * keeps only that field, and toJson writes just that field.
 */
package jp.co.valvilio.carlifeapp.data.pushReminderSetting

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PushReminderSettingListDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushReminderSettingListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("setting_data_list")

    private val mutableMapOfPushReminderTypePushReminderSettingDataAdapter: JsonAdapter<MutableMap<PushReminderType,
        PushReminderSettingData>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
        PushReminderType::class.java, PushReminderSettingData::class.java), emptySet(),
        "settingDataList")

    override fun toString(): String = "GeneratedJsonAdapter(${"PushReminderSettingListData"})"

    override fun fromJson(reader: JsonReader): PushReminderSettingListData {
        var settingDataList: MutableMap<PushReminderType, PushReminderSettingData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "setting_data_list" and -1 for any other name; if the key
            // repeats, the last value read wins.
            when (reader.selectName(options)) {
                // An explicit JSON null here throws, unlike a missing key.
                0 -> settingDataList =
                        mutableMapOfPushReminderTypePushReminderSettingDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settingDataList",
                                "setting_data_list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves settingDataList null, which falls back to an empty map, matching
        // the constructor default.
        return PushReminderSettingListData(
                settingDataList = settingDataList ?: mutableMapOf()
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushReminderSettingListData?) {
        // Null input is refused; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("setting_data_list")
        mutableMapOfPushReminderTypePushReminderSettingDataAdapter.toJson(writer,
                value_.settingDataList)
        writer.endObject()
    }
}
