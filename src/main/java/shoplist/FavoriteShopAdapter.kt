/*
 * Owns a private copy of the shop list, which setShops replaces wholesale. Each bind sets that
 * row's shop and the one shared handler as layout variables, so taps reach the handler with the
 * bound shop.
 */
package shoplist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.carlifeapp.BR
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.FavoriteShop

/**
 * Rows of the favorite shop list; each row binds one shop and hands its taps to the handler.
 */
class FavoriteShopAdapter(private val handler: FavoriteShopHandler) :
    RecyclerView.Adapter<FavoriteShopAdapter.ViewHolder>() {

    private val shops = mutableListOf<FavoriteShop>()

    /**
     * A null list empties the adapter. The list is copied, so later changes to the caller's list
     * don't show until setShops runs again.
     */
    fun setShops(list: List<FavoriteShop>?) {
        shops.clear()
        list?.let { shops.addAll(it) }
        // Redraws every row, since no change details are worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.favorite_shop_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(BR.shop, shops[position])
        holder.binding.setVariable(BR.presenter, handler)
        // Applies the bindings now, so a recycled row shows its new shop before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = shops.size

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
