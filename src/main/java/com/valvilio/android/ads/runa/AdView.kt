/*
 * Adds no behaviour of its own; the three constructors mirror the View constructors, and layout
 * inflation calls the two-argument one.
 */
package com.valvilio.android.ads.runa

import android.content.Context
import android.util.AttributeSet
import com.valvilio.android.ads.runa.internal.presentation.view.BaseAdView

/**
 * The banner ad view the app places in its layouts.
 */
class AdView : BaseAdView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
