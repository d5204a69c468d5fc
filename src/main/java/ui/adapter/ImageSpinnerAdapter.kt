/*
 * Spinner adapter that shows each drawable resource id in items as an ImageView; a null items list
 * gives an empty spinner.
 */
package ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

// スピナーに設定する画像アイテムアダプタ
class ImageSpinnerAdapter(private val items: List<Int>?, private val context: Context): BaseAdapter() {

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return items?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, cView: View?, parent: ViewGroup): View {
        // A recycled view from this adapter is always an ImageView, since getView returns nothing
        // else; otherwise a new one is created.
        val imageView = cView as ImageView? ?: ImageView(context)

        imageView.run {
            setImageResource(items?.get(position) ?: 0)
        }
        return imageView
    }
}
