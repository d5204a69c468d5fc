/*
 * Reads an ad view's XML attributes once, in the init block, into read-only properties: ad spot id
 * and code, AdSize, view id, and layout width and height. Values are gathered in locals that start
 * at defaults and are copied into the fields at the end. A null AttributeSet therefore keeps every
 * default, and an exception keeps whatever was read before it.
 */
package com.valvilio.android.ads.runa.internal.presentation.attr

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.R

internal class AdViewAttribute(c: Context, attr: AttributeSet?) {
    /**
     * Stays -1 only when attributes are absent or reading fails before android:id is reached.
     */
    private val viewId: Int
    val adSpotId: String?
    private val adSpotCode: String?
    val adSize: AdSize
    /**
     * Holds a pixel size from getLayoutDimension, or a negative LayoutParams constant such as
     * WRAP_CONTENT (-2) or MATCH_PARENT (-1).
     */
    val width: Int
    val height: Int

    init {
        var viewId = -1
        var adSpotId: String? = null
        var adSpotCode: String? = null
        var adSize: AdSize = AdSize.DEFAULT

        var layoutWidth = FrameLayout.LayoutParams.WRAP_CONTENT
        var layoutHeight = FrameLayout.LayoutParams.WRAP_CONTENT

        attr?.let {
            try {
                val typedValue = c.resources.obtainAttributes(it, R.styleable.AdView_Layout)
                if (typedValue.hasValue(R.styleable.AdView_Layout_adSpotId)) {
                    adSpotId = typedValue.getString(R.styleable.AdView_Layout_adSpotId)
                }
                if (typedValue.hasValue(R.styleable.AdView_Layout_adSpotCode)) {
                    adSpotCode = typedValue.getString(R.styleable.AdView_Layout_adSpotCode)
                }

                if (typedValue.hasValue(R.styleable.AdView_Layout_adSpotSize)) {
                    // Only the three listed sizes are matched; any other value, including the 0
                    // fallback, leaves adSize at AdSize.DEFAULT.
                    when (typedValue.getInt(R.styleable.AdView_Layout_adSpotSize, 0)) {
                        AdSize.ASPECT_FIT.get() -> adSize = AdSize.ASPECT_FIT
                        AdSize.CUSTOM.get() -> adSize = AdSize.CUSTOM
                        AdSize.UNSAFE_CUSTOM.get() -> adSize = AdSize.UNSAFE_CUSTOM
                    }
                }

                // Entries in the returned array follow this list's order, which is why the indexes
                // below are 0, 1 and 2.
                val layoutAttrs = c.obtainStyledAttributes(
                    it,
                    intArrayOf(
                        android.R.attr.id, android.R.attr.layout_width, android.R.attr.layout_height
                    )
                )

                val idIndex = 0
                // generateViewId is evaluated before the call, so a new id is generated even when
                // android:id is present.
                viewId = layoutAttrs.getResourceId(idIndex, View.generateViewId())

                val layoutWidthAttr = 1
                val layoutWidthDefaultValue = FrameLayout.LayoutParams.WRAP_CONTENT
                layoutWidth = layoutAttrs.getLayoutDimension(layoutWidthAttr, layoutWidthDefaultValue)

                val layoutHeightAttr = 2
                val layoutHeightDefaultValue = FrameLayout.LayoutParams.WRAP_CONTENT
                layoutHeight =
                    layoutAttrs.getLayoutDimension(layoutHeightAttr, layoutHeightDefaultValue)

                typedValue.recycle()
                // typedValue will no longer point to a styleable resource.
            } catch (e: Exception) {
                // Failures are logged and swallowed, so a bad attribute does not make construction
                // fail.
                Logger.e(TAG, e)
            }
        }

        this.viewId = viewId
        this.adSpotId = adSpotId
        this.adSpotCode = adSpotCode
        this.adSize = adSize
        this.width = layoutWidth
        this.height = layoutHeight
    }

    companion object {
        private const val TAG = "AdViewAttribute"
    }
}
