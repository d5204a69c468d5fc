/*
 * Pairs each API service category with a lowercase string code, so codes can be produced from
 * types and resolved back.
 */
package jp.co.valvilio.carlifeapp.domain

enum class ApiServiceType(val value: String) {
    SS("ss"),
    INSPECTION("inspection"),
    WASH("wash");

    /**
     * Matching is exact and case-sensitive, so null or "SS" throws instead of returning SS.
     */
    companion object {
        /** valueと合致する種別を返す。該当なしの場合は例外を投げる */
        fun of(value: String?) =
            ApiServiceType.values()
                .filter { type -> type.value == value }
                .firstOrNull()
                ?: throw IllegalArgumentException("Value:${value}に対応する値はありません。")
    }
}
