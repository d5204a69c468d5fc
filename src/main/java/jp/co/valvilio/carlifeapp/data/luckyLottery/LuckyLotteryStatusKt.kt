/*
 * Driving-count thresholds that LuckyLotteryStatus compares against to choose lottery images.
 */
@file:JvmName("LuckyLotteryStatusKt")

package jp.co.valvilio.carlifeapp.data.luckyLottery

const val DRIVING_MAX_COUNT_FOR_TODAY = 4
const val DRIVING_MAX_COUNT_FOR_TOMORROW = 5
