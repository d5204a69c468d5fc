/*
 * Shows a RecyclerView list of shops whose row layout depends on the shop type, together with the
 * user's location, a wash search status and campaign banners. setShops and setBanners store their
 * data in adapter fields and redraw every row. onCreateViewHolder picks one binding class from the
 * first shop in the list, and onBindViewHolder passes the shop at each position plus the shared
 * fields into ShopViewHolder.bind. Because the layout is chosen from the first shop only, a list
 * is expected to hold shops of one kind. Row taps report the adapter position through
 * clickedPositionEvent.
 */
package shop.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GasolineShopItemBinding
import app.databinding.InspectionShopItemBinding
import app.databinding.RestaurantItemBinding
import app.databinding.WashShopDetailBinding
import jp.co.valvilio.carlifeapp.data.AbstractShop
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.getInspectionBannerData
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import logging.ErrorLogger

class ShopListAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val clickedPositionEvent: (position: Int) -> Unit
) :
    RecyclerView.Adapter<ShopListAdapter.ShopViewHolder>() {
    /**
     * Null until setShops is called; a null list makes getItemCount return 0, so no rows are
     * created.
     */
    private var shops: List<AbstractShop>? = null
    private var searchStatus: WashSearchStatus?= null
    /**
     * Stays 0.0 until setShops supplies a location, and rows are bound with the stored values as
     * they are.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var banners: List<ShopCampaignBannerData>? = null

    fun setShops(shops: List<AbstractShop>?, searchStatus: WashSearchStatus?, latitude: Double, longitude: Double) {
        this.shops = shops
        this.searchStatus = searchStatus
        this.latitude = latitude
        this.longitude = longitude
        // Every row is redrawn, since the list, status and location may all change together.
        notifyDataSetChanged()
    }

    /** バナーリスト設定 */
    fun setBanners(banners: List<ShopCampaignBannerData>?) {
        this.banners = banners
        // Banners only affect inspection rows, but all rows are redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        // viewType is ignored: every holder is built from the first shop's type, so for a list
        // starting with a GasolineShop every row inflates GasolineShopItemBinding. RecyclerView
        // only calls this when getItemCount is above zero, so shops is non-empty here.
        val shop = shops?.get(0)

        val binding : ViewDataBinding = when {
            shop is GasolineShop -> {
                 GasolineShopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            shop is InspectionShop -> {
                InspectionShopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            shop is WashShop -> {
                WashShopDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            shop is GurunaviRestaurant -> {
                RestaurantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            else -> {
                // A first shop matching none of the four types above falls back to the restaurant
                // layout, which is also the binding the SyberiaShop branch in bind casts to.
                RestaurantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        return ShopViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return shops?.size ?: 0
    }

    /**
     * Ids equal positions, so an id follows the row slot rather than the shop it shows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        // shops?.get(position) is null only when shops itself is null.
        holder.bind(position, shops?.get(position),  banners, searchStatus, latitude, longitude, viewLifecycleOwner, clickedPositionEvent)
    }

    /**
     * shopのタイプに応じたViewHolderのbindingを取得
     */
    class ShopViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is set before any cast, so a row whose binding fails still reports
         * its position on tap; the position is captured at bind time, so the row reports the
         * position it was last bound with.
         */
        fun bind(
            position: Int,
            shop: AbstractShop?,
            banners: List<ShopCampaignBannerData>?,
            searchStatus: WashSearchStatus?,
            latitude: Double,
            longitude: Double,
            viewLifecycleOwner: LifecycleOwner,
            clickedPositionEvent: (Int) -> Unit
        ) {
            binding.lifecycleOwner = viewLifecycleOwner
            binding.root.setOnClickListener { clickedPositionEvent(position) }

            // Each branch casts the holder's binding to the class its shop type needs; in a mixed
            // list, e.g. an InspectionShop in a list whose first shop is a GasolineShop, the cast
            // throws, the failure is logged and the row keeps its earlier contents.
            runCatching {
                when {
                    shop is GasolineShop -> {
                        val detail = binding as GasolineShopItemBinding
                        detail.setGasolineShop(shop)
                        detail.setLatitude(latitude)
                        detail.setLongitude(longitude)
                    }
                    shop is InspectionShop -> {
                        val detail = binding as InspectionShopItemBinding
                        detail.setShop(shop)
                        // When banners is null, banner is null and setShopName receives null.
                        val banner = banners?.getInspectionBannerData(shop)
                        detail.setShopName(banner?.imageUrl)
                        detail.setLatitude(latitude)
                        detail.setLongitude(longitude)
                    }
                    shop is WashShop -> {
                        val detail = binding as WashShopDetailBinding
                        detail.setShop(shop)
                        detail.setSearchStatus(searchStatus)
                        detail.setLatitude(latitude)
                        detail.setLongitude(longitude)
                    }
                    // Syberia rows show distance but no rating; Gurunavi rows below do the reverse.
                    shop is SyberiaShop -> {
                        val detail = binding as RestaurantItemBinding
                        detail.setSyberiaShop(shop)
                        detail.setShowRating(false)
                        detail.setShowDistance(true)
                    }
                    shop is GurunaviRestaurant -> {
                        val detail = binding as RestaurantItemBinding
                        detail.setGurunaviRestaurant(shop)
                        detail.setShowRating(true)
                        detail.setShowDistance(false)
                    }
                    else -> {
                    }
                }
            }.onFailure {
                ErrorLogger.log(it)
            }
        }
    }
}

/**
 * GONE drops the nested rating include from the layout so it takes no space, unlike INVISIBLE.
 */
private fun RestaurantItemBinding.setShowRating(show: Boolean) {
    gurunaviItemBinding.root.visibility = if (show) View.VISIBLE else View.GONE
}

private fun RestaurantItemBinding.setShowDistance(show: Boolean) {
    syberiaItemBinding.root.visibility = if (show) View.VISIBLE else View.GONE
}
