/*
 * Turns a banner's measure specs into a FloatSize from the ad's original size and AdSizeSpec.
 * Fluid caps the width at the density width and display width, and derives the height from the
 * ad's ratio. Standard always follows the offered width, with no display rescaling. Custom reads
 * the view's customSize and caps it against the offered and display sizes. UnsafeCustom uses a
 * fixed custom width verbatim and falls back to the offered size otherwise.
 */
package quatevan.ads

import android.util.Size
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.getCurrentNavigationBarHeight
import com.valvilio.android.ads.core.util.isRelativeSize
import com.valvilio.android.ads.core.util.toMeasuredFloat
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import kotlin.math.min

internal class BannerSizer(
    targetView: BannerAdClient,
    originalAdSize: Size,
    private val adSizeType: AdSizeSpec
) : BaseAdSizer(originalAdSize) {

    /**
     * Fixed when the sizer is built; it limits only the Custom case whose width is WRAP_CONTENT
     * and whose height is not relative.
     */
    private val availableHeight = Env.data.displayHeight - (targetView as View).getCurrentNavigationBarHeight()
    /**
     * Lazily read and then cached, so customSize changes after the first Custom or UnsafeCustom
     * measure are ignored.
     */
    private val customWidth by lazy { targetView.customSize.width }
    private val customHeight by lazy { targetView.customSize.height }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): FloatSize {
        val width = widthMeasureSpec.toMeasuredFloat()
        val height = heightMeasureSpec.toMeasuredFloat()

        return when (adSizeType) {
            // E.g. a density width of 320 offered 300 gives 300, which sizeForMaxWidth then also
            // caps at display width.
            AdSizeSpec.Fluid -> sizeForMaxWidth(min(densitySize.width, width))
            // Standard ignores the height spec entirely: the width comes from the spec and the
            // height from the ratio.
            AdSizeSpec.Standard -> sizeForWidth(width)
            is AdSizeSpec.Custom -> {
                when {
                    // WRAP_CONTENT width with a relative height: the width is the least of the
                    // density width, offered width and display width.
                    customWidth == ViewGroup.LayoutParams.WRAP_CONTENT && customHeight.isRelativeSize() -> {
                        val w = min(densitySize.width, width).run { min(this, Env.data.displayWidth) }
                        val h = originalSize.calcHeightByRatio(w)
                        Env.displayUtil.calcByDisplaySize(w, h).toSize()
                    }
                    customWidth == ViewGroup.LayoutParams.WRAP_CONTENT && !customHeight.isRelativeSize() -> {
                        // The height is capped by the custom height, offered height and available
                        // height; if the width derived from it is wider than offered, the size is
                        // refitted from the offered width.
                        val h = min(customHeight.toFloat(), min(height, availableHeight))
                        val w = originalSize.calcWidthByRatio(h)
                        if (width < w) {
                            // Not enough width: fit to the available width
                            FloatSize(width, originalSize.calcHeightByRatio(width))
                        } else {
                            FloatSize(w, h)
                        }
                    }
                    // The WRAP_CONTENT cases are handled above, so this branch sees only fixed
                    // widths, capped by the offered width and display width.
                    customWidth != ViewGroup.LayoutParams.MATCH_PARENT -> {
                        val w = min(width, Env.data.displayWidth).run { min(this, customWidth.toFloat()) }
                        val h = originalSize.calcHeightByRatio(w)
                        // The rescaled result is returned, while the MATCH_PARENT branch below
                        // returns an unscaled offered-width size.
                        Env.displayUtil.calcByDisplaySize(w, h).toSize()
                    }
                    else -> {
                        // inner size of banner
                        sizeForWidth(width)
                    }
                }
            }
            is AdSizeSpec.UnsafeCustom -> {
                when {
                    // A fixed width, e.g. 250 with a custom height of 100, gives exactly 250x100;
                    // MATCH_PARENT or WRAP_CONTENT widths take the offered size instead.
                    customWidth != ViewGroup.LayoutParams.MATCH_PARENT && customWidth != ViewGroup.LayoutParams.WRAP_CONTENT -> {
                        FloatSize(customWidth.toFloat(), customHeight.toFloat())
                    }
                    else -> {
                        // inner size of banner
                        FloatSize(width, height)
                    }
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, viewLeft: Int, viewTop: Int, viewRight: Int, viewBottom: Int) {
        Logger.d("[Calc] onLayout: $changed, $viewLeft, $viewTop, $viewRight, $viewBottom")
    }

    /**
     * 指定したwidth（画面幅まで）から、高さをオリジナルのサイズ比から割り出して返す。
     *
     * @return width と height
     */
    fun sizeForMaxWidth(width: Float): FloatSize {
        val w = min(width, Env.data.displayWidth)
        return (w to originalSize.calcHeightByRatio(w)).let { FloatSize(it.first, it.second) }
    }

    /**
     * 指定したwidthをそのまま使い、高さをオリジナルのサイズ比から割り出して返す。
     *
     * @param width view width
     * @return width と height
     */
    fun sizeForWidth(width: Float): FloatSize {
        val w = width
        val h = originalSize.calcHeightByRatio(w)
        return FloatSize(w, h)
    }
}
