/*
 * Only onLoadFailure always receives an ErrorState: the ErrorState passed to onClick may be null,
 * and so may the view arguments.
 */
package com.valvilio.android.ads.runa

import android.view.View

/**
 * The app's callbacks for one ad view; every callback does nothing unless overridden.
 */
abstract class AdStateListener {
    open fun onLoadSuccess(view: View?) {}

    open fun onLoadFailure(view: View?, errorState: ErrorState) {}

    open fun onClick(view: View?, errorState: ErrorState?) {}

    open fun onAdClosed() {}

    open fun onLeftApplication() {}
}
