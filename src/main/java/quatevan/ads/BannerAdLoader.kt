/*
 * Loads bids for a set of banner ad views and tracks how each view ends up. load() hands the
 * clients' ad spot data to the bid requester, and the result goes to a BidResultHandler that
 * reports back through this class's ResultCallback methods, onSuccess or onResult. Those methods
 * register bid handlers on each view's bindable. Completion then arrives through onAdViewReady or
 * onLoadFailure, which share the ready list and the failure count. When those two together equal
 * the client count, the state listener gets onAllLoadsFinished. Lookups for clients, the listener
 * and extras go to the provider's loader state.
 */
package quatevan.ads

import android.os.Bundle
import android.view.View
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.BaseAdView
import com.valvilio.android.ads.runa.track.Track
import java.util.UUID

class BannerAdLoader(private val adLoader: AdLoader, iAdLoader: BannerLoaderProvider) :
    AdLoaderStateListener(), LoaderState,
    ResultCallback<Array<AdLoaderValidationResult>>, AdReservable.Reservation<AdView> {
    /**
     * Only PendingState makes isLoading() true. load() sets it before requesting bids, onSuccess
     * and onResult move it to ClosedState, and a request that throws puts it back to IdleState.
     */
    private var state: SimpleState = SimpleState.IdleState
    private val config: BidRequester2 = iAdLoader.loaderOptions
    /**
     * Counts the views that failed in the current load. load() resets it, and together with
     * adViews.size it decides completion in notifyIfComplete.
     */
    private var failureCount = 0
    /**
     * Generated once per loader instance, so every load() from the same loader sends the same
     * session id.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val validator = BidResultHandler<Response<BidResponse>, Array<AdLoaderValidationResult>>(this)
    private val delegate = iAdLoader.loaderState
    /**
     * load() swaps in a fresh list rather than clearing this one, so a list obtained before a
     * reload keeps its old entries.
     */
    var adViews: ArrayList<BannerAdClient> = ArrayList()
        private set

    override val clients: Array<BannerAdClient>
        get() = delegate.clients

    override val stateListener: AdLoaderStateListener?
        get() = delegate.stateListener

    override val extras: Bundle
        get() = delegate.extras

    /**
     * A successful result is stored and forwarded as a load success, while a failed one is only
     * counted as a failure. Both paths then check for completion.
     */
    override fun onAdViewReady(result: Result<AdView>) {
        try {
            val value = result.getOrThrow()
            adViews.add(value)
            onLoadSuccess(value)
        } catch (e: Throwable) {
            failureCount++
        }
        notifyIfComplete()
    }

    /**
     * Registers one handler per validation result on each client's bindable, and a handler acts
     * only when the id passed in equals its bid's impid. For a valid bid, this loader is
     * registered as the AdReservable callback before the bid is passed to the success function.
     */
    override fun onSuccess(data: Array<AdLoaderValidationResult>) {
        for (adView in clients) {
            val loader = (adView as BaseAdView).getBindable()
            var exist = false
            data.forEach {
                val isValid = it.isValid
                val bid = it.bid
                val error = it.error
                if (isValid) {
                    loader.registerHandler<Bid> { id, success ->
                        if (id == bid.impid) {
                            exist = true
                            if (loader is AdReservable<*>) {
                                @Suppress("UNCHECKED_CAST")
                                (loader as AdReservable<AdView>).registerCallback(this)
                            }
                            success.invoke(bid)
                        }
                    }
                } else {
                    loader.registerHandlerWithArgs<Bid?, Any?> { id, failure ->
                        if (id == bid.impid) {
                            exist = true
                            failure.invoke(bid, error)
                        }
                    }
                }
            }
            // No bid matched this ad view, so it is reported as having no content.
            if (!exist) {
                Logger.d("Not Exist : ${adView.adSpotId}")
                Logger.d("Not Exist : ${adView.adSpotCode}")
                loader.registerHandlerWithArgs<Bid?, Any?> { id, failure ->
                    failure.invoke(null, AdError.NoContentError())
                }
            }
        }
        state = SimpleState.ClosedState
    }

    /**
     * On this failure path, every result is registered as a failure handler on every client
     * without checking the impid. With no results at all, each client gets the error state
     * instead.
     */
    override fun onResult(results: Array<AdLoaderValidationResult>?, error: State) {
        val adViews = clients
        for (adView in adViews) {
            val loader = (adView as BaseAdView).getBindable()
            if (results != null) {
                for (result in results) {
                    val bid = result.bid
                    val ex = result.error
                    loader.registerHandlerWithArgs<Bid?, Any?> { _, failure ->
                        failure.invoke(bid, ex)
                    }
                }
            } else {
                loader.registerHandlerWithArgs<Bid?, Any?> { _, failure ->
                    failure.invoke(null, error)
                }
            }
        }
        // The local adViews here is the client array, not the ready-view list. With no clients, no
        // handler is registered, so completion is checked directly.
        if (adViews.isEmpty()) {
            notifyIfComplete()
        }
        state = SimpleState.ClosedState
    }

    private fun notifyIfComplete() {
        // With 3 clients, 2 ready views and 1 failure give 2 + 1 = 3, so the listener gets the 2
        // views. With 3 failures it gets an empty list.
        if (adViews.size + failureCount == clients.size) {
            if (adViews.size > 0) {
                stateListener?.onAllLoadsFinished(adLoader, adViews.map { it as AdView })
            } else {
                stateListener?.onAllLoadsFinished(adLoader, emptyList())
            }
        }
    }

    fun isLoading(): Boolean {
        return state == SimpleState.PendingState
    }

    fun load() {
        if (isLoading()) {
            Logger.warn("Still loading ad.")
            return
        }

        // Rejecting here reports an AdViewError through the validator and leaves the state
        // unchanged, so no request is made.
        if (clients.isEmpty()) {
            Logger.error("Must be add one or more AdViews.")
            validator.onStateChanged(AdError.AdViewError(
                    ErrorDetail(null, null, null, "Must be add one or more AdViews."), true
                )
            )
            return
        }

        adViews = ArrayList()
        failureCount = 0

        clients.setToAll(this)

        try {
            state = SimpleState.PendingState
            // The success callback goes to validator.validate and the failure callback to
            // validator.onStateChanged.
            config.loadBids(
                this.clients.toAdSpotDataArray(),
                sessionId,
                extras,
                { validator.validate(it) },
                { _, e -> validator.onStateChanged(e) }
            )
        } catch (e1: Exception) {
            // A request that throws leaves nothing pending, so the state returns to Idle and
            // another load() is allowed.
            state = SimpleState.IdleState
            try {
                // Joins the non-blank ad spot ids with ", ", so ids a, blank and b give "a, b".
                // When every id is blank, the message becomes "AdSpotID is empty." instead.
                val useIds = StringBuilder()
                clients.forEach {
                    if (it.adSpotId.isNotBlank()) {
                        if (useIds.isEmpty()) {
                            useIds.append(it.adSpotId)
                        } else {
                            useIds.append(", ").append(it.adSpotId)
                        }
                    }
                }
                val ids = useIds.toString()
                val message = if (ids.isNotBlank()) {
                    "All included IDs are $ids"
                } else {
                    "AdSpotID is empty."
                }
                // clients[0] exists here because load() has already returned for an empty client
                // array.
                Track.error(ids, clients[0].sessionId, "AdLoaderModel|load", e1, message)
                validator.onStateChanged(AdError.OtherError(
                        ErrorDetail(
                            null, e1, null, "Occurred an unknown error."
                        ), true
                    )
                )
            } catch (e: Throwable) {
                // This inner catch keeps failures in tracking or reporting from escaping load().
                Logger.e("Occurred error", e)
            }
        }
    }

    override fun onAdClosed() {
        stateListener?.onAdClosed()
    }

    override fun onClick(rootView: View?, errorState: ErrorState?) {
        stateListener?.onClick(rootView, errorState)
    }

    override fun onLeftApplication() {
        stateListener?.onLeftApplication()
    }

    /**
     * Exceptions from the listener are logged and swallowed, so the failure is still counted and
     * completion is still checked.
     */
    override fun onLoadFailure(view: View?, errorState: ErrorState) {
        try {
            stateListener?.onLoadFailure(view, errorState)
        } catch (e: Exception) {
            Logger.e("onLoadFailure", e)
        }
        failureCount++
        notifyIfComplete()
    }

    /**
     * Unlike onLoadFailure, this does not change the counts, because onAdViewReady adds the view
     * itself.
     */
    override fun onLoadSuccess(view: View?) {
        try {
            stateListener?.onLoadSuccess(view)
        } catch (e: Exception) {
            Logger.e("onLoadSuccess", e)
        }
    }
}
