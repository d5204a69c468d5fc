/*
 * Declares integer constants under the JVM class name UserSummaryResponseKt. Only the last two are
 * public, and the others are private to this file.
 */
@file:JvmName("UserSummaryResponseKt")

package jp.co.valvilio.carlifeapp.data.userSummary

private const val ADD_DAY_FOR_TOMORROW = 1
private const val NO_ADD_DAY = 0
private const val LUCKY_LOTTERY_PRIVILEGE_LIMIT_DRIVING_COUNT = 5
private const val LUCKY_LOTTERY_PRIVILEGE_DECIDED_MAX_DRIVING_COUNT = 4
private const val LUCKY_LOTTERY_PRIVILEGE_DECIDED_NO_DRIVING_COUNT = 0

const val DRIVING_DAY_TICKET_FOR_TODAY = 0
const val DRIVING_DAY_TICKET_FOR_YESTERDAY = 1
