package jp.co.valvilio.carlifeapp.data.gasStationDetail

/**
 * The action to be declared after the user has logged in successfully
 */
sealed class LoginSuccessAction {
    /**
     * Nothing after the user has logged in successfully
     */
    object Nothing : LoginSuccessAction()

    /**
     * Check in after the user has logged in successfully
     */
    object CheckIn : LoginSuccessAction()

    /**
     * Open the linked inspection shop, the linked wash shop or a web page after the user has logged
     * in successfully
     */
    object InspectionDetail : LoginSuccessAction()
    object WashDetail : LoginSuccessAction()
    class WebView(val url: String) : LoginSuccessAction()
}
