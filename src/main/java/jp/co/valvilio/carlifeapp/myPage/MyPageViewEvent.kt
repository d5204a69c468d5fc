package jp.co.valvilio.carlifeapp.myPage

/**
 * Enum will use to notify what event took place in my page
 */
enum class MyPageViewEvent {
    MY_CAR, DRIVE_HISTORY, CAR_WASH_HISTORY, CAR_INSPECTION_HISTORY, MAINTENANCE, REPAIR, TRIAL_AND_PURCHASE_CONSULT_HISTORY, FAVORITE_LIST,
    /**
     * NOTHING is the initial value of the view event, meaning no event is pending.
     */
    GURUNAVI, LOGOUT, NOTHING
}
