/*
 * Carousel adapter that shows ad views as RecyclerView rows, with blank offset rows at both ends
 * and separator rows between ads. replaceAdViews (or withAdViews) stores the ad views, and refresh
 * turns them into the rows list through toRecyclerDataList and notifies the RecyclerView.
 * getItemViewType, getItemCount and onBindViewHolder all read rows, not the ad view list. Rows are
 * rebuilt only by refresh, so it must run after the ad views are replaced before the change shows.
 */
package quatevan.ads

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.android.ads.core.util.removeSelfFromParent
import com.valvilio.android.ads.runa.AdView

/**
 *  This class creates an adapter for the RunaAdView
 *  and recycles them when not needed
 */
class CarouselRendererFallback(
  iCarouselAdProvider: AdRequestParams,
  private val adViewList: ArrayList<AdView> = ArrayList()
) : CarouselAdapter(iCarouselAdProvider, adViewList) {


  /**
   *  rows shown by the adapter:
   *  ad views, separators and offsets
   */
  sealed class RecyclerItem {

    data class AdViewItem(val adView: AdView) : RecyclerItem()

    data class OffsetItem(val width: Int) : RecyclerItem()

    data class SeparatorItem(val width: Int) : RecyclerItem()

    /**
     * A final toString in the sealed parent stops the data classes from generating their own, so
     * every row prints in this format.
     */
    final override fun toString(): String =
      when (this) {
        is AdViewItem -> "ADVIEW(adView=$adView)"
        is SeparatorItem -> "SEPARATOR(width=$width)"
        is OffsetItem -> "OFFSET(width=$width)"
      }

    /**
     * getItemViewType returns these values, and createItemHolder picks the holder type from them.
     */
    companion object {
      const val VIEW_TYPE_ITEM = 1
      const val VIEW_TYPE_SEPARATOR = 2
      const val VIEW_TYPE_OFFSET = 3
    }
  }

  /**
   * Empty until the first refresh, so getItemCount is 0 before then.
   */
  private val rows: ArrayList<RecyclerItem> = ArrayList()

  /**
   * Only stores the views; the rows stay stale until refresh is called.
   */
  override fun withAdViews(adViewList: List<AdView>): CarouselAdapter {
    return replaceAdViews(adViewList)
  }
  /**
   *  view type of the row
   *  at the position
   */
  override fun getItemViewType(position: Int): Int =
    when (rows[position]) {
      is RecyclerItem.AdViewItem -> RecyclerItem.VIEW_TYPE_ITEM
      is RecyclerItem.SeparatorItem -> RecyclerItem.VIEW_TYPE_SEPARATOR
      is RecyclerItem.OffsetItem -> RecyclerItem.VIEW_TYPE_OFFSET
    }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return createItemHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because createItemHolder returns a LinearLayoutHolder for every view type.
    return bindItemHolder(holder as LinearLayoutHolder, position)

  }

  override fun getItemCount(): Int {
    return rows.size
  }

  /**
   *  create view holder based on ad view
   */
  fun createItemHolder(parent: ViewGroup, viewType: Int): LinearLayoutHolder {
    // Any view type other than separator or offset, VIEW_TYPE_ITEM included, gets an ad container.
    return when (viewType) {
        RecyclerItem.VIEW_TYPE_SEPARATOR -> {
          SeparatorViewHolder(LinearLayout(parent.context))
        }
        RecyclerItem.VIEW_TYPE_OFFSET -> {
          OffsetViewHolder(LinearLayout(parent.context))
        }
      else -> {
        val rootView = LinearLayout(parent.context)
        // The height is read once, when the holder is created, so a recycled holder keeps it even
        // after the ad views change.
        val params = LinearLayout.LayoutParams(WRAP_CONTENT, adViewList.retrieveMaxHeightHeight()).apply {
          gravity = Gravity.CENTER_VERTICAL
        }
        rootView.layoutParams = params
        rootView.gravity = Gravity.CENTER
        rootView.orientation = LinearLayout.VERTICAL
        CarouselItemHolder(rootView)
      }
    }
  }

  /**
   *  supply ad view based on position
   */
  fun bindItemHolder(holder: LinearLayoutHolder, position: Int) {

    val item = rows[position]

    when (item) {
      is RecyclerItem.SeparatorItem -> {
        val holderView = holder.view
        // A transparent row item.width wide and 10 px high, so it only adds blank space.
        val params = LinearLayout.LayoutParams( item.width, 10).apply {
          gravity = Gravity.CENTER
        }
        holderView.layoutParams = params
        holderView.setBackgroundColor(Color.TRANSPARENT)
      }

      is RecyclerItem.OffsetItem -> {
        // Laid out the same way as a separator; only the view type differs.
        val holderView = holder.view
        val params = LinearLayout.LayoutParams(item.width, 10).apply {
          gravity = Gravity.CENTER
        }
        holderView.layoutParams = params
        holderView.setBackgroundColor(Color.TRANSPARENT)
      }

      is RecyclerItem.AdViewItem -> {
        val holderView = holder.view
        holderView.setBackgroundColor(Color.TRANSPARENT)
        // Drops an ad that was bound to this holder before it was recycled.
        holderView.removeAllViews()
        // A view can have only one parent, and addView throws if the ad is still attached to
        // another holder.
        item.adView.removeSelfFromParent()
        holderView.addView(item.adView)
      }
    }

  }

  /**
   *  take runa ad view and store internally
   */
  fun replaceAdViews(items: List<AdView>): CarouselRendererFallback {
    // The list is updated in place, so the object handed to the CarouselAdapter constructor is the
    // one that changes.
    this.adViewList.clear()
    adViewList.addAll(items)
    return this
  }


  /**
   *  builds the rows from the stored ad views: an offset before the first one,
   *  separators between them and an offset after the last one
   */
  fun List<AdView>.toRecyclerDataList(): List<RecyclerItem> {

    val out = mutableListOf<RecyclerItem>()

    // With 3 ads, marginX 8, spacing 4 and marginY 8, this gives OFFSET(8), AD, SEP(4), AD,
    // SEP(4), AD, OFFSET(8), which is 7 rows. A single ad is both first and last, so it gets both
    // offsets. An empty list gives no rows.
    adViewList.forEachIndexed { idx, adView ->
      if (idx == 0 && marginX > 0) out.add(RecyclerItem.OffsetItem(marginX))
      out.add(RecyclerItem.AdViewItem(adView))
      if (spacing > 0 && idx < (adViewList.size - 1)) out.add(RecyclerItem.SeparatorItem(spacing))
      // The trailing offset uses marginY, not marginX.
      if (idx == (adViewList.size - 1) && marginY > 0) out.add(RecyclerItem.OffsetItem(marginY))
    }

    return out
  }

  /**
   *  rebuild the rows from the ad views
   *  and redraw
   */
  override fun refresh(){
    // The rows are cleared before being rebuilt, and notifyDataSetChanged runs last so the
    // RecyclerView reads the complete new list.
    rows.clear()
    rows.addAll(adViewList.toRecyclerDataList())
    notifyDataSetChanged()
  }

}
