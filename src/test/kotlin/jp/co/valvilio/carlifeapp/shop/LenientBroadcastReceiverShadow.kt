/*
 * Wraps the shadow's broadcast delivery so that only an IllegalStateException whose message is
 * exactly "Broadcast already finished" is swallowed; any other exception is rethrown unchanged.
 */
package jp.co.valvilio.carlifeapp.shop

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBroadcastReceiver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric hands a receiver the pending result when a broadcast is posted, not when it runs: two
 * broadcasts queued for one receiver (the progress dialog's show then hide) share the later result,
 * and the second delivery finds it finished. A device finishes each on its own; here the second
 * finish is let pass.
 */
@Implements(BroadcastReceiver::class)
class LenientBroadcastReceiverShadow : ShadowBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent, abort: AtomicBoolean) {
        try {
            super.onReceive(context, intent, abort)
        } catch (e: IllegalStateException) {
            // The match is on the exact message text, so any change in that wording lets the
            // exception through again.
            if (e.message != "Broadcast already finished") throw e
        }
    }
}
