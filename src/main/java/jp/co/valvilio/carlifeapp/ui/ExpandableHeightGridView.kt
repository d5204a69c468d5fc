/*
 * Makes a grid measure every row and fixes its own height to that size.
 */
package jp.co.valvilio.carlifeapp.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/** A grid that takes the height of all its rows, for use inside a scrolling parent. */
class ExpandableHeightGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.gridViewStyle
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps its mode in the top two bits, so the size is the largest that fits
        // below them.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
        layoutParams?.height = measuredHeight
    }
}
