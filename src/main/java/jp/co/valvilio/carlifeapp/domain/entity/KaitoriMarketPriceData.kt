package jp.co.valvilio.carlifeapp.domain.entity

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import jp.co.valvilio.carlifeapp.R
import logging.ErrorLogger
import com.squareup.moshi.Json
import java.util.Locale
import kotlin.math.floor

/**
 * Every field stays a raw string; each display helper parses what it needs and falls back to
 * MILEAGE_NO_RESULT instead of throwing.
 */
data class KaitoriMarketPriceData(
    @Json(name = "makerCode") val makerCode: String?,
    @Json(name = "modelCode") val modelCode: String?,
    @Json(name = "minPrice") val minPrice: String?,
    @Json(name = "maxMileageOfMinPrice") val maxMileageOfMinPrice: String?,
    @Json(name = "minRegistrationYearOfMinPrice") val minRegistrationYearOfMinPrice: String?,
    @Json(name = "maxPrice") val maxPrice: String?,
    @Json(name = "minMileageOfMaxPrice") val minMileageOfMaxPrice: String?,
    @Json(name = "maxRegistrationYearOfMaxPrice") val maxRegistrationYearOfMaxPrice: String?
){

    /**
     * Getting SpannableString of kaitori market price range
     */
    private fun getPriceSpannableString(
        context: Context
    ): SpannableString? {
        // Any exception while formatting or spanning is logged and turned into null, so
        // displayPrice falls back to the empty string.
        return kotlin.runCatching {
            if (minPrice.isNullOrBlank() || maxPrice.isNullOrBlank()) {
                return@runCatching null
            }

            // Only for display, prices are divided by 10,000 to show them in ten-thousand yen units
            val maxPriceWithThousandUnit = maxPrice.toDoubleOrNull()?.div(PRICE_TEN_THOUSAND)
            // Non-numeric text such as "abc" passes the blank check but yields null here, which
            // ends the method with null.
            val minPriceWithThousandUnit = minPrice.toDoubleOrNull()?.div(PRICE_TEN_THOUSAND)

            // Both ends are required; a range with only one side is never rendered.
            if (maxPriceWithThousandUnit == null || minPriceWithThousandUnit == null) {
                return@runCatching null
            }

            //When value is less than 0.1, it comes into display as 0
            val minPriceDisplay =
                if (minPriceWithThousandUnit < PRICE_ONE_HUNDRED_WITH_THOUSAND_UNIT) {
                    // Values under 1,000 yen, for example 900 yen giving 0.09, show as "0".
                    PRICE_ZERO_VALUE_STRING
                } else {
                    //Truncating to one decimal place, shown as an integer when that decimal is 0
                    if ((floor(minPriceWithThousandUnit * PRICE_FLOOR_PARAMETER).toInt())
                        % PRICE_FLOOR_PARAMETER == PRICE_FORMAT_JUDGE_REMAINDER) {
                        // Example: 1,230,000 yen gives 123.0 and floor(1230.0) % 10 == 0, so it
                        // shows as "123".
                        String.format(Locale.getDefault(), PRICE_FORMAT_PATTERN_NO_DECIMAL,
                            minPriceWithThousandUnit.toInt()
                        )
                    } else {
                        // Example: 1,234,567 yen gives 123.4567 and floor(1234.567) / 10 = 123.4,
                        // which the pattern shows as "123.4". The value is truncated, not rounded.
                        String.format(Locale.getDefault(), PRICE_FORMAT_PATTERN_WITH_ONE_DECIMAL,
                            floor(minPriceWithThousandUnit* PRICE_FLOOR_PARAMETER)/PRICE_FLOOR_PARAMETER)
                    }
                }

            //When value is less than 0.1, it comes into display as 0
            val maxPriceDisplay =
                if (maxPriceWithThousandUnit < PRICE_ONE_HUNDRED_WITH_THOUSAND_UNIT) {
                    PRICE_ZERO_VALUE_STRING
                } else {
                    //Truncating to one decimal place, shown as an integer when that decimal is 0
                    if ((floor(maxPriceWithThousandUnit* PRICE_FLOOR_PARAMETER).toInt())
                        % PRICE_FLOOR_PARAMETER == PRICE_FORMAT_JUDGE_REMAINDER) {
                        String.format(Locale.getDefault(), PRICE_FORMAT_PATTERN_NO_DECIMAL,
                            maxPriceWithThousandUnit.toInt()
                        )
                    } else {
                        String.format(Locale.getDefault(), PRICE_FORMAT_PATTERN_WITH_ONE_DECIMAL,
                            floor(maxPriceWithThousandUnit* PRICE_FLOOR_PARAMETER)/PRICE_FLOOR_PARAMETER)
                    }
                }

            // The min value must come first in this resource, because the first span starts at
            // index 0 with the length of minPriceDisplay.
            val priceValue = context.getString(R.string.kaitori_price_string, minPriceDisplay, maxPriceDisplay)

            // Creating SpannableString to set the font size of the price values
            val priceValueSpan: SpannableString = SpannableString(priceValue)

            // Sizing the min price value
            priceValueSpan.setSpan(
                AbsoluteSizeSpan(PRICE_VALUE_FONT_SIZE, true), 0,
                minPriceDisplay.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Sizing the max price value between the range mark and the unit
            priceValueSpan.setSpan(AbsoluteSizeSpan(PRICE_VALUE_FONT_SIZE, true),
                priceValue.indexOf(PRICE_RANGE_MARK) + 1,
                priceValue.lastIndexOf(context.getString(R.string.kaitori_price_unit))
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // The max span runs from just after the first range mark up to the last unit text. If
            // either is missing from the resource, the offsets are invalid and setSpan throws,
            // which leads to null.
            return@runCatching priceValueSpan
        }.onFailure {
            ErrorLogger.instance.logError(it)
        }.getOrNull()
    }

    /**
     * Getting string of kaitori registration year and mileage
     */
    private fun getPriceYearAndMileageString(
        context: Context
    ): String?{
        return kotlin.runCatching {
            // All four values are required, since the resource takes year and mileage for both
            // ends.
            if (maxMileageOfMinPrice.isNullOrBlank() || minMileageOfMaxPrice.isNullOrBlank()
                || minRegistrationYearOfMinPrice.isNullOrBlank()
                || maxRegistrationYearOfMaxPrice.isNullOrBlank()) {
                return@runCatching null
            }

            val maxMileageOfMinPriceNumber = maxMileageOfMinPrice.toDoubleOrNull()
            val maxMileageOfMinPriceDisplay =
                if (maxMileageOfMinPriceNumber != null) {
                    getFormatedMileageString(maxMileageOfMinPriceNumber, context)
                } else {
                    null
                }

            val minMileageOfMaxPriceNumber = minMileageOfMaxPrice.toDoubleOrNull()
            val minMileageOfMaxPriceDisplay =
                if (minMileageOfMaxPriceNumber != null) {
                    getFormatedMileageString(minMileageOfMaxPriceNumber, context)
                } else {
                    null
                }

            // Returning null if the min or max mileage display is blank
            if (minMileageOfMaxPriceDisplay.isNullOrBlank() || maxMileageOfMinPriceDisplay.isNullOrBlank()) {
                return@runCatching null
            }
            // Each registration year is passed through unparsed, exactly as received.
            context.getString(R.string.kaitori_price_year_and_mileage_string,
                minRegistrationYearOfMinPrice, maxMileageOfMinPriceDisplay,
                maxRegistrationYearOfMaxPrice, minMileageOfMaxPriceDisplay)
        }.onFailure {
            ErrorLogger.instance.logError(it)
        }.getOrNull()
    }

    /**
     * Getting display value of kaitori market price range
     */
    fun displayPrice(context: Context): SpannableString{
        // A failed or partial price always yields an empty SpannableString here, never null.
        return getPriceSpannableString(context) ?: SpannableString(MILEAGE_NO_RESULT)
    }

    /**
     * Getting display string of kaitori registration year and mileage
     */
    fun displayPriceYearAndMileage(context: Context): String{
        return getPriceYearAndMileageString(context) ?: MILEAGE_NO_RESULT
    }

    /**
     * Getting kaitori market data availability
     * When all min and max values are neither null nor empty, then data exists
     */
    fun isKaitoriDataExist(): Boolean{
        // This uses isNullOrEmpty, so whitespace-only values count as present here even though the
        // display helpers treat them as absent.
        return !(minPrice.isNullOrEmpty() || maxPrice.isNullOrEmpty()
                || minRegistrationYearOfMinPrice.isNullOrEmpty()
                || maxRegistrationYearOfMaxPrice.isNullOrEmpty()
                || minMileageOfMaxPrice.isNullOrEmpty()
                || maxMileageOfMinPrice.isNullOrEmpty())
    }

    /**
     * Getting actual kaitori market price range and it is displayed or not
     */
    fun isPriceDisplayed(context: Context): Boolean{
        // This builds the whole span just to test it. It is false on the same inputs that make
        // displayPrice show the empty fallback.
        return !( getPriceSpannableString(context).isNullOrBlank())
    }

    /**
     * Getting kaitori market price registration year and mileage and it is displayed or not
     */
    fun isPriceYearAndMileageDisplayed(
        context: Context,
        isAPISuccess: Boolean
    ): Boolean{
        // isAPISuccess is checked first, so the string is not built when the API failed.
        return (isAPISuccess && !getPriceYearAndMileageString(context).isNullOrBlank())
    }
}
