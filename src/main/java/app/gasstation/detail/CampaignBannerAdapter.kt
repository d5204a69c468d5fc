/*
 * A RecyclerView adapter that shows campaign banner images and opens a banner's link in a web view
 * when it is tapped. submitBanners drops entries that have no image URL, diffs the result against
 * the current list, stores it, dispatches the changes and then notifies the update listener. Each
 * view holder binds an image URL and, when the banner has a link, a click handler. On a click, the
 * handler records analytics through the hosting activity's view model and then starts
 * WebViewActivity.
 */
package app.gasstation.detail

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampaignBannerBinding
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailActivity
import jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailCampaignBannerUpdateListener
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import logging.ErrorLogger

class CampaignBannerAdapter(updateListener: GasStationDetailCampaignBannerUpdateListener) :
    RecyclerView.Adapter<CampaignBannerAdapter.CampaignBannerViewHolder>() {

    /**
     * After the first submitBanners call this holds only entries with a non-null imageUrl; it
     * starts empty, so getItemCount is 0 until then.
     */
    private var banners = emptyList<ShopCampaignBannerData?>()
    private val listener = updateListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignBannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CampaignBannerBinding.inflate(inflater, parent, false)
        return CampaignBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CampaignBannerViewHolder, position: Int) {
        // The lookup is wrapped so that an out-of-range position is logged instead of crashing the
        // bind.
        runCatching {
            banners[position]
        }
            .onSuccess { banner ->
                holder.bind(banner)
            }
            .onFailure {
                ErrorLogger.log(it)
            }
    }

    override fun getItemCount(): Int {
        return banners.count()
    }

    fun submitBanners(bannerList: List<ShopCampaignBannerData?>) {
        // Null entries are removed too, because null?.imageUrl is null; for example, [A with
        // image, B without, null] becomes [A].
        val newBanners = bannerList.filter{
            it?.imageUrl != null
        }
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return banners[oldItemPosition] == newBanners[newItemPosition]
            }

            // Identity uses the same equals check as contents, so a banner whose fields changed is
            // reported as a removal plus an insertion rather than a change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return banners[oldItemPosition] == newBanners[newItemPosition]
            }

            override fun getOldListSize(): Int {
                return banners.count()
            }

            // The diff is computed against the same filtered list that is stored, which drops
            // entries without an image URL, so the dispatched updates match getItemCount.
            override fun getNewListSize(): Int {
                return newBanners.count()
            }
        })

        // This assignment must come after calculateDiff, which reads the old list through the
        // callback, and before dispatch, so the adapter reports the new count when RecyclerView
        // applies the updates.
        banners = newBanners

        diffResult.dispatchUpdatesTo(this)
        // The listener is called on every submission, including one that changes nothing.
        listener.bannerUpdateComplete()
    }

    inner class CampaignBannerViewHolder(private val bidnding: CampaignBannerBinding) :
        RecyclerView.ViewHolder(bidnding.root) {

        fun bind(item: ShopCampaignBannerData?) {
            bidnding.imageUrl = item?.imageUrl
            // A banner without a link has its listener cleared, so a recycled view does not keep
            // the click target of the banner it showed before.
            bidnding.imageView.setOnClickListener(null)
            item?.linkUrl?.let { url ->
                bidnding.imageView.setOnClickListener { onLinkClick(url, it) }
            }
            bidnding.executePendingBindings()
        }

        private fun onLinkClick(url: String, view: View) {
            // If the view's context is not a GasStationDetailActivity, the cast fails and is only
            // logged, and navigation still happens.
            runCatching {
                // 分析
                view.context as GasStationDetailActivity
            }
                .onSuccess { activity ->
                    activity.viewModel.apply {
                        setCampaignUrl(url)
                        trackCampaignClick(url)
                        setUserProperty(FirebaseUserProperties.CT_CAMPAIGN, FirebaseUserPropertyValues.GAS_STATION.value)
                    }
                }
                .onFailure { ErrorLogger.log(it) }

            //WEBView遷移
            val context = view.context
            // The web view starts whether or not the analytics step succeeded; the URL is passed
            // under the WEB_VIEW_URL tag's string key.
            Intent(view.context, WebViewActivity::class.java)
                .apply { putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), url) }
                .run { context.startActivity(this) }
        }
    }
}
