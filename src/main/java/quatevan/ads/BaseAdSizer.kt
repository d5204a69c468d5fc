/*
 * Base for ad sizers that keeps the ad's original size and its density-scaled FloatSize, both
 * computed once at construction. Default measure methods return zero or empty results, so each
 * subclass overrides only the single or multi-ad path it needs. Shared thresholds flag fixed sizes
 * that are too small.
 */
package quatevan.ads

import android.util.Size
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.isRelativeSize
import com.valvilio.android.ads.runa.AdView

abstract class BaseAdSizer(originalAdSize: Size) {

    val originalSize = originalAdSize

    val densitySize = Env.displayUtil.calcSizeByDensity(originalAdSize.width, originalAdSize.height).let { FloatSize(it.width, it.height) }

    open fun measureAll(widthMeasureSpec: Int, heightMeasureSpec: Int, ads: List<AdView>?): List<Pair<AdView, FloatSize>> = emptyList()

    open fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): FloatSize = FloatSize(0f, 0f)

    open fun onLayout(changed: Boolean, viewLeft: Int, viewTop: Int, viewRight: Int, viewBottom: Int) {}

    companion object {
        // Minimum sizes, scaled by the display density
        val minWidthThreshold = 30 * Env.data.density
        val minHeightThreshold = 10 * Env.data.density

        /**
         * Relative sizes are never counted as too small; only fixed values below the threshold
         * are.
         */
        fun isWidthTooSmall(size: Size): Boolean = !size.width.isRelativeSize() && size.width < minWidthThreshold
        fun isHeightTooSmall(size: Size): Boolean = !size.height.isRelativeSize() && size.height < minHeightThreshold
    }
}
