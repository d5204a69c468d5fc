/*
 * Four error codes, each exposed as its string through code. CA100 is also the code of
 * OFFLINE_ERROR in IDSDKErrorCodes.
 */
package jp.co.valvilio.carlifeapp.common

enum class RakutenApiErrorCodes(var code: String) {
    ERROR_CA100("CA100"),
    ERROR_CA101("CA101"),
    ERROR_CA102("CA102"),
    ERROR_CA103("CA103");
}
