package com.valvilio.android.ads.core.util

import android.view.Display

/**
 * Class to help with screen size calculations.
 *
 */
interface ScreenUtilUseCase {

    /**
     * Gets current display of the window.
     *
     * @return {@link Display}
     */
    val display: Display

    /**
     * Gets the screen density.
     *
     * @return {float} display density
     */
    val density: Float

    /**
     * Gets height of status bar in pixel.
     *
     * @return {int} status bar height
     */
    val statusBarHeight: Int

    /**
     * Gets height of navigation bar.

     * @return {int} navigation bar height
     */
    val navigationBarHeight: Int

    /**
     * Gets this device's screen resolution.
     *
     * @return bounds of the screen for this device's resolution.
     */
    val realScreenSize: Bound
}
