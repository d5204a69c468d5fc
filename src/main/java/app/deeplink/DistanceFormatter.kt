/*
 * Converts metres to kilometres, cutting to one decimal.
 */
package app.deeplink

import java.text.DecimalFormat
import kotlin.math.floor

/**
 * The travelled distance as the driving map shows it: metres from the diagnosis module become
 * kilometres, cut (not rounded) to one decimal.
 */
object DistanceFormatter {

    /**
     * For example, 1299 gives floor(12.99) = 12, then 1.2, not 1.3.
     */
    fun distanceValue(distanceMeters: Int): Double = floor(distanceMeters / 100.0) / 10.0

    /**
     * DecimalFormat uses the default locale, so the decimal separator can vary.
     */
    fun distanceText(distanceMeters: Int): String = DecimalFormat("0.0").format(distanceValue(distanceMeters))
}
