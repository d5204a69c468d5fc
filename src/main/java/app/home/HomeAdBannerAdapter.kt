/*
 * Shows ad banners whose images load from URLs, and drops any banner whose image fails to load.
 * submitBanners keeps a mutable copy of the list. When a view holder's Coil request fails, the
 * adapter removes that banner from the copy and submits the rest again. Once no banners remain,
 * the error listener is told instead of an empty list being submitted. A tap passes the banner's
 * URL to clickResultCallback and opens it in a custom tab when one is present.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeAdBannerBinding
import app.deeplink.openUrlInCustomTab
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.SuccessResult
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.data.homeAdBanner.HomeAdBannerData
import jp.co.valvilio.carlifeapp.home.ui.main.HomeAdBannerErrorListener
import logging.ErrorLogger

class HomeAdBannerAdapter(
    private var errorListener: HomeAdBannerErrorListener,
    private var clickResultCallback: (resultUrl: String?) -> Unit
) :
    ListAdapter<HomeAdBannerData, HomeAdBannerAdapter.HomeAdBannerViewHolder>(object :
        DiffUtil.ItemCallback<HomeAdBannerData>() {
        override fun areItemsTheSame(
            oldItem: HomeAdBannerData,
            newItem: HomeAdBannerData
        ): Boolean = oldItem == newItem

        /**
         * Always false, so banners that match are rebound on every submit, which starts their
         * image load again.
         */
        override fun areContentsTheSame(
            oldItem: HomeAdBannerData,
            newItem: HomeAdBannerData
        ): Boolean = false
    }) {

    // The adapter's own editable copy, shrunk as images fail; it is not the list held by
    // ListAdapter.
    private var banners: MutableList<HomeAdBannerData> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeAdBannerViewHolder {
        return HomeAdBannerViewHolder(
            HomeAdBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeAdBannerViewHolder, position: Int) {
        val item = getItem(position)
        // Only a FAILED result changes anything; a SUCCESS result is ignored here.
        holder.bind(item,{ callback ->
            when(callback) {
                CommonCallbackResult.FAILED -> {
                    // The item captured at bind time is removed, whatever its position is now.
                    banners.remove(item)
                    submitBanners(banners)
                }
                else -> {}
            }
        },clickResultCallback)
    }

    fun submitBanners(banners: List<HomeAdBannerData>) {
        this.banners = banners.toMutableList()
        // An empty list is never passed to submitList, so the rows shown before stay in the
        // adapter.
        if (banners.isEmpty()) {
            errorListener.onHomeAdBannerLoadFailed()
        } else {
            submitList(banners)
        }
    }

    class HomeAdBannerViewHolder(private val binding: HomeAdBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The callback runs even when the URL is null, but a tab opens only for a non-null URL.
         */
        private fun onBannerClicked(clickResultCallback: (resultUrl: String?) -> Unit,item: HomeAdBannerData, view: View) {
            clickResultCallback(item.url)
            item.url?.let {
                view.context.openUrlInCustomTab(it)
            }
        }

        fun bind(
            item: HomeAdBannerData,
            callback: (result: CommonCallbackResult) -> Unit,
            clickResultCallback: (resultUrl: String?) -> Unit
        ) {
            try {
                // Each bind builds a new ImageLoader, with disk and memory caching both enabled.
                val imageLoader = ImageLoader.Builder(binding.root.context)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build()
                val request = ImageRequest.Builder(binding.imageView.context)
                    .data(item.imageUrl)
                    .target(binding.imageView)
                    .listener(object : ImageRequest.Listener{
                        override fun onStart(request: ImageRequest) {
                        }

                        override fun onCancel(request: ImageRequest) {
                        }

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // The view is hidden on error and shown again on success, because a
                            // recycled holder may still be hidden from an earlier failed load.
                            binding.imageView.visibility = View.GONE
                            callback(CommonCallbackResult.FAILED)
                        }

                        override fun onSuccess(
                            request: ImageRequest,
                            result: SuccessResult
                        ) {
                            binding.imageView.visibility = View.VISIBLE
                            callback(CommonCallbackResult.SUCCESS)
                        }

                    })
                    .build()
                imageLoader.enqueue(request)
                // The listener is replaced on each bind, so a tap always refers to the item bound
                // most recently.
                binding.imageView.setOnClickListener {
                    onBannerClicked(clickResultCallback,item, it)
                }
            } catch (e: Throwable) {
                // Errors thrown while building or enqueueing the request are only logged, and the
                // row is left without a click listener.
                ErrorLogger.log(e)
            }
        }
    }
}
