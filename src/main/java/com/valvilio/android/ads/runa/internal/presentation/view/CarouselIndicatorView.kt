package com.valvilio.android.ads.runa.internal.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.android.ads.runa.R
import kotlin.jvm.JvmStatic

@SuppressLint("ViewConstructor")
class CarouselIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read from resources at construction, so the value follows the current density and
     * configuration.
     */
    val defaultHeight: Int get() = DEFAULT_INDICATOR_HEIGHT

    val DEFAULT_INDICATOR_HEIGHT: Int =
        resources.getDimensionPixelSize(R.dimen.runa_indicator_default_height)
    val DEFAULT_DOT_SIZE = resources.getDimensionPixelSize(R.dimen.runa_indicator_dot_size)
    val DEFAULT_MARGIN_TOP = resources.getDimensionPixelSize(R.dimen.runa_indicator_margin_top)

    /** The resource ID for a drawable selector that defines the indicator's dot appearance. */
    private var dotDrawableRes = INDICATOR_DOT_SELECTOR_DRAWABLE_RES

    /** An array of ImageViews representing each dot in the indicator. */
    private lateinit var dots: Array<ImageView?>

    init {
        setupLayout()
    }

    /**
     * Performs one-time setup of the layout's properties.
     */
    private fun setupLayout() {
        // The fixed height and top margin are applied to this view's own params; a parent may
        // replace them.
        val marginLayoutParam = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_INDICATOR_HEIGHT).apply {
            setMargins(0, DEFAULT_MARGIN_TOP, 0, 0)
        }
        layoutParams = marginLayoutParam

        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Creates and configures the dot views for the indicator.
     * @param count The number of dots to create, corresponding to the number of items.
     */
    private fun createDots(count: Int) {
        dots = arrayOfNulls(count)

        for (i in 0 until count) {
            dots[i] = ImageView(context).apply {
                setImageResource(dotDrawableRes)
                isSelected = false
                layoutParams = LayoutParams(DEFAULT_DOT_SIZE, DEFAULT_DOT_SIZE).apply {
                    // The side margins are each half a dot, so adjacent dots are one dot width
                    // apart.
                    val DEFAULT_MARGIN_DOT = DEFAULT_DOT_SIZE / 2
                    setMargins(DEFAULT_MARGIN_DOT, 0, DEFAULT_MARGIN_DOT, 0)
                }
            }
            addView(dots[i])
        }

        // Set the first dot as selected initially
        dots[0]?.isSelected = true
    }

    /**
     * Attaches the indicator to a RecyclerView and synchronizes them.
     * This method creates the dots and sets up a scroll listener on the RecyclerView.
     *
     * @param recyclerView The RecyclerView this indicator will track.
     * @return `true` if the attachment was successful, `false` if the RecyclerView doesn't have a
     * LinearLayoutManager or has fewer than two items.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager == null || layoutManager !is LinearLayoutManager) {
            return false
        }

        // Fewer than two items yields no dots and no listener, and the method returns false.
        if (layoutManager.itemCount <= 1) return false
        // Dots are built once from the count at attach time; items added later get no dot.
        createDots(layoutManager.itemCount)

        // Replace any existing scroll listeners with a new one.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The selected dot follows the item returned by g2(), indexed directly into dots,
                // so that index must stay below the dot count.
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // The count is read again on each scroll and bounds the loop over dots, so it must
                // not exceed the count used to build them.
                val totalItems = minOf(layoutManager.itemCount, dots.size)

                // Update all dots' appearance based on the current scroll position.
                for (i in 0 until totalItems) {
                    // The drawable is set again on each scroll, so a selector applied after attach
                    // shows up on the next scroll.
                    dots[i]?.setImageResource(dotDrawableRes)
                    dots[i]?.isSelected = false
                }

                dots.getOrNull(firstVisibleItem)?.isSelected = true
            }
        })

        return true
    }

    /**
     * Sets the drawable resource used for the indicator's dots.
     *
     * The provided drawable should be a selector that changes the dot's appearance
     * based on the `selected` state (e.g., changing its color).
     *
     * @param selectorRes The resource ID for a drawable selector.
     */
    fun setDotDrawable(@DrawableRes selectorRes: Int) {
        // Non-positive IDs are ignored and the current selector is kept.
        if (selectorRes > 0) {
            this.dotDrawableRes = selectorRes
        }
    }

    companion object {
        @DrawableRes
        @JvmStatic
        val INDICATOR_DOT_SELECTOR_DRAWABLE_RES: Int = R.drawable.runa_ad_indicator_selector

        /**
         * Creates a new CarouselIndicatorView with the given dot drawable and attaches it to the RecyclerView.
         *
         * @param context The context for the indicator view.
         * @param recyclerView The RecyclerView to track scrolling with.
         * @param selectorRes The resource ID for a drawable selector; ignored unless positive.
         * @return A new instance of CarouselIndicatorView.
         */
        @JvmStatic
        fun create(context: Context, recyclerView: RecyclerView, selectorRes: Int): CarouselIndicatorView {
            // Create a new view instance.
            val indicatorView = CarouselIndicatorView(context)
            // The drawable must be set before attaching, since dots are created during the attach.
            indicatorView.setDotDrawable(selectorRes)

            // The result is ignored, so the view is returned even when it has no dots.
            indicatorView.attachToRecyclerView(recyclerView)
            return indicatorView
        }
    }
}
