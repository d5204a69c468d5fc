/*
 * An AppCompatImageView subclass that adds no behavior. Its three constructors forward to the
 * matching superclass constructors, so it can be created in code or inflated from XML, with or
 * without attributes and a default style.
 */
package jp.co.valvilio.carlifeapp.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GoogleMapMaskImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
