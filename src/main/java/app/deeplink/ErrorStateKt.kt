/*
 * Reports whether the error state is exactly UNFILLED.
 */
package app.deeplink

import com.valvilio.android.ads.runa.ErrorState

internal fun ErrorState.isUnfilled(): Boolean = this == ErrorState.UNFILLED
