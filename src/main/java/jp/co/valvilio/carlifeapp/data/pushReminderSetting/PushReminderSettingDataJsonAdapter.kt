/*
 * Reads and writes PushReminderSettingData as a JSON object with the keys hour, minute and
 * is_active. fromJson matches each key by its index in options, so the order of names there must
 * match the when branches. Both int fields share one nullable adapter, and the boolean uses
 * another; all come from the Moshi instance passed in.
 */
package jp.co.valvilio.carlifeapp.data.pushReminderSetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushReminderSettingDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushReminderSettingData>() {

    /**
     * Indexes are 0 hour, 1 minute and 2 is_active, which are the values selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hour",
            "minute",
            "is_active")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "hour")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    override fun fromJson(reader: JsonReader): PushReminderSettingData {
        // A key that is absent leaves its field null instead of failing the parse.
        var hour: Int? = null
        var minute: Int? = null
        var isActive: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> hour = nullableIntAdapter.fromJson(reader)
                1 -> minute = nullableIntAdapter.fromJson(reader)
                2 -> isActive = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushReminderSettingData(
                hour = hour,
                minute = minute,
                isActive = isActive
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushReminderSettingData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written in fixed order, and each null field is passed through its
        // nullable adapter.
        writer.beginObject()
        writer.name("hour")
        nullableIntAdapter.toJson(writer, value_.hour)
        writer.name("minute")
        nullableIntAdapter.toJson(writer, value_.minute)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("PushReminderSettingData").append(')')
    }
}
