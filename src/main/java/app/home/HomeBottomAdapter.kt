/*
 * Shows home bottom menu entries as icon-and-label rows, binding each item and the shared action
 * listener into a data-binding layout. Lists arrive through submitItems and ListAdapter diffs
 * them. Item identity is data class equality and contents never compare equal, so a matching item
 * keeps its position but is still rebound.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.IconLabelBinding

class HomeBottomAdapter(private var homePresenter: HomeActionListener) :
    ListAdapter<HomeBottomContentsItem, HomeBottomAdapter.BottomViewHolder>(
        object : DiffUtil.ItemCallback<HomeBottomContentsItem>() {
            /**
             * Identity uses every field, so changing any one field makes the item count as a
             * removal plus an insertion.
             */
            override fun areItemsTheSame(
                oldItem: HomeBottomContentsItem,
                newItem: HomeBottomContentsItem,
            ) = oldItem == newItem

            // Contents are always reported as changed, so every submitted item is rebound.
            override fun areContentsTheSame(
                oldItem: HomeBottomContentsItem,
                newItem: HomeBottomContentsItem,
            ) = false
        },
    ) {
    class BottomViewHolder(private val binding: IconLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(homeBottomContentsItem: HomeBottomContentsItem, homePresenter: HomeActionListener) {
            binding.run {
                setItemModel(homeBottomContentsItem)
                setRouteModel(homePresenter)

                // Applies the new variables now instead of on the next frame, so a recycled row
                // does not briefly show the previous item.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomViewHolder {
        val binding = IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, homePresenter)
    }

    fun submitItems(itemList: List<HomeBottomContentsItem>) {
        submitList(itemList)
    }
}
