/*
 * Plain event identifiers with no data attached, grouped as membership, distance change, review
 * prompt, push and exact-alarm permission events.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class OtherEvents {
    // Membership event
    MEMBER, SEMI_MEMBER, PRE_MEMBER, NON_MEMBER,

    // Distance change events
    DISTANCE_LESS_THAN_2KM,
    DISTANCE_DIFFERENCE_OVER_50PCT,

    SHOW_IAM_FIRST_WEEK_REVIEW,
    SHOW_IAM_SECOND_WEEK_REVIEW,
    SHOW_IAM_THIRD_WEEK_REVIEW,
    SHOW_IAM_FOURTH_WEEK_REVIEW,
    SHOW_IAM_FIFTH_WEEK_REVIEW,
    TAP_FIREBASE_IAM_APP_REVIEW,
    TAP_FIREBASE_IAM_FEEDBACK,

    OS_PUSH_ON,
    OS_PUSH_OFF,

    /**
     * Paired on/off constants record each permission state.
     */
    EXACT_ALARM_PERMISSION_ON,
    EXACT_ALARM_PERMISSION_OFF
}
