package jp.co.valvilio.carlifeapp.data.pushReminderSetting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.carlifeapp.data.DateTimeWeekOfDay

/**
 * Serialized through the generated adapter; the "setting_data_list" key must match the adapter's
 * options list.
 */
@JsonClass(generateAdapter = true)
data class PushReminderSettingListData(
    @Json(name = "setting_data_list")
    var settingDataList: MutableMap<PushReminderType, PushReminderSettingData> = mutableMapOf()
) {
    /**
     * true if at least one reminder setting is active
     */
    fun isActivated() =
        settingDataList.isNotEmpty() && settingDataList.values.any { it.isActive ?: false }

    /**
     * One entry for each reminder type, each switched off with no time chosen: the state the
     * reminder settings show before the user sets one.
     */
    fun setDefaultData() {
        PushReminderType.values().filter { it != PushReminderType.UNKNOWN }.forEach { type ->
            settingDataList[type] = PushReminderSettingData(null, null, false)
        }
    }

    /**
     * if every and specific day reminders are switched on then
     * every day reminders will be picked
     *
     * if only specific day reminder is switched on with every day disabled
     * that will be picked
     *
     * e.g. for monday
     *  every day: true
     *  mon: true
     *  tue: false
     *
     *  output is EVERY
     *
     *  e.g. for monday
     *  every day: false
     *  mon: true
     *  tue: false
     *
     *  output is MON
     */
    fun targetPushReminderType(weekOfDay: DateTimeWeekOfDay): PushReminderType? {
        // Any weekday value without a mapping yields null and ends the lookup before the map is
        // read.
        val dayOfWeek = when (weekOfDay) {
            DateTimeWeekOfDay.MON -> PushReminderType.MON
            DateTimeWeekOfDay.TUE -> PushReminderType.TUE
            DateTimeWeekOfDay.WED -> PushReminderType.WED
            DateTimeWeekOfDay.THU -> PushReminderType.THU
            DateTimeWeekOfDay.FRI -> PushReminderType.FRI
            DateTimeWeekOfDay.SAT -> PushReminderType.SAT
            DateTimeWeekOfDay.SUN -> PushReminderType.SUN
            else -> null
        } ?: return null

        // EVERY is checked first, so an active every-day entry wins over an active entry for the
        // same weekday.
        return when {
            // A missing entry or a null isActive counts as off, same as false.
            settingDataList[PushReminderType.EVERY]?.isActive == true -> PushReminderType.EVERY
            settingDataList[dayOfWeek]?.isActive == true -> dayOfWeek
            else -> null
        }
    }
}
