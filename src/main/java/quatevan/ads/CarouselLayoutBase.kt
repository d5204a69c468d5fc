/*
 * Declares the sizing and child-view properties a carousel layout exposes, each defaulting to zero
 * or null. The internal constructor limits subclasses to this module.
 */
package quatevan.ads

import android.util.Size

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.android.ads.runa.internal.presentation.view.CarouselIndicatorView

abstract class CarouselLayoutBase internal constructor() {

    open fun measure(widthSpec: Int, heightSpec: Int): Size {
        return Size(0, 0)
    }

    open val recyclerView: RecyclerView?
        get() = null

    open val indicatorView: CarouselIndicatorView?
        get() = null

    open val totalHeight: Int
        get() = 0

    open val contentHeight: Int
        get() = 0

    open val indicatorSpace: Int
        get() = 0
}
