/*
 * Maps a raw integer HTTP status back to its enum entry.
 */
package jp.co.valvilio.carlifeapp.common

/**
 * HTTPステータスコードを表す定数クラス
 */
enum class StatusCode constructor(var code: Int) {

    OK(200),
    CREATED(201),
    BAD_REQUEST(400),
    NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500),
    SERVICE_UNABLE(503),
    GATEWAY_TIMEOUT(504),
    UNKNOWN(999999);


    companion object {
        /**
         * Scans values() in declaration order and returns the first match; codes not listed, such
         * as 302, give UNKNOWN.
         */
        fun fromCode(code: Int): StatusCode {
            for (statusCode in StatusCode.values()) {
                if (statusCode.code == code) {
                    return statusCode
                }
            }
            return StatusCode.UNKNOWN
        }
    }
}
