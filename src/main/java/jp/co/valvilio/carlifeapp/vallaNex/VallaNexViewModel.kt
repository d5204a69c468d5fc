/*
 * Holds screen state for the reminder settings and forwards analytics to two repositories. The
 * state is eight reminder-time texts that start at "00:00", sixteen colour LiveData that all start
 * at the same resource, and eight boolean flags that start false. The ratEventRepository methods
 * and the firebaseEventRepository methods come in matching pairs: tap action, push-permission
 * dialog message, plus one OS permission user property. None of the methods reads or changes the
 * state fields.
 */
package jp.co.valvilio.carlifeapp.vallaNex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

class VallaNexViewModel(
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository
) : ViewModel() {

    /**
     * Starts as a default-built list and is replaced by assigning a new object, not by changing a
     * LiveData.
     */
    var reminderSettings: PushReminderSettingListData = PushReminderSettingListData()
    /**
     * lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi
    val firstReminderTime = MutableLiveData("00:00")
    val secondReminderTime = MutableLiveData("00:00")
    val thirdReminderTime = MutableLiveData("00:00")
    val fourthReminderTime = MutableLiveData("00:00")
    val fifthReminderTime = MutableLiveData("00:00")
    val sixthReminderTime = MutableLiveData("00:00")
    val seventhReminderTime = MutableLiveData("00:00")
    val eighthReminderTime = MutableLiveData("00:00")

    /**
     * Null until a caller stores a dialog here.
     */
    var drivingDialog: CommonDrivingDialog? = null

    /**
     * Each of these colour fields holds a colour resource ID, not a colour value, so observers
     * must resolve it through resources.
     */
    val titleColor = MutableLiveData(R.color.C_33292F)
    val subtitleColor = MutableLiveData(R.color.C_33292F)
    val labelColor = MutableLiveData(R.color.C_33292F)
    val hintColor = MutableLiveData(R.color.C_33292F)
    val iconColor = MutableLiveData(R.color.C_33292F)
    val buttonColor = MutableLiveData(R.color.C_33292F)
    val dividerColor = MutableLiveData(R.color.C_33292F)
    val backgroundColor = MutableLiveData(R.color.C_33292F)
    val borderColor = MutableLiveData(R.color.C_33292F)
    val highlightColor = MutableLiveData(R.color.C_33292F)
    val linkColor = MutableLiveData(R.color.C_33292F)
    val errorColor = MutableLiveData(R.color.C_33292F)
    val shadowColor = MutableLiveData(R.color.C_33292F)
    val overlayColor = MutableLiveData(R.color.C_33292F)
    val tintColor = MutableLiveData(R.color.C_33292F)
    val strokeColor = MutableLiveData(R.color.C_33292F)

    val pushPermissionGranted = MutableLiveData(false)

    val soundEnabled =
        MutableLiveData(false)
    val vibrationEnabled =
        MutableLiveData(false)
    val reminderEnabled =
        MutableLiveData(false)
    val weekdayEnabled =
        MutableLiveData(false)
    val holidayEnabled =
        MutableLiveData(false)
    val notificationEnabled =
        MutableLiveData(false)
    val alarmEnabled =
        MutableLiveData(false)

    /**
     * Event name and parameter key are fixed, and only the operation value changes; logActionEvent
     * sends the same pair to Firebase.
     */
    fun trackTapSettingAction(eventValue: ActionEventValues) {
        ratEventRepository.actionEvent(
            ActionEvents.TAP_PN_DRIVE_REMINDER_SETTING,
            CustomParams.OPERATION_TYPE,
            eventValue,
            RatEventTypeValues.CLICK
        )
    }

    /**
     * The keys are lowercased at call time, so "MESSAGE_DIALOG_ID" becomes "message_dialog_id",
     * passed as a map.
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
     * Firebase version of trackTapSettingAction, with the same event and key but no event type
     * argument.
     */
    fun logActionEvent(eventValue: ActionEventValues) {
        firebaseEventRepository.actionEventLog(
            ActionEvents.TAP_PN_DRIVE_REMINDER_SETTING,
            CustomParams.OPERATION_TYPE,
            eventValue
        )
    }

    /**
     * Same dialog ID and name as sendPushPermissionMessageEvent, but keyed by CustomParams
     * constants and passed as a list of pairs.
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
     * Records the given permission state under the OS_PERMISSION user property, using the value
     * string the argument carries.
     */
    fun logOsPermissionProperty(firebaseUserPropertyValue: FirebaseUserPropertyValues) {
        firebaseEventRepository.propertyEventLog(
            firebaseUserProperty = FirebaseUserProperties.OS_PERMISSION,
            value = firebaseUserPropertyValue.value
        )
    }
}
