/*
 * Holds one car's data as read from JSON through Moshi, with every field nullable, and turns its
 * registration and expiry fields into localized text for display. The private builders read the
 * first registration year and month and the inspection and insurance expiry strings. They return
 * SpannableStrings with enlarged digits, or red-style emphasis taken from R.color.emg, or null
 * when formatting throws. The public display methods replace that null with an empty
 * SpannableString. The is…Displayed checks rebuild the same text to tell real data apart from the
 * no-info placeholder.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.squareup.moshi.Json
import jp.co.valvilio.carlifeapp.R
import logging.ErrorLogger
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import util.daysUntil

/**
 * マイカー情報のデータクラス
 */
data class MyCarData(
    @Json(name = "possessionFlag") var possessionFlag: Boolean?,
    @Json(name = "firstCarFlag") var firstCarFlag: Boolean?,
    @Json(name = "makeId") var makeId: String?,
    @Json(name = "catalogMakeId") var catalogMakeId: String?,
    @Json(name = "modelId") var modelId: String?,
    @Json(name = "catalogModelId") var catalogModelId: String?,
    @Json(name = "gradeId") var gradeId: String?,
    @Json(name = "catalogGradeId") var catalogGradeId: String?,
    @Json(name = "carType") var carType: String?,
    @Json(name = "catalogTypeId") var catalogTypeId: String?,
    @Json(name = "firstRegistrationMonth") var firstRegistrationMonth: String?,
    @Json(name = "firstRegistrationYear") var firstRegistrationYear: String?,
    @Json(name = "inspectionExpireDate") var inspectionExpireDate: String?,
    @Json(name = "possessedPeriod") var possessedPeriod: Int?,
    @Json(name = "insuranceExpireDate") var insuranceExpireDate: String?,
    @Json(name = "purchaseStatus") var purchaseStatus: Int?,
    @Json(name = "carId") var carId: Int?,
    @Json(name = "makeName") var makeName: String?,
    @Json(name = "modelName") var modelName: String?,
    @Json(name = "gradeName") var gradeName: String?,
    @Json(name = "modelStartYear") var modelStartYear: String?,
    @Json(name = "modelEndYear") var modelEndYear: String?
) {
    /**
     * Each display name accessor returns an empty string instead of null, so callers can bind it
     * to a view without a check.
     */
    fun displayMakerName(): String {
        return this.makeName.orEmpty()
    }

    fun displayModelName(): String {
        return this.modelName.orEmpty()
    }

    fun displayGradeName(): String {
        return this.gradeName.orEmpty()
    }

    /**
     * 初年度表示のToStringメソッド
     * @return String
     */
    fun getFirstRegistrationYearMonthString(context: Context): String? {
        // Picks the template from which parts are present. With both year and month it uses the
        // value template, with the year only it uses the no-info-month template, and with a month
        // but no year, or neither, it returns null. The month is passed as the raw string here.
        return if (!firstRegistrationYear.isNullOrBlank() && !firstRegistrationMonth.isNullOrBlank()) {
            // Any exception from resource lookup or format mismatch is logged and turns the result
            // into null.
            runCatching {
                context.getString(R.string.first_registration_month_value, firstRegistrationYear, firstRegistrationMonth)
            }.onFailure { ErrorLogger.instance.log(it) }.getOrNull()
        } else if (!firstRegistrationYear.isNullOrBlank() && firstRegistrationMonth.isNullOrBlank()) {
            runCatching {
                context.getString(R.string.first_registration_month_noinfo, firstRegistrationYear)
            }.onFailure { ErrorLogger.instance.log(it) }.getOrNull()
        } else {
            null
        }
    }

    /**
     * SpannableStringを返却するメソッド
     * @return SpannableString
     */
    private fun getFirstRegistrationYearMonthSpannableString(context: Context): SpannableString? {
        // Copying the mutable properties to local vals lets the isNullOrBlank checks smart-cast
        // them to String, which month.toInt() needs.
        val year = firstRegistrationYear
        val month = firstRegistrationMonth
        if (!year.isNullOrBlank() && !month.isNullOrBlank()) {
            return runCatching {
                // Unlike the public string method, the month is converted to Int, so "03" is
                // formatted as 3. A non-numeric month throws NumberFormatException, which is
                // logged and gives null.
                SpannableString(context.getString(R.string.first_registration_month_value, year, month.toInt()))
            }.onFailure { ErrorLogger.instance.log(it) }.getOrNull()
        } else if (!firstRegistrationYear.isNullOrBlank() && firstRegistrationMonth.isNullOrBlank()) {
            return runCatching {
                SpannableString(context.getString(R.string.first_registration_month_noinfo, firstRegistrationYear))
            }.onFailure { ErrorLogger.instance.log(it) }.getOrNull()
        } else {
            // Reached when the year is missing, even if a month is set. The whole placeholder is
            // tinted with R.color.emg, so the result is null only when an exception occurs.
            return runCatching {
                val spannableString = SpannableString(context.getString(R.string.first_registration_no_info))
                val fontColor = ForegroundColorSpan(context.getColor(R.color.emg))
                spannableString.setSpan(fontColor, 0, spannableString.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString
            }.onFailure { ErrorLogger.instance.log(it) }.getOrNull()
        }
    }

    /**
     * An empty result means the builder hit an exception; missing data yields the placeholder
     * instead.
     */
    fun displayFirstRegistrationYearMonth(context: Context): SpannableString {
        return getFirstRegistrationYearMonthSpannableString(context) ?: SpannableString("")
    }

    /**
     * 車検満了日のスプレットを追加するメソッド
     * @return SpannableString
     */
    private fun getMyCarInspectionExpirationDateSpannableString(context: Context): SpannableString? {
        return runCatching {
            // The string length picks the parse pattern. Six characters such as "202405" are read
            // as yyyyMM, and eight such as "20240531" as yyyyMMdd. A null string or any other
            // length falls to the placeholder.
            when (inspectionExpireDate?.length) {
                6 -> {
                    // An impossible date such as "202413" makes parse throw, which the outer
                    // runCatching logs and turns into null.
                    val dtf = DateTimeFormat.forPattern("yyyyMM")
                    val date = LocalDate.parse(inspectionExpireDate, dtf)

                    // The Joda output pattern comes from a string resource, so the year, month and
                    // day markers depend on the locale's resource text.
                    SpannableString(date.toString(context.getString(R.string.myPage_my_car_expiration_date_totring_YYYY_MM)))
                        .apply {
                            // Characters 0–3 are taken as the year digits and drawn at 24dp (dip =
                            // true). The second span covers the month digits between the year
                            // marker and the month marker. If a marker is absent, indexOf returns
                            // -1 and setSpan throws, which ends in a logged null.
                            this.setSpan(AbsoluteSizeSpan(24, true), 0, 4, SPAN_INCLUSIVE_EXCLUSIVE)
                            this.setSpan(
                                AbsoluteSizeSpan(24, true),
                                this.indexOf(context.getString(R.string.common_year)) + 1,
                                this.indexOf(context.getString(R.string.common_month)),
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                // The day form adds a third 24dp span between the month marker and the day marker.
                8 -> {
                    val dtf = DateTimeFormat.forPattern("yyyyMMdd")
                    val date = LocalDate.parse(inspectionExpireDate, dtf)

                    SpannableString(date.toString(context.getString(R.string.myPage_my_car_expiration_date_totring_YYYY_MM_DD)))
                        .apply {
                            this.setSpan(AbsoluteSizeSpan(24, true), 0, 4, SPAN_INCLUSIVE_EXCLUSIVE)
                            this.setSpan(
                                AbsoluteSizeSpan(24, true),
                                this.indexOf(context.getString(R.string.common_year)) + 1,
                                this.indexOf(context.getString(R.string.common_month)),
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            this.setSpan(
                                AbsoluteSizeSpan(24, true),
                                this.indexOf(context.getString(R.string.common_month)) + 1,
                                this.indexOf(context.getString(R.string.common_day)),
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                else -> {
                    // The inspection placeholder reuses the insurance no-info resource;
                    // isInspectionDateDisplayed compares against this same resource.
                    val spannableString = SpannableString(context.getString(R.string.myPage_insurance_date_no_info))
                    spannableString
                }
            }
        }.onFailure { ErrorLogger.instance.log(it) }.getOrNull()
    }

    /**
     * An empty result only follows a caught exception, such as a bad date or missing marker.
     */
    fun displayInspectionExpiration(context: Context): SpannableString {
        return getMyCarInspectionExpirationDateSpannableString(context) ?: SpannableString("")
    }

    /**
     * 自賠責満了日のスプレットを追加するメソッド
     * @return SpannableString
     */
    private fun getMyCarInsuranceExpirationDateSpannableString(context: Context): SpannableString? {
        // Same length-based parsing and span layout as the inspection builder, applied to
        // insuranceExpireDate.
        return runCatching {
            when (insuranceExpireDate?.length) {
                6 -> {
                    val dtf = DateTimeFormat.forPattern("yyyyMM")
                    val date = LocalDate.parse(insuranceExpireDate, dtf)
                    SpannableString(date.toString(context.getString(R.string.myPage_my_car_expiration_date_totring_YYYY_MM)))
                        .apply {
                            this.setSpan(AbsoluteSizeSpan(24, true), 0, 4, SPAN_INCLUSIVE_EXCLUSIVE)
                            this.setSpan(
                                AbsoluteSizeSpan(24, true),
                                this.indexOf(context.getString(R.string.common_year)) + 1,
                                this.indexOf(context.getString(R.string.common_month)),
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                8 -> {
                    val dtf = DateTimeFormat.forPattern("yyyyMMdd")
                    val date = LocalDate.parse(insuranceExpireDate, dtf)
                    SpannableString(date.toString(context.getString(R.string.myPage_my_car_expiration_date_totring_YYYY_MM_DD)))
                        .apply {
                            this.setSpan(AbsoluteSizeSpan(24, true), 0, 4, SPAN_INCLUSIVE_EXCLUSIVE)
                            this.setSpan(
                                AbsoluteSizeSpan(24, true),
                                this.indexOf(context.getString(R.string.common_year)) + 1,
                                this.indexOf(context.getString(R.string.common_month)),
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            this.setSpan(
                                AbsoluteSizeSpan(24, true),
                                this.indexOf(context.getString(R.string.common_month)) + 1,
                                this.indexOf(context.getString(R.string.common_day)),
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                else -> {
                    val spannableString = SpannableString(context.getString(R.string.myPage_insurance_date_no_info))
                    spannableString
                }
            }
        }.onFailure { ErrorLogger.instance.log(it) }.getOrNull()
    }

    /**
     * Falls back to an empty SpannableString only when the insurance builder threw.
     */
    fun displayInsuranceExpiration(context: Context): SpannableString {
        return getMyCarInsuranceExpirationDateSpannableString(context) ?: SpannableString("")
    }

    /**
     * マイカー期限のSpannableStringを返却するメソッド
     * [inspectionExpireDate, insuranceExpireDate]から利用
     * 残り日数が0〜120日の場合のみ返却する
     * @return SpannableString?
     */
    private fun getMyCarExpirationRemainDaysSpannableString(context: Context, dateString: String?): SpannableString? {
        // daysUntil gets the raw date string; only a null result or its value is used below.
        val remainDays = daysUntil(dateString)
        return runCatching {
            // The window is inclusive: 0 and 120 produce text, while -1 or 121 give null. Failures
            // in this block are not logged, unlike in the other builders.
            if (remainDays == null || (remainDays !in 0..120)) {
                null
            } else {
                val spannableString =
                    SpannableString(context.getString(R.string.myPage_my_car_remain_date, remainDays))
                // The number is located by its first textual occurrence in the formatted template.
                // The span length is its digit count, so 7 covers one character and 120 covers
                // three.
                val index = spannableString.indexOf(remainDays.toString())
                // Colour and size spans share the same range, so only the number is highlighted,
                // not the surrounding words.
                spannableString.setSpan(ForegroundColorSpan(context.getColor(R.color.emg)), index, index + remainDays.toString().count(), SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(24, true), index, index + remainDays.toString().count(), SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString
            }
        }.getOrNull()
    }

    /**
     * Empty when the insurance date is outside the 0–120 day window, unresolvable, or formatting
     * failed.
     */
    fun displayInsuranceRemainDays(context: Context): SpannableString {
        return getMyCarExpirationRemainDaysSpannableString(context, this.insuranceExpireDate) ?: SpannableString("")
    }

    /**
     * Same rule as the insurance variant, applied to the inspection expiry date.
     */
    fun displayInspectionRemainDays(context: Context): SpannableString {
        return getMyCarExpirationRemainDaysSpannableString(context, this.inspectionExpireDate) ?: SpannableString("")
    }

    /**
     * True only when the builder succeeded, produced non-blank text, and that text differs from
     * the no-registration placeholder. Comparing via toString ignores spans. The builder runs
     * twice, once for the null check and once for the comparison.
     */
    fun isRegistrationDisplayed(context: Context): Boolean {
        val spannable = getFirstRegistrationYearMonthSpannableString(context)
        return spannable != null && !spannable.isBlank() && (context.getString(R.string.first_registration_no_info) != getFirstRegistrationYearMonthSpannableString(context).toString())
    }

    /**
     * True for a successfully parsed 6- or 8-character date. It is false for the shared no-info
     * placeholder and for any exception.
     */
    fun isInspectionDateDisplayed(context: Context): Boolean {
        val spannable = getMyCarInspectionExpirationDateSpannableString(context)
        return spannable != null && !spannable.isBlank() && (context.getString(R.string.myPage_insurance_date_no_info) != getMyCarInspectionExpirationDateSpannableString(context).toString())
    }

    /**
     * Same test as the inspection check, using the insurance builder and the same placeholder
     * resource.
     */
    fun isInsuranceDateDisplayed(context: Context): Boolean {
        val spannable = getMyCarInsuranceExpirationDateSpannableString(context)
        return spannable != null && !spannable.isBlank() && (context.getString(R.string.myPage_insurance_date_no_info) != getMyCarInsuranceExpirationDateSpannableString(context).toString())
    }
}
