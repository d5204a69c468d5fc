/*
 * Turns a banner's measure specs into a FloatSize, choosing the rule by AdSizeSpec. Fluid starts
 * from the ad's density-scaled width, while Standard starts from width or height depending on the
 * ad's shape. Custom and UnsafeCustom start from the banner view's customSize. Standard and most
 * Custom results go through Env.displayUtil.calcByDisplaySize before they are returned. The
 * display, navigation-bar and density values come from Env.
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

internal class AdaptiveBannerSizer(
    targetView: BannerAdClient,
    originalAdSize: Size,
    private val adSizeType: AdSizeSpec
) : BaseAdSizer(originalAdSize) {

    /**
     * Computed once when the sizer is built, so a later change in navigation-bar height is not
     * reflected; it caps only the fixed-height Custom case.
     */
    private val availableHeight = Env.data.displayHeight - (targetView as View).getCurrentNavigationBarHeight()
    /**
     * Read from the view on first use and cached, so later changes to customSize are not seen by
     * this sizer.
     */
    private val customWidth by lazy { targetView.customSize.width }
    private val customHeight by lazy { targetView.customSize.height }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): FloatSize {
        val width = widthMeasureSpec.toMeasuredFloat()
        val height = heightMeasureSpec.toMeasuredFloat()

        return when (adSizeType) {
            // Width is the smaller of the ad's density width and the offered width, then capped
            // again at display width; e.g. density 320, offered 400, display 360 gives 320.
            AdSizeSpec.Fluid -> sizeForMaxWidth(min(densitySize.width, width))
            AdSizeSpec.Standard -> {
                // A wider-than-tall ad such as 320x50 is sized from the offered width; a square or
                // tall ad such as 300x300 is sized from the offered height.
                val size = if (originalSize.height < originalSize.width) {
                    // 横幅優先のタイプ
                    sizeForWidth(width)
                } else {
                    // 縦幅優先のタイプ
                    sizeForHeight(height)
                }
                // Unlike Fluid, the Standard result is rescaled for the display before it is
                // returned.
                Env.displayUtil.calcByDisplaySize(size.width, size.height).toSize()
            }
            is AdSizeSpec.Custom -> {
                when {
                    // The two WRAP_CONTENT branches together cover every WRAP_CONTENT width,
                    // because the height is either relative or not.
                    customWidth == ViewGroup.LayoutParams.WRAP_CONTENT && customHeight.isRelativeSize() -> {
                        val w = min(densitySize.width, width).run { min(this, Env.data.displayWidth) }
                        val h = originalSize.calcHeightByRatio(w)
                        Env.displayUtil.calcByDisplaySize(w, h).toSize()
                    }
                    customWidth == ViewGroup.LayoutParams.WRAP_CONTENT && !customHeight.isRelativeSize() -> {
                        // Height is the least of the custom height, offered height and available
                        // screen height; e.g. custom 200, offered 500, available 1800 gives 200.
                        val h = min(customHeight.toFloat(), min(height, availableHeight))
                        val w = originalSize.calcWidthByRatio(h)
                        // If the ratio-derived width does not fit, the size is recomputed from the
                        // offered width, so the returned height can drop below the custom height.
                        if (width < w) {
                            // Not enough width: fit to the available width
                            FloatSize(width, originalSize.calcHeightByRatio(width))
                        } else {
                            FloatSize(w, h)
                        }
                    }
                    // Reached only with a fixed pixel width; e.g. offered 400, display 360, custom
                    // 300 gives a width of 300.
                    customWidth != ViewGroup.LayoutParams.MATCH_PARENT -> {
                        val w = min(width, Env.data.displayWidth).run { min(this, customWidth.toFloat()) }
                        val h = originalSize.calcHeightByRatio(w)
                        Env.displayUtil.calcByDisplaySize(w, h).toSize()
                    }
                    else -> {
                        // inner size of banner
                        sizeForWidth(width)
                    }
                }
            }
            is AdSizeSpec.UnsafeCustom -> {
                // Custom values are used as given, with no caps, ratio or display rescaling.
                FloatSize(customWidth.toFloat(), customHeight.toFloat())
            }
        }
    }

    /**
     * No layout work is done here; the call only logs the bounds.
     */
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

    /**
     * The height is used as given and the width follows the original ratio, with no cap, so the
     * width can exceed the offered width.
     */
    fun sizeForHeight(height: Float): FloatSize {
        val h = height
        val w = originalSize.calcWidthByRatio(h)
        return FloatSize(w, h)
    }
}
