package bindingadapter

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
}
