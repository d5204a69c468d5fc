/*
 * Pairs an optional remote image URL with an optional fallback drawable resource id.
 */
package jp.co.valvilio.carlifeapp.data.luckyLottery

data class LuckyLotteryImageData(
    var imageUrl: String? = null,
    var defaultImage: Int? = null
)
