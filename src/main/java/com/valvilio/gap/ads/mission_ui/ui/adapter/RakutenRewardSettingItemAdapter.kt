/*
 * Fills a list of setting rows, each with a title and a switch, and passes every switch change to
 * the constructor's callback along with that row's setting type. Rows are recycled: a newly
 * inflated view keeps its holder in its tag, and a reused view gets the holder back from there.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiSettingRowBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.SettingItem

internal class RakutenRewardSettingItemAdapter(
    context: Context,
    @LayoutRes resource: Int,
    objects: ArrayList<SettingItem>,
    private val onCheckedChangeListener: (item: SettingItem.SettingType, checked: Boolean) -> Unit
) : ArrayAdapter<SettingItem>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: SettingViewHolder
        val view: View
        if (convertView == null) {
            val binding = RakutenrewardUiSettingRowBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = SettingViewHolder(binding)
            view = binding.root
            view.tag = holder
        } else {
            holder = convertView.tag as SettingViewHolder
            view = convertView
        }
        getItem(position)?.let { item ->
            with(holder.binding) {
                rakutenrewardMoreTitle.setText(item.type.titleRes)
                // The old listener is cleared before isChecked is set, so that rebinding a
                // recycled row doesn't report the previous item's type to the callback.
                rakutenrewardSettingswitch.setOnCheckedChangeListener(null)
                // Each bind shows initialState and ignores any toggling the user has done since.
                rakutenrewardSettingswitch.isChecked = item.initialState
                rakutenrewardSettingswitch.setOnCheckedChangeListener { _, isChecked ->
                    onCheckedChangeListener(item.type, isChecked)
                }
            }
        }
        return view
    }

    inner class SettingViewHolder(val binding: RakutenrewardUiSettingRowBinding)
}
