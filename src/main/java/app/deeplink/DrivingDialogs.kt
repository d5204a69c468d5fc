/*
 * Extension functions on FragmentManager that build and show the driving-screen dialogs. Most of
 * them pass fixed string resources and click-event strings to buildDialog. buildDialog builds a
 * CommonDrivingDialog with the check-in icon and two buttons, makes it non-cancelable, shows it
 * with an empty tag and returns it. The rest build from CommonDrivingDialogBuilder directly or use
 * ConfirmDrivingEndDialog. Every public function except showPushNotificationDialog catches any
 * Throwable and passes it to ErrorLogger, so its caller gets neither an exception nor the dialog.
 * These functions only hand the event strings to the builder and do not react to clicks
 * themselves.
 */
package app.deeplink

import logging.ErrorLogger
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.FragmentParameterTag
import jp.co.valvilio.carlifeapp.ui.CommonDrivingDialog
import jp.co.valvilio.carlifeapp.ui.ConfirmDrivingEndDialog

/**
 * The right confirm button gets an empty click event and the left retry button sends
 * CHECK_IN_DIALOG_QUESTION. The other check-in and check-out dialogs below repeat this button
 * layout and change only the title and message.
 */
fun FragmentManager.showCheckInDialog() {
    try {
        buildDialog(
            this,
            titleId = R.string.dialog_title_driving_screen_check_in,
            messageId = R.string.dialog_description_driving_screen_check_in,
            rightButtonTextId = R.string.i_confirm,
            rightButtonClickEvent = "",
            leftButtonTextId = R.string.i_retry,
            leftButtonClickEvent = "CHECK_IN_DIALOG_QUESTION"
        )
    } catch (e: Throwable) {
        // Reached only when building the dialog fails, because buildDialog logs failures of show
        // itself and then returns normally.
        ErrorLogger.instance.logError(e)
    }
}

/**
 * Shows ConfirmDrivingEndDialog as it is constructed, without the builder, the icon or the button
 * settings used by the other dialogs.
 */
