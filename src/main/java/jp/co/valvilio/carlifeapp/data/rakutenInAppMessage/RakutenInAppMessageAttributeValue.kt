/*
 * Lists the attribute values that RakutenInAppMessageParameters.logEvent sends, each as its
 * lowercase name, such as member or mypage.
 */
package jp.co.valvilio.carlifeapp.data.rakutenInAppMessage

/**
 * [RakutenInAppMessageAttributeValue] Enum class for attribute values types
 */
enum class RakutenInAppMessageAttributeValue {
    DRIVE_REMINDER_ON,
    DRIVE_POINT_ON,
    CARAPP_ANNOUNCEMENT_ON,
    MYCAR_EXPIRATION_DATE,
    MYPAGE,
    DRIVE_COMPLETION,
    CAMPAIGN_LIST,
    MEMBER,
    PRE_MEMBER,
    SEMI_MEMBER,
    NON_MEMBER,
}
