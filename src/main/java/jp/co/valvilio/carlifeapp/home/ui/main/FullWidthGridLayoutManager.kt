/*
 * Lays out items in a vertical four-span grid and resizes each child's layout params as they are
 * checked.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 親幅を4等分するレイアウトマネージャ
 *
 */
internal class FullWidthGridLayoutManager(
    context: Context,
) : GridLayoutManager(context, 4, VERTICAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {

        // Integer division: a width of 1080 gives 270 per child, and so does 1081, which leaves
        // the remainder unused.
        lp.width = (this.width / spanCount)

        // Every params object is accepted once it has been resized.
        return true

    }
}
