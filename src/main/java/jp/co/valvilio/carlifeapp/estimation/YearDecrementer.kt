package jp.co.valvilio.carlifeapp.estimation

import kotlin.jvm.internal.Ref

/**
 * A lambda function that decrement the year and returns null if the year is less than 1960
 * @param year is to decrement the year integer value
 */
class YearDecrementer(private val year: Ref.IntRef) : () -> Int? {
    override fun invoke(): Int? {
        // Post-decrement returns the value before lowering it, so a ref at 1960 yields 1960 once,
        // then null from 1959 down.
        val currentYear = year.element--
        return if (currentYear < 1960) null else currentYear
    }
}
