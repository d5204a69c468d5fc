/*
 * Maps stored integer codes 0 to 2 to shop states; of returns null for null or unknown codes.
 */
package jp.co.valvilio.carlifeapp.domain

enum class ShopStatus(val value: Int) {
    PRE_OPEN(0),
    OPEN(1),
    CLOSE(2);

    companion object {
        @JvmStatic
        fun of(value: Int?): ShopStatus? {
            return values().find { value != null && it.value == value }
        }
    }
}