fun FragmentManager.showDrivingMapCompleteDialog() {
    try {
        ConfirmDrivingEndDialog().apply {
            isCancelable = false
            // The fixed tag DRIVING_MAP_COMPLETE_BUTTON_CLICK lets findFragmentByTag locate this
            // dialog, unlike the dialogs shown with an empty tag.
            show(this@showDrivingMapCompleteDialog, "DRIVING_MAP_COMPLETE_BUTTON_CLICK")
        }
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * Question-icon dialog with a caller-given title string, a message resource and only a right
 * cancel button. The right button's event is the enum constant's name, so the default tag sends
 * "NOTHING".
 */
fun FragmentManager.showCommonDrivingDialog(
    errorTitle: String,
    messageId: Int,
    fragmentParameterTag: FragmentParameterTag = FragmentParameterTag.NOTHING
) {
    try {
        CommonDrivingDialog.CommonDrivingDialogBuilder()
            .setTopImageResource(R.drawable.mipmap_qa_icon)
            .setTopImageDefaultSize()
            .setTitleMessage(errorTitle)
            .setMessageId(messageId)
            .setRightButtonTextId(jp.co.valvilio.carlifeapp.R.string.i_cancel)
            .setRightButtonClickEvent(fragmentParameterTag.name)
            .build()
            .apply {
                isCancelable = false
                // The empty tag means this dialog cannot be found by tag later.
                show(this@showCommonDrivingDialog, "")
            }
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * Same as showCommonDrivingDialog but with an added left inquiry button that sends
 * DRIVING_FREQUENT_QA_BUTTON_CLICK. No click event is set for the right cancel button here.
 */
fun FragmentManager.showFrequentQaDialog(
    errorTitle: String,
    messageId: Int
) {
    try {
        CommonDrivingDialog.CommonDrivingDialogBuilder()
            .setTopImageResource(R.drawable.mipmap_qa_icon)
            .setTopImageDefaultSize()
            .setTitleMessage(errorTitle)
            .setMessageId(messageId)
            .setRightButtonTextId(jp.co.valvilio.carlifeapp.R.string.i_cancel)
            .setLeftButtonTextId(jp.co.valvilio.carlifeapp.R.string.inquiry)
            .setLeftButtonClickEvent("DRIVING_FREQUENT_QA_BUTTON_CLICK")
            .build()
            .apply {
                isCancelable = false
                // The fragment tag reuses the left button's event string.
                show(this@showFrequentQaDialog, "DRIVING_FREQUENT_QA_BUTTON_CLICK")
            }
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * Same button layout and events as showCheckInDialog, with the connect-failed title and message.
 */
fun FragmentManager.showCheckInPromptDialog() {
    try {
        buildDialog(
            this@showCheckInPromptDialog,
            titleId = R.string.errordialog_title_ecodrive_connect_failed,           // TITLE
            messageId = R.string.errordialog_description_ecodrive_connect_failed,    // MESSAGE
            rightButtonTextId = R.string.i_confirm,                      // right button
            rightButtonClickEvent = "",                                  // evento del right button
            leftButtonTextId = R.string.i_retry,                         // left button
            leftButtonClickEvent = "CHECK_IN_DIALOG_QUESTION"           // evento del left button
        )
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * Dialog with a title and a single right button; no message or left button is set.
 */
fun FragmentManager.showSimpleDrivingDialog(
    titleId: Int,
    rightButtonTextId: Int,
    rightButtonClickEvent: String? = null
) {
    try {
        val builder = CommonDrivingDialog.CommonDrivingDialogBuilder()
            .setTopImageResource(jp.co.valvilio.carlifeapp.R.drawable.bmm_check_in_icon_n)
            .setTopImageDefaultSize()
            .setTitleId(titleId)
            .setRightButtonTextId(rightButtonTextId)

        // The right event is only set when one is given; with null the builder keeps whatever
        // value it already holds.
        if (rightButtonClickEvent != null) {
            builder.setRightButtonClickEvent(rightButtonClickEvent)
        }
        builder.build().apply {
            isCancelable = false
            // The tag falls back to an empty string. For example, passing no event shows the
            // dialog with tag "", while passing "X" uses "X" both as the right button's event and
            // as the tag.
            show(this@showSimpleDrivingDialog, rightButtonClickEvent ?: "")
        }
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * The button roles are swapped here. The right button carries
 * CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING and the left confirm button has an empty event.
 */
fun FragmentManager.showLocationSettingDialog() {
    try {
        buildDialog(
            this,
            titleId = R.string.dialog_title_driving_screen_off_gps,          // TITLE
            messageId = R.string.dialog_description_driving_screen_off_gps,  // MESSAGE
            rightButtonTextId = R.string.i_go_to_settings,               // right button
            rightButtonClickEvent = "CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING", // evento del right
            leftButtonTextId = R.string.i_confirm,                       // left button
            leftButtonClickEvent = ""                                     // evento del left button
        )
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * Uses the check-out texts, but its retry button still sends the same CHECK_IN_DIALOG_QUESTION
 * event as the check-in dialogs.
 */
fun FragmentManager.showCheckOutDialog() {
    try {
        buildDialog(
            this@showCheckOutDialog,
            titleId = R.string.dialog_title_driving_screen_check_out,         // TITLE
            messageId = R.string.dialog_description_driving_screen_check_out, // MESSAGE
            rightButtonTextId = R.string.i_confirm,                       // right button
            rightButtonClickEvent = "",                                   // evento del right button
            leftButtonTextId = R.string.i_retry,                          // left button
            leftButtonClickEvent = "CHECK_IN_DIALOG_QUESTION"            // evento del left button
        )
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * This function has no try/catch and returns the dialog. A failure while building therefore
 * reaches the caller. A failure in show is still logged inside buildDialog, and the dialog is
 * returned even though it was not shown.
 */
fun FragmentManager.showPushNotificationDialog(): CommonDrivingDialog {
    return buildDialog(
        this@showPushNotificationDialog,
        titleId = R.string.ecodrive_notification_permission_dialog_title ,   // TITLE
        messageId = R.string.ecodrive_notification_permission_dialog_text,  // MESSAGE
        rightButtonTextId = R.string.ecodrive_notification_permission_dialog_positive_button,                       // right button
        rightButtonClickEvent = "PUSH_NOTIFICATION_PERMISSION_DIALOG_SETTING",         // evento del right button
        leftButtonTextId = R.string.ecodrive_notification_permission_dialog_negative_button,                         // left button
        leftButtonClickEvent = "PUSH_NOTIFICATION_PERMISSION_DIALOG_CLOSE"           // evento del left button
    )
}

fun FragmentManager.showCheckInRetryDialog() {
    try {
        // titleId is given as an R reference, so it matches the resource table of every build.
        buildDialog(
            this,
            titleId = R.string.check_in_retry_title,                  // TITLE
            messageId = R.string.errordialog_description_driving_screen_off_server,    // MESSAGE
            rightButtonTextId = R.string.i_confirm,                       // right button
            rightButtonClickEvent = "",                                   // evento del right
            leftButtonTextId = R.string.i_retry,                          // left button
            leftButtonClickEvent = "CHECK_IN_DIALOG_QUESTION"            // evento del left
        )
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * Uses the off-server title with the car-info message.
 */
fun FragmentManager.showCheckInErrorDialog() {
    try {
        buildDialog(
            this,
            titleId = R.string.errordialog_title_driving_screen_off_server,            // TITLE
            messageId = R.string.errordialog_description_driving_screen_can_not_get_car_info,    // MESSAGE
            rightButtonTextId = R.string.i_confirm,                       // right button
            rightButtonClickEvent = "",                                   // evento del right
            leftButtonTextId = R.string.i_retry,                          // left button
            leftButtonClickEvent = "CHECK_IN_DIALOG_QUESTION"            // evento del left
        )
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

/**
 * Same title as showCheckInErrorDialog, with the currently-checked-in message.
 */
fun FragmentManager.showCheckInNoticeDialog() {
    try {
        buildDialog(
            this,
            titleId = R.string.errordialog_title_driving_screen_off_server,            // TITLE
            messageId = R.string.errordialog_description_driving_currently_checked_in,
            // MESSAGE
            rightButtonTextId = R.string.i_confirm,                       // right button
            rightButtonClickEvent = "",                                   // evento del right
            leftButtonTextId = R.string.i_retry,                          // left button
            leftButtonClickEvent = "CHECK_IN_DIALOG_QUESTION"            // evento del left
        )
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
}

// Builds a non-cancelable CommonDrivingDialog, shows it and returns it.
private fun buildDialog(
    fm: FragmentManager,
    titleId: Int,
    messageId: Int,
    rightButtonTextId: Int,
    rightButtonClickEvent: String,
    leftButtonTextId: Int,
    leftButtonClickEvent: String
): CommonDrivingDialog {
    // Each button's text and event come straight from the arguments; an empty event string is
    // passed through as it is.
    val dialog = CommonDrivingDialog.CommonDrivingDialogBuilder()
        .setTopImageResource(R.drawable.bmm_check_in_icon_n)
        .setTopImageDefaultSize()
        .setTitleId(titleId)
        .setMessageId(messageId)
        .setRightButtonTextId(rightButtonTextId)
        .setRightButtonClickEvent(rightButtonClickEvent)
        .setLeftButtonTextId(leftButtonTextId)
        .setLeftButtonClickEvent(leftButtonClickEvent)
        .build()

    // Set before show so that back press or an outside tap cannot dismiss the dialog; only its
    // buttons can close it.
    dialog.isCancelable = false
    try {
        // A failed show is logged here instead of being thrown, so every caller still receives the
        // dialog object.
        dialog.show(fm, "")
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
    }
    return dialog
}
