/*
 * Array adapter for a Spinner whose first entry acts as a hint: it cannot be picked from the
 * drop-down and is drawn gray, while the other entries are black.
 */
package ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Spinnerのヒント表示用のアダプター
 */
open class HintArrayAdapter(context: Context, resource: Int) :
    ArrayAdapter<Any>(context, resource) {

    override fun isEnabled(position: Int): Boolean {
        // 一番目の項目を無効化する。
        return position != 0
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getDropDownView(position, convertView, parent)
        // The cast requires resource to lay out a plain TextView; the color is set in both
        // branches because drop-down views are recycled, so a view that showed the gray hint can
        // be reused for a normal item.
        val tv = v as TextView
        if (position == 0) {
            // ヒント項目のテキストカラー
            tv.setTextColor(Color.GRAY)
        } else {
            // 通常項目のテキストカラー
            tv.setTextColor(Color.BLACK)
        }
        return v
    }
}
