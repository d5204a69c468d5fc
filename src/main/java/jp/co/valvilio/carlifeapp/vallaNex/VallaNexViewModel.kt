package jp.co.valvilio.carlifeapp.vallaNex

import app.lifecycle.DataObservable
import app.lifecycle.RetryScheduler
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.MessageEventValues
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingListData
import jp.co.valvilio.carlifeapp.ui.CommonDrivingDialog

/**
 * Holds the reminder settings screen state as observables and sends its analytics to the RAT and
 * Firebase repositories.
 */
class VallaNexViewModel(
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository
) : RetryScheduler() {

    var reminderSettings: PushReminderSettingListData = PushReminderSettingListData()
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi
    /**
     * Eight reminder slots, each starting at "00:00" until real settings are applied.
     */
    val firstReminderTime = DataObservable("00:00")
    val secondReminderTime = DataObservable("00:00")
    val thirdReminderTime = DataObservable("00:00")
    val fourthReminderTime = DataObservable("00:00")
    val fifthReminderTime = DataObservable("00:00")
    val sixthReminderTime = DataObservable("00:00")
    val seventhReminderTime = DataObservable("00:00")
    val eighthReminderTime = DataObservable("00:00")

    var drivingDialog: CommonDrivingDialog? = null

    /**
     * Every color starts as the same C_33292F resource id; these hold resource ids, not resolved
     * color values.
     */
    val titleColor = DataObservable(R.color.C_33292F)
    val subtitleColor = DataObservable(R.color.C_33292F)
    val labelColor = DataObservable(R.color.C_33292F)
    val hintColor = DataObservable(R.color.C_33292F)
    val iconColor = DataObservable(R.color.C_33292F)
    val buttonColor = DataObservable(R.color.C_33292F)
    val dividerColor = DataObservable(R.color.C_33292F)
    val backgroundColor = DataObservable(R.color.C_33292F)
    val borderColor = DataObservable(R.color.C_33292F)
    val highlightColor = DataObservable(R.color.C_33292F)
    val linkColor = DataObservable(R.color.C_33292F)
    val errorColor = DataObservable(R.color.C_33292F)
    val shadowColor = DataObservable(R.color.C_33292F)
    val overlayColor = DataObservable(R.color.C_33292F)
    val tintColor = DataObservable(R.color.C_33292F)
    val strokeColor = DataObservable(R.color.C_33292F)

    /**
     * Starts false until the permission state is set.
     */
    val pushPermissionGranted = DataObservable(false)

    /**
     * All toggles start off, so the screen shows everything disabled until settings are loaded.
     */
    val soundEnabled =
        DataObservable(false)
    val vibrationEnabled =
        DataObservable(false)
    val reminderEnabled =
        DataObservable(false)
    val weekdayEnabled =
        DataObservable(false)
    val holidayEnabled =
        DataObservable(false)
    val notificationEnabled =
        DataObservable(false)
    val alarmEnabled =
        DataObservable(false)

    /**
     * Sends a RAT click event for a tap on the drive reminder setting; eventValue tells which
     * control was tapped.
     */
    fun trackTapSettingAction(eventValue: ActionEventValues) {
        ratEventRepository.actionEvent(
            action = ActionEvents.TAP_PN_DRIVE_REMINDER_SETTING,
            actionType = CustomParams.OPERATION_TYPE,
            eventValue = eventValue,
            ratEventType = RatEventTypeValues.CLICK
        )
    }

    /**
     * Keys are the lowercased constant names, so RAT receives "message_dialog_id" and
     * "message_dialog_name".
     */
    fun sendPushPermissionMessageEvent() {
        ratEventRepository.messageEvent(
            MessageEvents.MS_DIALOG,
            mapOf(
                "MESSAGE_DIALOG_ID".lowercase() to MessageEventValues.PUSH_NOTIFICATION_PERMISSION_ID.value,
                "MESSAGE_DIALOG_NAME".lowercase() to MessageEventValues.PUSH_NOTIFICATION_PERMISSION_NAME.value
            )
        )
    }

    /**
     * Firebase counterpart of trackTapSettingAction with the same action and type, but no RAT
     * event type.
     */
    fun logActionEvent(eventValue: ActionEventValues) {
        firebaseEventRepository.actionEventLog(
            action = ActionEvents.TAP_PN_DRIVE_REMINDER_SETTING,
            actionType = CustomParams.OPERATION_TYPE,
            eventValue = eventValue
        )
    }

    /**
     * Firebase counterpart of sendPushPermissionMessageEvent; keys come from CustomParams instead
     * of lowercased literals.
     */
    fun logPushPermissionMessageEvent() {
        firebaseEventRepository.messageEventLog(
            MessageEvents.MS_DIALOG,
            listOf(
                CustomParams.MESSAGE_DIALOG_ID to MessageEventValues.PUSH_NOTIFICATION_PERMISSION_ID.value,
                CustomParams.MESSAGE_DIALOG_NAME to MessageEventValues.PUSH_NOTIFICATION_PERMISSION_NAME.value,
            )
        )
    }

    /**
     * Stores the OS permission state as a Firebase user property, not as an event.
     */
    fun logOsPermissionProperty(firebaseUserPropertyValue: FirebaseUserPropertyValues) {
        firebaseEventRepository.propertyEventLog(
            firebaseUserProperty = FirebaseUserProperties.OS_PERMISSION,
            value = firebaseUserPropertyValue.value
        )
    }
}
