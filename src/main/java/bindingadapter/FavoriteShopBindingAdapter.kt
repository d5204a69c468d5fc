/*
 * Binding helpers for the favourite shop list. setShopList forwards the list only when the
 * RecyclerView's adapter is a FavoriteShopAdapter and does nothing otherwise. bindDistance has no
 * binding annotation, so it runs only when called explicitly.
 */
package bindingadapter

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import shoplist.FavoriteShopAdapter

object FavoriteShopBindingAdapter {
    /** Hands the view model's favorite shops to the list's adapter. */
    @BindingAdapter("shopList")
    @JvmStatic
    fun setShopList(recyclerView: RecyclerView, shopList: List<FavoriteShop>?) {
        (recyclerView.adapter as? FavoriteShopAdapter)?.setShops(shopList)
    }

    /** A favourite is stored without a position, so its row has no distance to show. */
    @JvmStatic
    fun bindDistance(textView: TextView, shop: FavoriteShop?) {
        // The view is hidden whatever the shop is, including null.
        textView.visibility = View.GONE
    }
}
