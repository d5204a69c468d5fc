package com.valvilio.android.ads.core.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * A helper class to calculate the size of the screen and adapt view to display
 */
@Suppress("TooManyFunctions")
class DisplayUtil(context: Context) {
    /**
     * The implementation is picked once, when this object is built, from the running API level.
     */
    val screenUseCase: ScreenUtilUseCase =
        if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
            ScreenUtilUseCaseImpl_30(context)
        } else {
            // use < API 30 implementation
            ScreenUtilUseCaseImpl(context)
        }
    /**
     * get real screen size
     */
    val screenSize: Bound by lazy { screenUseCase.realScreenSize }
    /**
     * Calculates size fit size
     *
     * @return view bounds after expansion
     */
    fun calcByDisplaySize(width: Float, height: Float): Bound {
        // Width is fitted first; if the scaled height still exceeds the screen, the recursion then
        // fits height. Screen 1080x1920 with 2160x4000 becomes 1080x2000, then about 1036.8x1920.
        val bound = if (screenSize.width < width) {
            calcHeightByRatio(width, height)
        } else if (screenSize.height < height) {
            calcWidthByRatio(width, height)
        } else {
            // This result uses the screen orientation, not the rotation passed by the other
            // helpers.
            return Bound(width, height, screenSize.orientation)
        }
        return calcByDisplaySize(bound.width, bound.height)
    }
    fun calcByDisplaySize(width: Int, height: Int): Bound {
        return calcByDisplaySize(width.toFloat(), height.toFloat())
    }
    /**
     * Calculates by expanding the view width to the full width of the screen.
     *
     * @return view bounds after expansion
     */
    fun calcHeightByRatio(width: Float, height: Float): Bound {
        // Keeps the aspect ratio; 540x300 on a 1080-wide screen becomes 1080x600. A zero width
        // divides to infinity.
        val newHeight = height * screenSize.width / width
        return Bound(screenSize.width, newHeight, screenSize.orientation)
    }
    fun calcHeightByRatio(width: Int, height: Int): Bound {
        return calcHeightByRatio(width.toFloat(), height.toFloat())
    }
    /**
     * Convert size(width and height) in dp to pixel on real screen
     *
     * @param width  px define in design pixel On mocup
     * @param height px define in design pixel On mockup
     * @return view bounds on real screen
     */
    fun calcSizeByDensity(width: Int, height: Int): Bound {
        // calculate how much density is difference between mockup and current display
        return Bound(
            width * screenUseCase.density,
            height * screenUseCase.density,
            screenUseCase.display.getRotation()
        )
    }
    /**
     * Calculates by expanding the view height to the full height of the screen.
     *
     * @return view bounds after expansion
     */
    fun calcWidthByRatio(width: Float, height: Float) =
        Bound(
            width * screenSize.height / height, screenSize.height,
            screenSize.orientation
        )
    /**
     * calculates usable screen size
     *
     * @return usable screen size
     */
    fun getUsableScreenSize(view: View): Bound {
        return screenUseCase.realScreenSize.run {
            val realScreenSize = this
            // Unlike screenSize, this reads the real size again on every call and subtracts the
            // current navigation bar height.
            val height = realScreenSize.height - view.getCurrentNavigationBarHeight()
            Bound(realScreenSize.width, height, realScreenSize.rotation)
        }
    }
    /**
     * get screen density
     */
    val density: Float
        get() = screenUseCase.density
    /**
     * get screen ppi
     */
    val ppi: Float
        get() {
            // Diagonal pixels divided by diagonal inches; 1080x1920 over 5.0 inches gives about
            // 440.6.
            val inInch = displayInch
            val screenSize = this.screenSize
            return (
                sqrt(
                    (screenSize.width * screenSize.width +
                            screenSize.height * screenSize.height).toDouble()
                ) / inInch
                ).toFloat()
        }
    /**
     * get display inch
     */
    val displayInch: Double
        get() {
            val displayMetrics = DisplayMetrics()
            screenUseCase.display.getMetrics(displayMetrics)
            val screenSize = this.screenSize
            // Each axis is divided by its own dpi because xdpi and ydpi can differ.
            return sqrt(
                (screenSize.width / displayMetrics.xdpi.toDouble()).pow(2.0) +
                        (screenSize.height / displayMetrics.ydpi.toDouble()).pow(2.0)
            )
        }
}
