/*
 * Each constant carries its code string, equal to the constant name without the ERROR_ prefix.
 */
package jp.co.valvilio.carlifeapp.common

enum class MemberShipApiErrorCodes(var code: String) {
    ERROR_MYA404("MYA404"),
    ERROR_MYA410("MYA410"),
    ERROR_MYA510("MYA510"),
    ERROR_MYA110("MYA110");

}
