/*
 * Requests an interstitial bid for a spot and, when one arrives, hands the load listener a
 * RunaInterstitialAd that wraps the bid and the spot's bundled data. The spot and the bid-request
 * behaviour are delegated to the properties of the AdSpotSource passed in. The bid result goes
 * through a BannerResultHandler built with this controller as its ResultCallback. The companion
 * keeps one process-wide listener: RunaInterstitialAd.show stores it, showAd forwards the
 * displayed view's events to it, and dismiss notifies and clears it.
 */
package quatevan.ads

import android.app.Activity
import android.view.View
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.InterstitialAdListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import java.util.UUID

internal class InterstitialAdController(
    private val iInterstitialAd: AdSpotSource
) : InterstitialSpot by iInterstitialAd.spot,
    BidRequester2 by iInterstitialAd.spotType,
    ResultCallback<Bid> {

    /**
     * Generated once per controller, so every loadBid call from the same controller sends the same
     * id.
     */
    private val uuid = UUID.randomUUID().toString()

    private val bidHandler: BannerResultHandler<Bid> = BannerResultHandler(this)

    fun requestBid() {
        // Success responses go to bidHandler.validate and errors to bidHandler.onStateChanged; the
        // handler then calls back into onSuccess or onResult below.
        loadBid(
            AdSpotData(spotData.adSpotId, spotData.adSpotCode, properties = spotData.properties),
            uuid,
            { sut: ExtendedResponseHandler<Response<BidResponse>, Bid> -> bidHandler.validate(sut) },
            { _: Response<BidResponse>?, error: Error -> bidHandler.onStateChanged(error) })
    }

    override fun onSuccess(data: Bid) {
        loadListener?.onLoadSuccess(RunaInterstitialAd.create(spotData.toBundle(), ValueWrapper.wrap(data)))
    }

    /**
     * Every non-success outcome is reported as UNFILLED, whatever the body or state.
     */
    override fun onResult(body: Bid?, state: State) {
        loadListener?.onLoadFailure(ErrorState.UNFILLED)
    }


    companion object {
        /**
         * Set before RunaActivity starts, so the activity, which holds no reference to the ad
         * object, can still reach the app's listener.
         */
        var sharedListener: InterstitialAdListener? = null

        fun showAd(activity: Activity) {
            // The keys match those RunaInterstitialAd.show writes through startRunaActivity. A
            // missing bundle falls back to spot data with an empty id, but a missing bid throws.
            val data = activity.intent.getBundleExtra("com.valvilio.android.ads.runa.RunaActivity:1")?.toInterstitialAdSpotData() ?: InterstitialAdSpotData("")
            val bid = activity.getSerializableExtra("com.valvilio.android.ads.runa.RunaActivity:2")
            ?: error("Data is lost.")

            activity.setContentView(
                activity.createAdView(data, object :
                    AdStateListener() {
                    override fun onAdClosed() {
                        sharedListener?.onAdClosed()
                    }

                    // The view argument is replaced by null before forwarding, as in the load
                    // callbacks below.
                    override fun onClick(bannerView: View?, errorState: ErrorState?) {
                        sharedListener?.onClick(null, errorState)
                    }

                    override fun onLeftApplication() {
                        sharedListener?.onLeftApplication()
                    }

                    override fun onLoadFailure(bannerView: View?, errorState: ErrorState) {
                        sharedListener?.onLoadFailure(null, errorState)
                    }

                    override fun onLoadSuccess(bannerView: View?) {
                        sharedListener?.onLoadSuccess(null)
                    }

                }
                , bid)
            )
        }

        fun dismiss() {
            sharedListener?.onDismiss()
            // Cleared so that a later ad does not notify this listener.
            sharedListener = null
        }
    }

}
