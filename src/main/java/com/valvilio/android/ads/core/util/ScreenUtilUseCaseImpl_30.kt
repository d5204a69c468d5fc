/*
 * Supplies the same display values from the window metrics and insets APIs. Metrics and system-bar
 * insets resolve lazily, but the two bar heights are plain initialisers, so constructing the
 * object already reads both.
 */
package com.valvilio.android.ads.core.util

import android.content.Context
import android.graphics.Insets
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics

class ScreenUtilUseCaseImpl_30(context: Context) : ScreenUtilUseCase {
    private val mWindowMetrics: WindowMetrics by lazy {
        context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
    }
    private val mInsets: Insets by lazy {
        // Ignoring visibility makes the bar sizes report even while the bars are hidden.
        mWindowMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )
    }

    override val display: Display by lazy {
        context.getSystemService(DisplayManager::class.java)!!.getDisplay(Display.DEFAULT_DISPLAY)
    }

    override val density: Float by lazy {
        context.resources.displayMetrics.density
    }

    override val statusBarHeight: Int = mInsets.top

    override val navigationBarHeight: Int = mInsets.bottom

    override val realScreenSize: Bound by lazy {
        // The comparison is strict, so window bounds are used only above API 30; on API 30 itself
        // the display's real size is read.
        if (Build.VERSION_CODES.R < Build.VERSION.SDK_INT) {
            Bound(
                    mWindowMetrics.bounds.width(), mWindowMetrics.bounds.height(),
                    display.rotation
            )
        } else {
            val screenSize = Point()
            display.getRealSize(screenSize)
            Bound(screenSize.x, screenSize.y, display.rotation)
        }
    }
}
