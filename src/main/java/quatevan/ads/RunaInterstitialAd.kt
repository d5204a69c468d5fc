/*
 * Holds a won bid and its spot bundle, and displays them by starting RunaActivity. show publishes
 * this ad's listener through InterstitialAdController.sharedListener before launching, because the
 * activity can reach the listener only there.
 */
package quatevan.ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Bundle
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.InterstitialAd
import com.valvilio.android.ads.runa.InterstitialAdListener
import java.io.Serializable

internal class RunaInterstitialAd private constructor(private val extras: Bundle,
                                                      private val adData: ValueWrapper<Serializable>
): InterstitialAd() {
    private var listener: InterstitialAdListener? = null

    override fun getInterstitialAdListener(): InterstitialAdListener? {
        return listener
    }

    override fun setInterstitialAdListener(listener: InterstitialAdListener?) {
        this.listener = listener
    }

    override fun show(activity: Activity) {
        try {
            InterstitialAdController.sharedListener = getInterstitialAdListener()
            activity.startRunaActivity(
                ":1" to extras,
                ":2" to adData
            )
        } catch (t: ActivityNotFoundException) {
            Logger.e("show", t)
            // Reset on failure, so a listener whose ad never showed is not left receiving events.
            InterstitialAdController.sharedListener = null
        }
    }

    companion object {
        fun create(data1: Bundle, data2: ValueWrapper<Serializable>): InterstitialAd {
            return RunaInterstitialAd(data1, data2)
        }
    }
}
