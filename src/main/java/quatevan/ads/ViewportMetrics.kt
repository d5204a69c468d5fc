/*
 * Captures viewport metrics once, at construction, from the real screen size and the target view;
 * subclasses read them.
 */
package quatevan.ads

import android.view.View
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.getCurrentNavigationBarHeight
import com.valvilio.android.ads.core.util.getStatusBarHeight

/**
 * Calculates Android viewport metrics based on its screen.
 */
open class ViewportMetrics(targetView: View) {

    protected val width = Env.displayUtil.screenUseCase.realScreenSize.intWidth

    protected val statusBarHeight = targetView.getStatusBarHeight()

    /**
     * Subtracts only the navigation bar; the status bar height is kept separate.
     */
    protected val usableHeight = Env.displayUtil.screenUseCase.realScreenSize.intHeight - targetView.getCurrentNavigationBarHeight()
}
