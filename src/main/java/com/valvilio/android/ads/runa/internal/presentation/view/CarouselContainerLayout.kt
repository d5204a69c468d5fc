package com.valvilio.android.ads.runa.internal.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.toMeasuredPixel
import quatevan.ads.CarouselLayoutBase

/**
 * A LinearLayout that properly handles measuring and positioning of its carousel child views.
 * It ensures the RecyclerView and indicator are correctly sized.
 */
@SuppressLint("ViewConstructor")
class CarouselContainerLayout(context: Context, private val viewModel: CarouselLayoutBase) : LinearLayout(context) {
    /**
     * Full width and wrapped height, with children stacked vertically and centred horizontally.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 1. Pass given size to Base class.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Both sizes come from the incoming specs, so the width is whatever the parent offered,
        // not what the children need.
        val viewWidth = widthMeasureSpec.toMeasuredPixel()
        val viewHeight = heightMeasureSpec.toMeasuredPixel()
        val recyclerView = viewModel.recyclerView
        val carouselHeight = viewModel.contentHeight

        // 2. Set measured size
        if (recyclerView != null) {
            Logger.d("[jdoe] CarouselContainerLayout widthMeasureSpec : $viewWidth")
            Logger.d("[jdoe] CarouselContainerLayout heightMeasureSpec : $viewHeight")

            // AT_MOST caps the RecyclerView at contentHeight; it may measure smaller, but its slot
            // is still contentHeight tall.
            val recyclerViewMeasureSpecHeight = MeasureSpec.makeMeasureSpec(carouselHeight, MeasureSpec.AT_MOST)
            // The RecyclerView is positioned here during measure, at the top with height
            // contentHeight; onLayout may later reposition it.
            recyclerView.layout(0, 0, viewWidth, carouselHeight) // position new coordinates. left, top, right, bottom

            // Measure child view size.
            measureChild(recyclerView, widthMeasureSpec, recyclerViewMeasureSpecHeight)

            viewModel.indicatorView?.let { view ->
                val indicatorSpace = viewModel.indicatorSpace
                val indicatorViewMeasureSpecHeight = MeasureSpec.makeMeasureSpec(indicatorSpace, MeasureSpec.AT_MOST)
                val indicatorBottom = carouselHeight + indicatorSpace
                // The indicator sits directly under the carousel. With contentHeight 300 and
                // indicatorSpace 40 it spans 300 to 340.
                view.layout(0, carouselHeight, viewWidth, indicatorBottom) // position new coordinates. left, top, right, bottom

                // Measure child view size.
                measureChild(view, widthMeasureSpec, indicatorViewMeasureSpecHeight)

                // Total height is carousel plus indicator space, e.g. 300 + 40 = 340, regardless
                // of the height spec.
                setMeasuredDimension(viewWidth, indicatorBottom)
            } ?: setMeasuredDimension(viewWidth, carouselHeight)
        } else {
            // Without a RecyclerView, the default View sizing from the specs and minimum size is
            // used.
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec),
            )
        }
    }
}
