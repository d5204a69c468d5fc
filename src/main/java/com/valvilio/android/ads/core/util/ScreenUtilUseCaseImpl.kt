/*
 * Exposes display values through the older window APIs. Each value is computed on first read and
 * then cached, and density and real size both read the one display taken from the window service.
 */
package com.valvilio.android.ads.core.util

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

/**
 * Class to help with screen size calculations for SDK 30- which doesn't have new APIs yet.
 *
 */
class ScreenUtilUseCaseImpl(
        context: Context
) : ScreenUtilUseCase {

    override val display: Display by lazy {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay
    }

    override val density: Float by lazy {
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return@lazy metrics.density
    }

    override val statusBarHeight: Int by lazy {
        context.getStatusBarHeight()
    }

    override val navigationBarHeight: Int by lazy {
        context.getNavigationBarHeight()
    }

    override val realScreenSize: Bound by lazy {
        val screenSize = Point()
        // getRealSize gives the full display size, including areas under the system bars; the
        // rotation is read once at first access and stays cached.
        display.getRealSize(screenSize)
         Bound(screenSize.x, screenSize.y, display.rotation)
    }
}
