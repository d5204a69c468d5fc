package jp.co.valvilio.carlifeapp.data

import B8.b_2

/**
 * Both fields stay null when the payload omits errorCode or message.
 */
abstract class DrivingErrorData {
    @b_2(name = "errorCode")
    var errorCode: String? = null
    @b_2(name = "message")
    var errorMessage: String? = null
}
