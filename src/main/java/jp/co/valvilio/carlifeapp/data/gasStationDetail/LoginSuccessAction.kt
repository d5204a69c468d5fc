package jp.co.valvilio.carlifeapp.data.gasStationDetail

/**
 * The action to be declared after the user has logged in successfully
 */
enum class LoginSuccessAction {
    /**
     * Nothing after the user has logged in successfully
     */
    Nothing,

    /**
     * Check in after the user has logged in successfully
     */
    CheckIn,
}
