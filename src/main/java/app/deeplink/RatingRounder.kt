package app.deeplink

import java.math.BigDecimal
import java.math.RoundingMode

/** Rounds review score averages for display. */
object RatingRounder {

    /** Rounds half up to [scale] decimals, e.g. 3.25 to 3.3 with scale 1; NaN (no reviews) stays NaN. */
    fun round(value: Double, scale: Int): Double =
        if (value.isNaN()) value else BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
