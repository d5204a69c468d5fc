package quatevan.ads

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.removeSelfFromParent
import com.valvilio.android.ads.runa.AdView

/**
 *  This class creates an adapter for the RunaAdView
 *  and recycles them when not needed
 */
class CarouselRendererPrimary(
  iCarouselAdProvider: AdRequestParams,
  private val adViewList: ArrayList<AdView> = ArrayList()
) : CarouselAdapter(iCarouselAdProvider, adViewList) {

  override fun withAdViews(adViewList: List<AdView>): CarouselAdapter {
    return replaceAdViews(adViewList)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return createItemHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    return bindItemHolder(holder as LinearLayoutHolder, position)

  }

  override fun getItemCount(): Int {
    // One row per ad; spacing comes from margins or spacer views in addAdView, not from extra
    // rows.
    return adViewList.size
  }

  /**
   *  create view holder based on ad view
   */
  fun createItemHolder(parent: ViewGroup, viewType: Int): LinearLayoutHolder {

    // viewType is ignored: every row is the same screen-wide container, as tall as the tallest
    // current ad.
    val rootView = LinearLayout(appContext)

    val screenW = Env.displayUtil.screenSize.intWidth
    val params = LinearLayout.LayoutParams(screenW, adViewList.retrieveMaxHeightHeight()).apply {
      gravity = Gravity.CENTER
    }
    rootView.layoutParams = params
    rootView.gravity = Gravity.CENTER
    rootView.orientation = LinearLayout.HORIZONTAL

    return CarouselItemHolder(rootView)
  }

  /**
   *  supply ad view based on position
   */
  fun bindItemHolder(holder: LinearLayoutHolder, position: Int) {

    val adView = this.adViewList[position]

    val holderView = holder.view
    holderView.setBackgroundColor(Color.TRANSPARENT)
    holderView.removeAllViews()
    // Detach first because a View may have only one parent.
    adView.removeSelfFromParent()
    addAdView(holderView, adView)

  }

  /**
   * add a spacer view of the given size
   * to the container
   */
  private fun createSpacer(container: LinearLayout, width: Int, height: Int): View {
    val space = View(container.context)
    val color = Color.TRANSPARENT
    space.setBackgroundColor(color)
    val lp = LinearLayout.LayoutParams(width, height).apply {
      gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
    }
    container.addView(space, lp)
    return space
  }

  /**
   * add the ad view to the container,
   * spaced according to the ad size type
   */
  private fun addAdView(container: LinearLayout, adView: AdView) {

    if (sizeMode.isAspectFitOrCustomMatchParent()) {
      val params: ViewGroup.LayoutParams
      // Rows after the first get spacing on both sides; the first uses marginX on the left
      // and marginY on the right.
      if (adIndex > 0) {
        params = adView.getLayoutParams()
        // Margins go on the row container; its LinearLayout.LayoutParams from createItemHolder
        // satisfy the MarginLayoutParams cast in setMargins.
        container.setMargins(
          spacing,
          0,
          spacing, 0)
      } else {
        params = adView.getLayoutParams()
        container.setMargins(
          marginX,
          0,
          marginY, 0)

      }
      container.addView(adView, params)
    } else {

      if (sizeMode == AdSizeSpec.Fluid) {

        // Fluid ads get spacer views inside the row instead of margins, each as tall as the row.
        if (marginX > 0) {
          createSpacer(container, marginX, MATCH_PARENT)
        }
        container.addView(adView)

        if (marginY > 0) {
          createSpacer(container, marginY, MATCH_PARENT)
        }
      } else  {
        // only a custom size is expected here
        sizeMode as AdSizeSpec.Custom
        // A spec other than Custom reaching this branch has already thrown ClassCastException.
        val params = adView.getLayoutParams()
        container.setMargins(
          marginX,
          0,
          marginY, 0)
        container.addView(adView, params)
      }
    }
  }

  /**
   * replace ads within pool
   */
  fun replaceAdViews(items: List<AdView>): CarouselRendererPrimary {
    this.adViewList.clear()
    adViewList.addAll(items)
    return this
  }

  /**
   *  redraw all ad views
   */
  override fun refresh(){
    // Rows map straight to adViewList, so there is nothing to rebuild before notifying.
    notifyDataSetChanged()
  }

}
