package jp.co.valvilio.carlifeapp.estimation

import kotlin.jvm.internal.Ref

/**
 * Descending year supplier for year list generation.
 * Returns the next year counting down, or null once the year is below 1960.
 */
internal class DescendingYearSupplier(
    private val year: Ref.IntRef,
) : Function0<Int?> {
    override fun invoke(): Int? {
        // Post-decrement returns the current year and then lowers it, so the shared ref moves down
        // each call, for example 2020, 2019 and so on.
        val result = year.element--
        return if (result < 1960) null else result
    }
}
