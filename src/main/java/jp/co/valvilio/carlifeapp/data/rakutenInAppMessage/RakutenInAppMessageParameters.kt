/*
 * Sends custom in-app messaging events whose event name and attribute key are both the lowercase
 * form of the constant's name, so TOTAL_DRIVE_COUNT.logEvent(3) logs event total_drive_count with
 * attribute total_drive_count = 3. The overloads differ only in the type of the attribute value.
 */
package jp.co.valvilio.carlifeapp.data.rakutenInAppMessage

import com.valvilio.tech.mobile.inappmessaging.runtime.InAppMessaging
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.CustomEvent

@Suppress("EnumNaming")
/**
 * [RakutenInAppMessageParameters] Enum class for types
 */
enum class RakutenInAppMessageParameters {
    TAP_DRIVE_START_BTN,
    TAP_DRIVE_STOP_BTN,
    SHOW_HOME_SCREEN,
    SHOW_DRIVING_HISTORY,
    OS_PUSH_SETTING_OFF,
    IS_FIRST_OPEN,
    SCREEN_LAUNCH,
    MEMBER_STATUS,
    TOTAL_DRIVE_COUNT,
    ;

    fun logEvent(value: Int) {
        InAppMessaging.instance().logEvent(
            CustomEvent(name.lowercase())
                .addAttribute(name.lowercase(), value),
        )
    }

    fun logEvent(value: Boolean) {
        InAppMessaging.instance().logEvent(
            CustomEvent(name.lowercase())
                .addAttribute(name.lowercase(), value),
        )
    }

    /**
     * Enum values are sent as their lowercase names, so MEMBER becomes the string member.
     */
    fun logEvent(value: RakutenInAppMessageAttributeValue) {
        InAppMessaging.instance().logEvent(
            CustomEvent(name.lowercase())
                .addAttribute(name.lowercase(), value.name.lowercase()),
        )
    }

    /**
     * Every value in the list is added under the same attribute key; an empty list sends the event
     * with no attributes.
     */
    fun logEvent(values: List<RakutenInAppMessageAttributeValue>) {
        InAppMessaging.instance().logEvent(
            CustomEvent(name.lowercase()).also {
                for (value in values) {
                    it.addAttribute(name.lowercase(), value.name.lowercase())
                }
            },
        )
    }
}
