/*
 * Shows a carousel of loaded ads inside a parent carousel view. show3 hides the parent and
 * registers an intercepting listener that forwards every callback to stateListener. When all loads
 * finish, the listener stores the ad views, decides on an indicator and rebuilds the parent as a
 * container holding a new recycler view. A pre-draw listener on that recycler adds the indicator
 * and shows the parent again, while measure sizes the ad views once and hands them to the adapter.
 */
package quatevan.ads

import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.toMeasuredPixel
import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.internal.presentation.view.BaseCarouselAdView
import com.valvilio.android.ads.runa.internal.presentation.view.CarouselAdRecyclerView
import com.valvilio.android.ads.runa.internal.presentation.view.CarouselContainerLayout
import com.valvilio.android.ads.runa.internal.presentation.view.CarouselIndicatorView

import java.util.UUID

/**
 * Carousel Ad View (.kt)
 *
 * All carousel Ad ui configuration and layout distribution happens here.
 */
internal class CarouselAdView2(iCarouselAd: AdComponents) :
    CarouselLayoutBase(), AdRequestParams by iCarouselAd.params {

    /**
     * Child 0 of the container is the recycler added by attachCarouselView, and child 1 is the
     * indicator added in onPreDraw. A child of another type at either index makes the cast throw.
     */
    override val recyclerView get() = findContainer()?.getChildAt(recyclerIndex)?.let { it as RecyclerView }
    override val indicatorView get() = findContainer()?.getChildAt(indicatorIndex)?.let { it as CarouselIndicatorView }
    /**
     * With a border, the indicator space is added: a content height of 250 plus an indicator space
     * of 40 gives 290.
     */
    override val totalHeight get() = when (isShowBorder) { true -> size.height + indicatorSpace; else -> size.height }
    override val contentHeight get() = size.height

    /**
     * Takes the larger of the indicator's laid-out height and its default height, then adds its
     * vertical margins. For example, height 0 before layout, default 24 and margins 8 and 8 give
     * 40, which is also saved to indicatorMargin. The space is 0 without an indicator.
     */
    override val indicatorSpace: Int get() =
        if (showIndicator) indicatorView?.let { view ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                Math.max(view.height, view.defaultHeight).plus(topMargin).plus(bottomMargin).also { indicatorMargin = it }
            }
        } ?: 0 else 0

    private val sizer by lazy { iCarouselAd.bannerLoader }
    private val adapter by lazy { iCarouselAd.renderer }
    private val loaderManager by lazy { iCarouselAd.presenter }
    private var loadedAdViews: List<AdView>? = null
    private var size = Size(0, 0)
    private var loadState: SimpleState = SimpleState.IdleState
    private var childIndex = 0
    private var recyclerIndex = 0
    private val indicatorIndex = 1
    private var indicatorMargin = 0
    private val instanceId = UUID.randomUUID().toString()

    var showIndicator = false

    val isLoading get() = loadState == SimpleState.PendingState

    /** Hides the view and starts loading the carousel ads **/
    fun show3() {
        // A second call while a load is pending only logs a warning, so the listener is not
        // registered again.
        when (isLoading) {
            true -> {
                Logger.warn("Still loading ad. Too many calls to show()")
            }

            false -> {
                parentView.visibility = View.GONE
                loadedAdViews = null
                loaderManager.register(loaderListener)
                loadState = SimpleState.PendingState
            }
        }
    }

    /**
     * Interceptor for AdLoaderStateListener such that callback will be forwarded to user
     **/
    private val loaderListener = object : AdLoaderStateListener() {
        // An empty list returns early, yet the finally block still notifies stateListener and sets
        // the closed state, so isLoading always clears. The indicator is wanted only with a
        // border, when enabled and with at least two ads.
        override fun onAllLoadsFinished(adLoader: AdLoader, loadedAdViews: List<AdView>) {
            try {
                if (loadedAdViews.isEmpty()) return
                else this@CarouselAdView2.loadedAdViews = loadedAdViews
                indicatorMargin = 0
                showIndicator = isShowBorder && isEnabled && 1 < loadedAdViews.size
                if (loadedAdViews.isNotEmpty()) attachCarouselView(parentView as BaseCarouselAdView)
            } finally {
                stateListener?.onAllLoadsFinished()
                loadState = SimpleState.ClosedState
            }
        }

        override fun onAdClosed() = stateListener?.onAdClosed() ?: Unit
        override fun onClick(adView: View?, errorState: ErrorState?) = stateListener?.onClick(adView, errorState) ?: Unit
        override fun onLeftApplication() = stateListener?.onLeftApplication() ?: Unit
        override fun onLoadFailure(adView: View?, errorState: ErrorState) = stateListener?.onLoadFailure(adView, errorState) ?: Unit
        override fun onLoadSuccess(adView: View?) = stateListener?.onLoadSuccess(adView) ?: Unit
    }

    /**
     * Keeps running on each draw until a branch removes it. If the indicator is wanted, there is
     * more than one item and the container holds only the recycler, it adds the indicator and
     * unregisters. If no indicator is wanted, it unregisters at once. Returning true lets the draw
     * go ahead.
     */
    private val preDrawListener by lazy {
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val view = recyclerView!!
                val layoutManager = view.layoutManager as LinearLayoutManager
                when {
                    showIndicator && 1 < layoutManager.itemCount
                            && 1 == findContainer()!!.childCount
                    -> {
                        findContainer()!!.addView(CarouselIndicatorView.create(view.context, view, maxAds))
                        view.requestLayout()
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    !showIndicator -> {
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                }
                parentView.visibility = View.VISIBLE
                return true
            }
        }
    }

    private fun createRecyclerView(): RecyclerView = CarouselAdRecyclerView(this).apply {
        adapter = this@CarouselAdView2.adapter
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * The size is computed only while it is 0 by 0. The tallest measured size, or else the specs'
     * pixel sizes, is cached, applied to the ad views and pushed to the adapter. Later calls, even
     * after another show3, return the cached size.
     */
    override fun measure(widthSpec: Int, heightSpec: Int): Size = sizer.measureAll(
        widthSpec,
        heightSpec,
        loadedAdViews
    ).let { measured ->
        when {
            size.width == 0 && size.height == 0 -> (measured.retrieveMaxHeightSize()?.toSize()
                ?: Size(widthSpec.toMeasuredPixel(), heightSpec.toMeasuredPixel())).also {
                size = it
                measured.applySize()
                adapter.withAdViews(measured.toAdViewList()).refresh()
            }
            else -> size
        }
    }

    /**
     * Attach carousel views
     */
    private fun attachCarouselView(view: BaseCarouselAdView) = view.run {
        // Clearing the parent leaves the new container as its only child, at the index
        // findContainer reads.
        removeAllViewsInternal()
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        addViewInternal(CarouselContainerLayout(viewContext, this@CarouselAdView2).apply {
            addView(createRecyclerView())
        })
    }

    /**
     * Returns null when no child is found, but throws if the child at that index is not a
     * container.
     */
    private fun findContainer(): LinearLayout? = parentView.getChildAtInternal(childIndex) as CarouselContainerLayout?
}
