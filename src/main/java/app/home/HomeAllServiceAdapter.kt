/*
 * Lists the service entries of a bottom sheet and routes a tap on an entry by its page. Every tap
 * first passes the page to dismissEvent and then navigates. CAR_INSPECTION, GASOLINE and WASH open
 * shop search with the matching ShopType, CAMPAIGN starts the campaign web view activity, and
 * NEW_CAR calls the caller's dispatcherNewCarEvent. Any other page opens the entry's link in a
 * custom tab.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CountBinding
import app.deeplink.openUrlInCustomTab
import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity
import jp.co.valvilio.carlifeapp.data.homeAllServiceBottomSheetDialog.HomeAllServiceBottomSheetDialogData
import jp.co.valvilio.carlifeapp.data.homeAllServiceBottomSheetDialog.HomeAllServiceBottomSheetDialogPage
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity

class HomeAllServiceAdapter(
    private var dismissEvent: (HomeAllServiceBottomSheetDialogPage) -> Unit,
    private val dispatcherNewCarEvent: () -> Unit
) :
    ListAdapter<HomeAllServiceBottomSheetDialogData, HomeAllServiceAdapter.HomeAllServiceViewHolder>(
        object : DiffUtil.ItemCallback<HomeAllServiceBottomSheetDialogData>() {
            override fun areItemsTheSame(
                oldItem: HomeAllServiceBottomSheetDialogData,
                newItem: HomeAllServiceBottomSheetDialogData
            ): Boolean =
                oldItem == newItem

            /**
             * Always false, so every matching row is rebound whenever a list is submitted.
             */
            override fun areContentsTheSame(
                oldItem: HomeAllServiceBottomSheetDialogData,
                newItem: HomeAllServiceBottomSheetDialogData
            ): Boolean = false
        }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeAllServiceViewHolder {
        return HomeAllServiceViewHolder(
            CountBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeAllServiceViewHolder, position: Int) {
        holder.bind(getItem(position), dismissEvent, dispatcherNewCarEvent)
    }

    class HomeAllServiceViewHolder(private val binding: CountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The receiving activity reads the shop type from the "SHOP_SEARCH_TAG" extra.
         */
        private fun openShopSearch(context: Context, type: ShopType) {
            val intent = Intent(context, ShopSearchActivity::class.java)
            intent.putExtra("SHOP_SEARCH_TAG", type)
            context.startActivity(intent)
        }

        private fun onItemClicked(
            dismissEvent: (HomeAllServiceBottomSheetDialogPage) -> Unit,
            item: HomeAllServiceBottomSheetDialogData,
            dispatcherNewCarEvent: () -> Unit,
            view: View
        ) {
            // Runs for every page, before any activity or tab is opened.
            dismissEvent(item.page)
            when (item.page) {
                HomeAllServiceBottomSheetDialogPage.CAR_INSPECTION -> {
                    openShopSearch(binding.root.context, ShopType.INSPECTION)
                }

                HomeAllServiceBottomSheetDialogPage.GASOLINE -> {
                    openShopSearch(binding.root.context, ShopType.GASOLINE)
                }

                HomeAllServiceBottomSheetDialogPage.WASH -> {
                    openShopSearch(binding.root.context, ShopType.WASH)
                }

                HomeAllServiceBottomSheetDialogPage.CAMPAIGN -> {
                    binding.root.context.startActivity(
                        Intent(
                            binding.root.context,
                            CampaignSearchWebViewActivity::class.java
                        )
                    )
                }

                HomeAllServiceBottomSheetDialogPage.NEW_CAR -> {
                    // No activity is started here; navigation for this page is left to the
                    // callback.
                    dispatcherNewCarEvent()
                }

                else -> {
                    // Reached by every page not listed above.
                    binding.root.context.openUrlInCustomTab(item.link)
                }
            }
        }

        fun bind(
            homeBottomContentsItem: HomeAllServiceBottomSheetDialogData,
            dismissEvent: (HomeAllServiceBottomSheetDialogPage) -> Unit,
            dispatcherNewCarEvent: () -> Unit
        ) {
            // The entry's text resource goes to the binding's count variable.
            binding.setCount(homeBottomContentsItem.textRes)
            // The listener is replaced on each bind, so it always uses the entry bound most
            // recently.
            binding.container.setOnClickListener {
                onItemClicked(
                    dismissEvent,
                    homeBottomContentsItem,
                    dispatcherNewCarEvent,
                    it
                )
            }
        }
    }
}
