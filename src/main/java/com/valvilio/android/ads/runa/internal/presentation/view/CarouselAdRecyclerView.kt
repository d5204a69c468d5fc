/*
 * Builds a RecyclerView in the carousel parent's context, with a horizontal linear layout manager
 * that is not reversed.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import quatevan.ads.CarouselAdView2

/**
 * The horizontal list of a carousel's ads; with pager snapping enabled it stops on one ad at a time.
 */
@SuppressLint("ViewConstructor")
internal class CarouselAdRecyclerView(layout: CarouselAdView2) : RecyclerView(layout.parentView.context) {
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Snapping is attached only when the carousel layout is enabled; otherwise the list
        // scrolls freely and can stop between items.
        if (layout.isEnabled) PagerSnapHelper().attachToRecyclerView(this)
        overScrollMode = OVER_SCROLL_NEVER
    }
}
