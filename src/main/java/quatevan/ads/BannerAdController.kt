/*
 * Drives one banner ad inside a view group, from the bid request through rendering to teardown.
 * loadAd checks the spot identifiers and any custom size, marks the load pending and passes the
 * loader's results to a result handler built on this controller. registerHandler forwards Bid
 * values to onSuccess, and registerHandlerWithArgs forwards State failures to onResult. onSuccess
 * stores the bid, builds the sizer, sets up viewability and loads the markup into a hidden web
 * view. When that content reports LOADED, onAdAttached shows the views, removes older web views,
 * starts viewable observation and completes any reservation. loadState, isRendered and bid are
 * shared across these paths, and onFinish unregisters everything and releases the web view.
 */
package quatevan.ads

import android.content.ActivityNotFoundException
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.ceilToInt
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.presentation.view.BannerWebView
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.key.AdKeys
import com.valvilio.android.ads.runa.track.AdEventType
import com.valvilio.android.ads.runa.track.Track
import java.io.Serializable
import java.util.UUID

/**
 * The implementation for AdView used on the application.
 */
internal class BannerAdController(private val bannerAd: ComponentFactory) : AdViewBase(), BannerHost by bannerAd.host,
    View.OnAttachStateChangeListener, AdEventListener<Bid>, AdViewCallbacks, AdReservable<AdView>, AdTarget {

    /** The status of whether to render successfully or not. */
    private var isRendered: Boolean = false

    /**
     * True only after onAdAttached gets past its view setup and viewability steps; onResult sets
     * it back to false, so a failed reload reports false even if an earlier ad had rendered.
     */
    override fun isLoaded(): Boolean = isRendered

    /** The object that is converted into layout size. */
    private var layoutManager: BaseAdSizer? = null

    /** One UUID is generated for each instance. */
    private val sessionId = UUID.randomUUID().toString()

    /** When making additional advertising requests from within the SDK, the ID of this session is set as Ad_IMP_ID. */
    override fun getSpotId(): String = sessionId

    /** The value for the ability to load ads. */
    private var loadState: SimpleState = SimpleState.IdleState

    /** The listener that is overridden by developer. */
    private var extraListener: AdStateListener? = null

    /** The bid response. */
    private var bid: Bid? = null

    /** The thing for viewability. */
    private val viewability: AdViewController by lazy { bannerAd.cache }

    /** The observer for viewability. */
    private val viewableValidator: ObservableTarget<String> by lazy { bannerAd.spotProvider }

    /**
     * Kotlin runs this block in declaration order, so the properties declared after it (tagClicks,
     * stateDispatcher, attachTracker, sizeType) are not yet set while it runs.
     */
    init {
        ApplicationObserver.addListener(activityContext, this)
        // Removing before adding means this controller is registered at most once as an attach
        // listener, however often the block is reached for the same view group.
        viewGroup.removeOnAttachStateChangeListener(this)
        viewGroup.addOnAttachStateChangeListener(this)
    }

    /** The flag of whether click action is delegated or not. */
    private val tagClicks: Boolean = extras.isEnableClickDelegation()

    /** The result handler to process bid request results. */
    private val stateDispatcher: BannerResultHandler<Bid> = BannerResultHandler(this)

    /** The listener for detecting the AdView attachment. */
    private val attachTracker: AttachListenerRegistrar = AttachListenerRegistrar(activityContext)

    /** The volatile size for AdView. */
    private var sizeType: AdSizeSpec = when (adSize) {
        // Maps the public size mode to the internal spec; for example AdSize.CUSTOM with adWidth
        // 320 and adHeight 50 becomes Custom(Size(320, 50)), which loadAd checks against the
        // sizer's minimum.
        AdSize.DEFAULT -> AdSizeSpec.Fluid
        AdSize.ASPECT_FIT -> AdSizeSpec.Standard
        AdSize.CUSTOM -> AdSizeSpec.Custom(Size(adWidth, adHeight))
        AdSize.UNSAFE_CUSTOM -> AdSizeSpec.UnsafeCustom(Size(adWidth, adHeight))
    }

    /** The value of reservation to perform loadAd() and onLoadSuccess asynchronously. */
    private var reservation: AdReservable.Reservation<AdView>? = null

    /**
     * This is executed during activity invoked process.
     */
    override fun onAttach() {
        val placementId = adSpotId
        // The leave-application callbacks run only when the spot flags report this spot as
        // pending; media is paused either way.
        if (AdSpotFlags.instance().isPending(placementId)) {
            // Both listeners share one try block, so an exception from stateListener means
            // extraListener is not called.
            try {
                stateListener?.onLeftApplication()
                extraListener?.onLeftApplication()
            } catch (e: Exception) {
                Logger.error("You got the error in onLeftApplication.", e)
                Track.error(adSpotId, bid?.id, "AdViewModel|onLeftApplication", e)
            }
        }
        pauseMedia()
    }

    /**
     * This is executed during activity invoked process.
     */
    override fun onImpression() {
        // Only the viewability controller is torn down here; no listener is notified and nothing
        // is tracked.
        viewability.destroy()
    }

    /**
     * This is executed during activity invoked process.
     */
    override fun onLoaded() {
        // CLOSE_AD is tracked on every call, but the closed callbacks run only when consume
        // returns true for this spot; onAdClick is the place that calls markShown.
        Track.adView(sessionId, adSpotId, AdEventType.CLOSE_AD)
        if (AdSpotFlags.instance().consume(adSpotId)) {
            try {
                stateListener?.onAdClosed()
                extraListener?.onAdClosed()
            } catch (e: Exception) {
                Logger.error("You got the error in onAdClosed.", e)
                Track.error(adSpotId, bid?.id, "AdViewModel|onResumeApplication", e)
            }
        }
        resumeMedia()
    }

    override fun onFragmentResumed(fragmentName: String) {
        // Resumes media without any listener call or flag check, unlike onLoaded.
        Logger.d("FragmentState - onResumeFragment[$adSpotId] : $fragmentName")
        resumeMedia()
    }

    /**
     * This is executed during fragment invoked process.
     */
    override fun onFragmentPaused(fragmentName: String) {
        Logger.d("FragmentState - onPauseFragment[$adSpotId] : $fragmentName")
        pauseMedia()
    }

    /**
     * This is executed during fragment invoked process.
     */
    override fun onFragmentViewDestroyed(fragmentName: String) {
        Logger.d("FragmentState - onDestroyedFragmentView[$adSpotId] : $fragmentName")
        // Stops viewable observation and the viewability controller but leaves the web view
        // attached; release in onFinish removes it.
        viewableValidator.finishObserving()
        viewability.destroy()
    }

    /**
     * Recycle this class.
     */
    override fun onFinish() {
        // Consuming the flag here clears it without firing onAdClosed.
        AdSpotFlags.instance().consume(adSpotId)
        ApplicationObserver.removeListener(viewGroup.context, this)
        // The unregister failure is caught so that the attach listener is still removed and
        // release still runs.
        try {
            attachTracker.unregisterListener()
        } catch (e: Exception) {
            Logger.error("Cannot call un-register listener properly", e)
        }
        viewGroup.removeOnAttachStateChangeListener(this)
        release()
    }

    /** Observes the bid response. */
    override fun <T> registerHandler(onSuccess: (String, (T) -> Unit) -> Unit) {
        // The callback drops any value that is not a Bid, so the handler only reaches onSuccess
        // with a real bid.
        onSuccess(getSpotId()) { value: T ->
            if (value is Bid) {
                onSuccess(value)
            }
        }
    }

    /** Observes the bid failure. */
    override fun <T, R> registerHandlerWithArgs(onFailure: (String, (T, R) -> Unit) -> Unit) {
        onFailure(getSpotId()) { value: T, e: R ->
            if (e is State && e is RuntimeException) {
                if (value is Bid) {
                    onResult(value, e)
                } else {
                    onResult(null, e)
                }
            }
        }
    }

    /** Changes the size type to the given custom size. */
    override fun onLayoutChanged(width: Int, height: Int) {
        // Only the spec is replaced; an existing sizer keeps the spec it was built with until the
        // next onSuccess, while the next loadAd size check and getPreferredSize already see the
        // new Custom value.
        sizeType = AdSizeSpec.Custom(Size(width, height))
    }

    /** Create an outer webview instance. */
    private fun createOuterWebView(): BannerWebView {
        val webView = createWebView()
        // The web view starts GONE and unfocusable so it neither shows nor takes focus while
        // loading; onAdAttached later makes it visible.
        webView.visibility = View.GONE
        webView.clearFocus()
        webView.isFocusable = false
        webView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // The result handler listens to the web view's state, which is how rendering events reach
        // this controller.
        webView.setRunaStateListener(stateDispatcher)
        return webView
    }

    override fun onSuccess(bid: Bid) {
        Logger.d("Bid SessionID: ${bid.id}")
        Logger.d("AdView - bidresponse original Width : ${bid.w}")
        Logger.d("AdView - bidresponse original Height : ${bid.h}")
        // The bid is stored first so that error tracking, getMinimumSize and the viewable action
        // below all see it.
        this.bid = bid
        Track.adView(sessionId, adSpotId, AdEventType.RESPONSE_SUCCESS)
        getLoaderExtras().saveAdvertiserIds(bid)
        // The cast and the sizer creation sit outside every try block, so an exception here leaves
        // onSuccess before any web view is created.
        layoutManager = bannerAd.createLoader(viewGroup as AdView, bid.toSize(), sizeType)
        try {
            // Viewability setup has its own try block; a failure is only tracked and rendering
            // still goes ahead.
            viewability.init(activityContext2)
            bid.ext?.let { extend ->
                viewability.setLoggingEnabled(!extend.viewabilityProviderUrl.isNullOrBlank())
                if (!extend.viewabilityProviderUrl.isNullOrBlank()) {
                    viewability.loadUrl(extend.viewabilityProviderUrl)
                } else {
                    Logger.warn("Viewability provider url is blank.")
                }
            }
        } catch (e: Exception) {
            Track.error(adSpotId, bid.id, "AdViewModel|onLoadSuccess|openMeasurement", e)
        }
        try {
            createOuterWebView().apply {
                initializeScale(sizeType, bid.toSize())
                tag = bid.id
                // With no markup the load state returns to Idle and the reservation fails;
                // return@apply skips attaching and loading, but the measured URL below is still
                // sent.
                val html = bid.adm ?: run {
                    loadState = SimpleState.IdleState
                    reservation?.onAdViewReady(Result.failure(IllegalStateException("The bid has no markup.")))
                    return@apply
                }
                // addWebView inserts at index 0, so the newest web view is the first child and
                // earlier ones move to index 1 and beyond.
                addWebView(this)
                // The container stays INVISIBLE while the markup loads; onAdAttached sets it to
                // VISIBLE.
                if (viewGroup is AdView) (viewGroup as AdView).visibility = View.INVISIBLE
                loadAdHtml(
                    RunaInitializer.webViewBaseUrl,
                    viewability.url,
                    html,
                    "text/html; charset=utf-8",
                    "utf-8",
                    null,
                )
            }
        } catch (e: Exception) {
            // A web view failure becomes a WebViewError through the result handler instead of
            // leaving this method.
            stateDispatcher.onStateChanged(
                AdError.WebViewError(
                    ErrorDetail(reason = e, message = "Occurred an error in internal WebView."),
                    true
                )
            )
            Track.error(adSpotId, bid.id, "AdViewModel|onLoadSuccess|BannerWebView|launch", e)
        }
        try {
            // The measured URL is sent whether or not the markup step succeeded, in its own try
            // block.
            bid.ext?.let { extend ->
                if (!extend.measuredUrl.isNullOrBlank()) {
                    bannerAd.requestFactory.send(extend.measuredUrl)
                }
            }
        } catch (e: Exception) {
            Logger.e("Occurred an error on onLoadSuccess", e)
            Track.error(adSpotId, bid.id, "AdViewModel|sendImpression", e)
        }
    }

    override fun onResult(bid: Bid?, state: State) {
        // Returning to Idle lets loadAd run again; the reservation is not completed on this path.
        loadState = SimpleState.IdleState
        viewGroup.visibility = View.INVISIBLE
        viewableValidator.finishObserving()
        Track.adView(sessionId, adSpotId, AdEventType.RESPONSE_FAILED)
        try {
            isRendered = false
            val errorState = state.toErrorState()
            // Both listeners share one try block, so an exception from stateListener means
            // extraListener does not hear of the failure.
            stateListener?.onLoadFailure(viewGroup as AdView, errorState)
            extraListener?.onLoadFailure(viewGroup as AdView, errorState)
        } catch (e: Exception) {
            Logger.error("You got the error in onLoadFailure", e)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        Logger.d("[OnAttachStateChangeListener] AttachedToWindow : $adSpotId / ${findWebView()?.tag}")
        try {
            // Registration runs on every attach and again in onAdAttached's finally block;
            // failures are only logged.
            attachTracker.registerListener(viewGroup, this)
        } catch (e: Exception) {
            Logger.error("Cannot call register listener properly", e)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        Logger.d("[OnAttachStateChangeListener] ViewDetachedFromWindow : ${findWebView()?.tag}")
    }

    /** The implementation for onClick of BaseAd. */
    override fun onAdClick(view: View, clickUrl: String, bid: Bid?) {
        // errorState stays null on success; only an ActivityNotFoundException reported by
        // trackClick turns it into TRANSITION_ERROR, and other reported errors leave it unchanged.
        var errorState: ErrorState? = null
        try {
            Logger.d("onAdClick() : $adSpotId")
            Logger.info("Clicked ad : $adSpotId ")
            AdSpotFlags.instance().markShown(adSpotId)
            // With click delegation on, no navigation happens here; instead the click URL is set
            // as the AdView's tag for the listeners to read.
            if (!tagClicks) {
                bannerAd.viewFactory.trackClick(activityContext2, clickUrl) { error: Exception, _: String ->
                    if (error is ActivityNotFoundException) {
                        errorState = ErrorState.TRANSITION_ERROR
                        Logger.error("Failed click ad.", error)
                    }
                }
            }
            // CLICK is tracked only when nothing above threw; an exception jumps to the catch with
            // INTERNAL_ERROR.
            Track.adView(sessionId, adSpotId, AdEventType.CLICK)
        } catch (e: Exception) {
            errorState = ErrorState.INTERNAL_ERROR
            Logger.error("Occurred an error on onAdClick.", e)
            Track.error(adSpotId, this.bid?.id, "AdViewModel|onAdClick", e)
        } finally {
            // The finally block always notifies the listeners, passing whatever error state was
            // collected, even after an internal error.
            try {
                val adView = viewGroup as AdView
                if (tagClicks) {
                    adView.setTag(clickUrl)
                }
                stateListener?.onClick(adView, errorState)
                extraListener?.onClick(adView, errorState)
            } catch (e: Exception) {
                Logger.error("You got the error in onClick of AdView.", e)
            }
        }
    }

    /** Handles the state of the rendered content. */
    override fun onAdEvent(view: View, videoState: AdEventListener.AdEvent) {
        when (videoState) {
            // Only LOADED triggers onAdAttached; every other event is ignored.
            AdEventListener.AdEvent.LOADED -> onAdAttached(view)
            else -> {}
        }
    }

    /** Whether an ad is loading. */
    override fun isExpired(): Boolean = isLoading()

    /**
     * PendingState is set only in loadAd; onAdAttached moves it to ClosedState, while onResult and
     * a bid without markup move it to IdleState.
     */
    fun isLoading(): Boolean = loadState == SimpleState.PendingState

    /**
     * A simple implementation to set local overriding ad state listener.
     */
    override fun setAdStateListener(listener: AdStateListener) {
        // Only one extra listener is kept; a later call replaces the earlier one.
        this.extraListener = listener
    }

    /** Inject the bid data. */
    override fun setData(data: Serializable) {
        // Accepts a ValueWrapper holding a Bid or a Bid itself; a wrapped value of another type is
        // logged and ignored, and any other data is ignored silently.
        val bid = when (data) {
            is ValueWrapper<*> -> try {
                @Suppress("UNCHECKED_CAST")
                ValueWrapper.unwrap(data as ValueWrapper<Any?>) as Bid
            } catch (e: Exception) { Logger.e("Type is mismatch.", e); null }
            is Bid -> data
            else -> null
        }
        // The injected bid is rendered straight through onSuccess, without loadAd, so loadState is
        // never set to pending on this path.
        bid?.apply { onSuccess(this) }
    }

    /**
     * Sets the reservation to be completed when the rendering finishes.
     */
    override fun registerCallback(reservation: AdReservable.Reservation<AdView>) {
        // A single reservation is kept and never cleared after completion, so a later render
        // reports to the same reservation again.
        this.reservation = reservation
    }

    /** Layout AdView. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Before the first bid there is no sizer and layout is a no-op.
        layoutManager?.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Adds [view] into [viewGroup].
     */
    private fun addWebView(view: WebView) = viewGroup.apply { addViewInternal(view, 0, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)) }

    /** Release this adView. */
    private fun release() {
        // Observation stops before the web view is killed, then every child, not only the web
        // view, is removed.
        viewableValidator.finishObserving()
        val webView = findWebView()
        webView?.kill()
        viewGroup.removeAllViewsInternal()
    }

    /** Removes the old web views placed after the first child. */
    private fun removeOldChildViews(): RunaAdViewGroup {
        // Inside this block, visibility and childCount refer to the view group; onAdAttached sets
        // it VISIBLE just before calling here so the check passes.
        with(viewGroup) {
            Logger.d("[jdoe] current children : $childCount")
            // The newest web view sits at index 0, so with three children the one at index 1 is
            // killed and removed, then the next one shifts into index 1, until one child remains;
            // a throw stops the loop.
            while (1 < childCount) {
                val target = getChildAt(1)
                try {
                    if (target is BannerWebView && visibility == View.VISIBLE) {
                        target.kill()
                        removeViewAtInternal(1)
                    }
                } catch (e: Throwable) {
                    Logger.e("Destroy webview.", e)
                    Track.error(this@BannerAdController.adSpotId, bid?.id, "AdViewModel|removeOldChildView", e)
                    break
                }
            }
            return this
        }
    }

    /**
     * width and height are measure specs and widthSize and heightSize the suggested sizes, given
     * to View.getDefaultSize in its (size, measureSpec) order.
     */
    override fun measureSize(width: Int, widthSize: Int, height: Int, heightSize: Int): Size {
        val desired = Size(
            View.getDefaultSize(widthSize, width),
            View.getDefaultSize(heightSize, height)
        )
        // The default size is returned when there is no child, no sizer, a non-positive density
        // size, or a non-positive measured size.
        val child = viewGroup.getChildAt(0) ?: return desired
        fun resize(w: Int, h: Int): Size {
            child.layout(0, 0, w, h)
            return Size(w, h)
        }
        val layoutManager = layoutManager ?: return desired
        if (0f >= layoutManager.densitySize.width || 0f >= layoutManager.densitySize.height) return desired
        with(layoutManager.measure(width, height)) {
            if (0f >= this.width || 0f >= this.height) return@measureSize desired
            // Otherwise the first child is laid out at the measured size converted with ceilToInt,
            // and that same size is returned.
            return resize(this.width.ceilToInt(), this.height.ceilToInt())
        }
    }

    /** Finds the current web view. */
    private fun findWebView(): BannerWebView? =
        if (viewGroup.childCount > 0) {
            // Only the first child counts as the current web view, which matches addWebView
            // inserting at index 0.
            val targetView = viewGroup.getChildAtInternal(0)
            if (targetView is BannerWebView) targetView else null
        } else null

    /** Validate viewability. */
    private fun validateViewability(sessionId: String, viewableSuccess: (String) -> Unit) {
        // Observation starts only for a visible container, a non-blank ID and an ID the validator
        // is not already observing.
        if (viewGroup.visibility == View.VISIBLE && sessionId.isNotBlank() && !viewableValidator.isObserving(sessionId)) {
            try {
                val tag = viewableValidator.getTag()
                // A fresh observation starts when the validator is inactive, has no tag, or
                // carries this same ID; otherwise observe is used next to the active tag.
                if (!viewableValidator.isActive() || tag.isEmpty() || sessionId == tag) {
                    viewableValidator.startObserving(sessionId, viewableSuccess)
                } else {
                    viewableValidator.observe(sessionId, viewableSuccess)
                }
            } catch (e: Exception) {
                Logger.error("Occurred an error on viewableValidation", e)
                Track.error(adSpotId, bid?.id, "AdViewModel|performViewabilityValidation", e)
            }
        }
    }

    /** Resumes the media of the current web view. */
    private fun resumeMedia() = findWebView()?.let { if (it.getMediaType() == 2) it.registerViewabilityListener() }

    /** Pauses the media of the current web view. */
    private fun pauseMedia() = findWebView()?.let { if (it.getMediaType() == 2) it.release() }

    /** Called when the rendering preparation of the view completes. */
    override fun onAdAttached(view: View) {
        try {
            Logger.i("[ViewableTest] onCompletedRenderPrepare - ID : $adSpotId - view tag : ${view.tag}")

            if (view is WebView) {
                // Only web views are bound to viewability, and it is resumed after binding.
                viewability.bindWebView(view)
                viewability.resume()
            }

            view.visibility = View.VISIBLE
            viewGroup.visibility = View.VISIBLE
            // Old web views are removed only now, after the new one is visible, so the container
            // is never left without content.
            removeOldChildViews()
            validateBidViewability()
            // isRendered is set only after cleanup and viewability validation succeed; viewability
            // is then paused.
            isRendered = true
            viewability.pause()
            // The extra listener, an ad loader, learns of the success through the reservation
            // below, which reports it on.
            try {
                stateListener?.onLoadSuccess(viewGroup as AdView)
            } catch (e: Exception) {
                Logger.error("You made an error in onLoadSuccess(View).", e)
            }
            // The reservation gets the AdView after stateListener, and a throwing stateListener
            // does not stop it.
            reservation?.onAdViewReady(Result.success(viewGroup as AdView))
        } catch (e: Exception) {
            // On any failure the reservation fails first, then a RenderingError goes through the
            // result handler.
            reservation?.onAdViewReady(Result.failure(e))
            Track.error(adSpotId, bid?.id, "AdViewModel|onCompletedRenderPrepare", e)
            stateDispatcher.onStateChanged(
                AdError.RenderingError(
                    ErrorDetail(
                        reason = e,
                        message = "Failed to prepare the rendering."
                    ),
                    true
                )
            )
        } finally {
            // The finally block runs on success and failure, so loadState always leaves Pending
            // and loadAd can run again, and IMPRESSION is tracked either way.
            attachTracker.registerListener(viewGroup, this@BannerAdController)
            loadState = SimpleState.ClosedState
            Track.adView(sessionId, adSpotId, AdEventType.IMPRESSION)
        }
    }

    /**
     * Before any bid the minimum size is 0 by 0; after a bid it is the bid's w and h.
     */
    override fun getMinimumSize(): Size = Size(bid?.w ?: 0, bid?.h ?: 0)
    override fun getPreferredSize(): Size =
        Size(
            when (sizeType) {
                // Only Standard fills the parent's width; every other spec wraps its content, and
                // the height always wraps.
                AdSizeSpec.Fluid, is AdSizeSpec.Custom, is AdSizeSpec.UnsafeCustom -> WRAP_CONTENT
                AdSizeSpec.Standard -> MATCH_PARENT
            },
            WRAP_CONTENT
        )

    /** Starts loading an ad. */
    fun loadAd() {
        // A second call while a load is pending is rejected with a warning only.
        if (isLoading()) {
            Logger.warn("Still loading ad. Too many calls to show()")
            return
        }
        val spotId = adSpotId
        val spotCode = adSpotCode
        val branchId = adSpotBranch.id
        // Either identifier is enough; only when both are blank does the load fail with an
        // AdViewError.
        if (spotId.isBlank() && spotCode.isBlank()) {
            stateDispatcher.onStateChanged(
                AdError.AdViewError(
                    ErrorDetail(message = "AdSpotId and AdSpotCode are empty!! Either is required."),
                    true
                )
            )
            return
        }
        // Only Custom sizes are checked against the sizer's minimum; UnsafeCustom skips the check.
        if (sizeType is AdSizeSpec.Custom) {
            if (BaseAdSizer.isWidthTooSmall((sizeType as AdSizeSpec.Custom).size) ||
                BaseAdSizer.isHeightTooSmall((sizeType as AdSizeSpec.Custom).size)
            ) {
                stateDispatcher.onStateChanged(
                    AdError.AdViewError(
                        ErrorDetail(message = "The specified size to AdView is invalid."),
                        true
                    )
                )
                return
            }
        }
        Logger.info("Start Loading ads : $spotId")
        try {
            // Pending is set before loadBid so a repeated call during the request is rejected; the
            // extras also gain this controller's spot ID as Ad_IMP_ID.
            loadState = SimpleState.PendingState
            bannerAd.loaderOptions.loadBid(
                AdSpotData(
                    spotId,
                    spotCode,
                    branchId,
                    properties = extras.apply { putString(AdKeys.Ad_IMP_ID.key, getSpotId()) }
                ),
                getSpotId(),
                { result: ExtendedResponseHandler<Response<BidResponse>, Bid> ->
                    Track.adView(getSpotId(), spotId, AdEventType.LOADED)
                    // Both callbacks track LOADED before dispatching, so a failed response is
                    // recorded as LOADED too.
                    stateDispatcher.validate(result)
                },
                { _: Response<BidResponse>?, error: Error ->
                    Track.adView(getSpotId(), spotId, AdEventType.LOADED)
                    stateDispatcher.onStateChanged(error)
                }
            )
            // START_LOADING is tracked after loadBid returns, so callbacks that run synchronously
            // record LOADED before START_LOADING.
            Track.adView(getSpotId(), spotId, AdEventType.START_LOADING)
        } catch (e: Exception) {
            stateDispatcher.onStateChanged(
                AdError.OtherError(
                    ErrorDetail(reason = e, message = "Occurred an error when load ads."),
                    true
                )
            )
            // An empty bid ID is recorded because no bid exists at this point.
            Track.error(spotId, "", "AdViewModel|loadAd", e)
        }
    }

    /** Sends the viewable impression of the current bid. */
    private val viewabilityAction: (String) -> Unit = { sessionId: String ->
        Track.adView(getSpotId(), adSpotId, AdEventType.VIMPRESSION)
        bid?.ext?.inviewUrl?.apply {
            // VIMPRESSION is tracked on every call, but the viewable request goes out only when
            // the bid carries a non-empty inview URL.
            if (isNotEmpty()) {
                bannerAd.requestFactory.send(
                    this,
                    onSuccess = {
                        Logger.i("\n[ViewabilityTest] Send the Viewable of $adSpotId completed ($sessionId) ---------")
                    },
                    onError = { _: Response<String>, e: Error ->
                        Logger.e("\n[ViewableTest] Send the Viewable of $adSpotId failed ($sessionId : ${e?.message}) ---------")
                        Track.error(adSpotId, bid?.id, "AdViewModel|Viewability|send", e, "Send viewability failed.")
                    })
            }
        }
    }

    /**
     * Validates the viewability of the current bid.
     * If the bid ID is null, nothing to do.
     */
    private fun validateBidViewability() = bid?.id?.let {
        // A null or blank bid ID skips observation, so such a bid never reaches the viewable
        // action.
        if (it.isNotBlank()) {
            validateViewability(it, viewabilityAction)
        }
    }
}
