/*
 * Shows a list of point records in a RecyclerView, one row per record. ListAdapter diffs each new
 * list against the old one with PointHistoryDiffCallback. The holder fills in the formatted point
 * count, a label chosen from the point value, and the month.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPoint
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiPointhistoryRowBinding
import com.valvilio.gap.ads.mission_ui.helper.UiHelper

internal class PointHistoryAdapter :
    ListAdapter<RakutenRewardPoint, PointHistoryAdapter.PointHistoryViewHolder>(PointHistoryAdapter.PointHistoryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PointHistoryViewHolder(binding = RakutenrewardUiPointhistoryRowBinding.inflate(inflater))
    }

    override fun onBindViewHolder(holder: PointHistoryViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    inner class PointHistoryViewHolder(private val binding: RakutenrewardUiPointhistoryRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RakutenRewardPoint) {
            // %,d groups digits with the default locale's separator, so 1234567 shows as
            // "1,234,567" in an English locale.
            binding.rakutenrewardPointhistoryPoint.text = String.format("%,d", item.point)
            val resources = binding.root.context.resources

            UiHelper.setPointsLabel(resources, binding.rakutenrewardPointhistoryPointtitle, item.point)

            // pointdate is expected as "yyyyMM" and shown as "yyyy/MM"
            binding.rakutenrewardPointhistoryMonth.text =
                item.pointdate.let {
                    // Any value not exactly six characters long shows an empty month.
                    if (it.length != 6) {
                        ""
                    } else {
                        // For example, "202403" becomes "2024/03".
                        String.format("%s/%s", it.substring(0, 4), it.substring(4, 6))
                    }
                }
        }
    }

    internal class PointHistoryDiffCallback : DiffUtil.ItemCallback<RakutenRewardPoint>() {
        override fun areItemsTheSame(oldItem: RakutenRewardPoint, newItem: RakutenRewardPoint): Boolean {
            // Rows are matched by pointdate alone, so two records with the same date count as the
            // same row when diffing.
            return oldItem.pointdate == newItem.pointdate
        }

        override fun areContentsTheSame(oldItem: RakutenRewardPoint, newItem: RakutenRewardPoint): Boolean {
            // A matched row is rebound only when the records are not equal.
            return oldItem == newItem
        }
    }
}
