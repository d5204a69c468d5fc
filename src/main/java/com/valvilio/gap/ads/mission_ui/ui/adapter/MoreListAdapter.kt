/*
 * Shows a list of menu items as rows, each with a title string resource and an icon resource, and
 * reports a tap on a row to the click listener with that row's item.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiMorelistRowBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MenuItem2

// RecyclerView Adapter
internal class MoreListAdapter(
    private val itemList: List<MenuItem2>,
    private val itemClickListener: (MenuItem2) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MoreListViewHolder(val binding: RakutenrewardUiMorelistRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RakutenrewardUiMorelistRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MoreListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a MoreListViewHolder.
        val holder = holder as MoreListViewHolder
        val item = itemList[position]

        with(holder.binding) {
            this.rakutenrewardMoreTitle.setText(item.titleRes)
            this.rakutenrewardMoreButton.setImageResource(item.iconRes)
            // The listener is set again on each bind, so a recycled row reports the item now at
            // its position.
            this.root.setOnClickListener {
                itemClickListener(item)
            }
        }
    }
}
