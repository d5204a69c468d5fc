/*
 * Holds formatting constants shared with KaitoriMarketPriceData, whose price display floors
 * ten-thousand-yen values to one decimal, and turns a mileage in km into a display string.
 * getFormatedMileageString sorts the number into one of four ranges and fills a thousand-km or
 * ten-thousand-km string resource. Any exception is logged and gives the empty MILEAGE_NO_RESULT.
 */
@file:JvmName("KaitoriMarketPriceDataKt")

package jp.co.valvilio.carlifeapp.domain.entity

import android.content.Context
import jp.co.valvilio.carlifeapp.R
import java.util.Locale
import logging.ErrorLogger

/**
 * Price threshold in ten-thousand-yen units, so any amount under 1,000 yen displays as "0".
 */
internal const val PRICE_ONE_HUNDRED_WITH_THOUSAND_UNIT = 0.1

/**
 * Multiplying by 10 and flooring truncates to one decimal: 12.37 becomes 123, and 123 % 10 = 3
 * selects "12.3".
 */
internal const val PRICE_FLOOR_PARAMETER = 10

internal const val PRICE_FORMAT_JUDGE_REMAINDER = 0

internal const val PRICE_TEN_THOUSAND = 10000

internal const val PRICE_ZERO_VALUE_STRING = "0"

//price value font size 20dp
internal const val PRICE_VALUE_FONT_SIZE = 20

internal const val PRICE_FORMAT_PATTERN_WITH_ONE_DECIMAL = "%,.1f"

internal const val PRICE_FORMAT_PATTERN_NO_DECIMAL = "%,d"

internal const val PRICE_RANGE_MARK = "\u301c"

private const val MILEAGE_FIVE_THOUSAND = 5000.0

//10,000km未満はすべて「X千km」表記
private const val MILEAGE_THOUSAND = 1000.0

//一万km以上は「X.X万km」表記(小数点第一位以下四捨五入)
//20万km以上は「20万km」表記
private const val MILEAGE_TEN_THOUSAND = 10000.0
private const val MILEAGE_TWENTY_THOUSAND = 200000.0

//値が 20万 以上または 5,000 未満の場合の表記値
private const val MILEAGE_MAX_VALUE = "20"
private const val MILEAGE_MIN_VALUE = 5

//小数点形式 0.0 のとき表示値を整数表記に変更
private const val MILEAGE_FORMAT_JUDGE_REMAINDER = 0

//小数点第一位にする四捨五入のパターンの位取得
private const val MILEAGE_FORMAT_PATTERN = "%,.1f"
private const val MILEAGE_FORMAT_JUDGE_DIVISOR = 10000

internal const val MILEAGE_NO_RESULT = ""

/**
 * Getting display string of mileage
 */
fun getFormatedMileageString(mileageNumber: Double, context: Context): String{
    return kotlin.runCatching {
         // Examples: 7,500 gives 7 thousand, 30,000 gives "3", 15,000 gives "1.5" and 250,000
         // gives "20". Anything below 5,000, including negatives and NaN, gives 5 thousand.
         when(mileageNumber){
            in MILEAGE_FIVE_THOUSAND ..< MILEAGE_TEN_THOUSAND ->
                context.getString(R.string.kaitori_km_display_format_for_thousand, (mileageNumber/ MILEAGE_THOUSAND).toInt())
            in MILEAGE_TEN_THOUSAND ..< MILEAGE_TWENTY_THOUSAND ->
                if (mileageNumber.toInt()% MILEAGE_FORMAT_JUDGE_DIVISOR == MILEAGE_FORMAT_JUDGE_REMAINDER)
                    context.getString(R.string.kaitori_km_display_format_for_ten_thousand,
                        (mileageNumber/ MILEAGE_TEN_THOUSAND).toInt().toString())
                else context.getString(R.string.kaitori_km_display_format_for_ten_thousand,
                    String.format(Locale.getDefault(), MILEAGE_FORMAT_PATTERN,
                        mileageNumber/ MILEAGE_TEN_THOUSAND)
                )
            in MILEAGE_TWENTY_THOUSAND ..Double.MAX_VALUE ->
                context.getString(R.string.kaitori_km_display_format_for_ten_thousand, MILEAGE_MAX_VALUE)
             else ->
                 context.getString(R.string.kaitori_km_display_format_for_thousand, MILEAGE_MIN_VALUE)
        }
    }.onFailure {
        ErrorLogger.instance.logError(it)
    }.getOrDefault(MILEAGE_NO_RESULT)
}
