@file:JvmName("PushReminderSettingListDataKt")

package jp.co.valvilio.carlifeapp.data.pushReminderSetting

/**
 * Default hour of the driving reminder.
 */
private const val DEFAULT_DRIVING_REMINDER_HOUR = 8
