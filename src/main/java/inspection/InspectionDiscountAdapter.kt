/*
 * Shows each discount in a data-bound row, and a null list gives zero rows. Each bind sets the
 * item on the row's binding and applies it at once, so a recycled row shows its new discount
 * before layout.
 */
package inspection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDiscountBinding
import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount

class InspectionDiscountAdapter(private val discounts: List<InspectionDiscount>?) : RecyclerView.Adapter<InspectionDiscountAdapter.DiscountViewHolder>() {

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) = holder.bind(discounts?.get(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DiscountViewHolder(ItemDiscountBinding.inflate(LayoutInflater.from(parent.context)))

    override fun getItemCount() = discounts?.size ?: 0

    inner class DiscountViewHolder(private val binding: ItemDiscountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(discount: InspectionDiscount?) {
            binding.discount = discount
            binding.executePendingBindings()
        }
    }
}
