/*
 * Declares file-private date constants: the 0–120 remaining-days bounds, the yyyyMM and yyyyMMdd
 * patterns with their 6 and 8 digit lengths, the 0–4 year substring indices, and a 24 font size.
 */
@file:JvmName("MyCarDataKt")

package jp.co.valvilio.carlifeapp.domain.entity

private const val DATE_REMAIN_DAYS_MIN = 0

private const val DATE_REMAIN_DAYS_MAX = 120

private const val DATE_FORMAT_YYYY_MM = "yyyyMM"

private const val DATE_FORMAT_YYYY_MM_DD = "yyyyMMdd"

private const val DATE_INDEX_YEAR_START = 0

private const val DATE_INDEX_YEAR_END = 4

private const val DATE_INDEX_ANCHOR_OFFSET = 1

private const val DATE_DIGIT_YYYY_MM = 6

private const val DATE_DIGIT_YYYY_MM_DD = 8

//数値 24px
private const val DATE_NUMBER_FONT_SIZE = 24
