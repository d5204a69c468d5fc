/*
 * Enumerates application error codes, each paired with its string code such as "USA400".
 */
package jp.co.valvilio.carlifeapp.data.userSummary

/*
* application error code
* */

enum class UserSummaryApiErrorCodes(var code: String) {
    ERROR_USA400("USA400"),
    ERROR_USA500("USA500"),
    ERROR_USA100("USA100"),
    ERROR_FRC199("FRC199")
}
