/*
 * Names the conversion events the app can record, such as login, drive start and end, check-ins,
 * push and permission outcomes, first open, app update, review prompts and campaign entry.
 */
package jp.co.valvilio.carlifeapp.common.analytics

/**
 * With no value field, a constant can be identified only by its name or ordinal, so renaming or
 * reordering one changes that identity.
 */
enum class ConversionEvents {
    SUCCESS_LOGIN,
    SUCCESS_LOGOUT,

    SUCCESS_DRIVE_START,
    SUCCESS_DRIVE_END,

    SUCCESS_GOT_DRIVE_MYCARWARI_REWARD_POINT,

    SUCCESS_GASOLINESHOP_CHECK_IN,

    SUCCESS_PN_DRIVE_POINTGRANT,
    SUCCESS_PN_MYCAR_EXPIREDATE,
    SUCCESS_PN_ANNOUNCEMENT,

    SUCCESS_RAKUTEN_IAM,

    ATT_AUTHORIZED,     // App Tracking Transparency
    SUCCESS_MISSION_PORTAL_LOGIN,
    PUSH_NOTIFICATION_AUTHORIZED,

    LOCATION_AUTHORIZED,

    IS_FIRST_OPEN,

    TOTAL_DRIVING,
    APP_UPDATE_CUSTOM,

    // AppReview(in-app review)
    SUCCESS_APP_REVIEW_PROMPT,
    SUCCESS_APP_REVIEW_WEB,

    // First trial driving campaign
    SUCCESS_FIRST_CP_ENTRY,
}
