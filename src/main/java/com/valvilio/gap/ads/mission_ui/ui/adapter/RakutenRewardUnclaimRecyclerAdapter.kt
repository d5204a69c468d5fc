/*
 * Shows unclaimed mission achievements as a RecyclerView list: a header, then either an info row
 * or a sort row followed by one row per record. Control rows are MissionAchievementData items made
 * by createItem and told apart by their action text, which getItemViewType maps to view types 1 to
 * 4. onCreateViewHolder picks the matching holder, and bindHolder calls that holder's bind method.
 * updateList and showErrorState rebuild the whole list through submitList and set the showError
 * flag that the info row reads when bound. Sort and claim taps go back to the fragment's listener,
 * and DiffCallback decides which rows DiffUtil treats as the same item.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import com.valvilio.gap.ads.mission_core.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import logging.AppLogger
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimHeaderBinding
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimInfoBinding
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimRowBinding
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimSortBinding
import com.valvilio.gap.ads.mission_ui.helper.UiHelper
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RakutenRewardUnclaimFragment
import com.valvilio.gap.ads.mission_ui.ui.utils.ImageRepository
import com.valvilio.gap.ads.mission_ui.ui.utils.TextViewUtils

internal class RakutenRewardUnclaimRecyclerAdapter(private val listener: RakutenRewardUnclaimFragment.ClickListener) :
    ListAdapter<MissionAchievementData, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object {
        /**
         * Builds a control row: action picks the view type, and the second argument is read back
         * by bindHolder through name, as "isEmpty" for the info row or a SortOrder name for the
         * sort row; every other field is null or false.
         */
        internal fun createItem(action: String, sort: String): MissionAchievementData =
            MissionAchievementData(sort, null, null, action, false, null, null, null, null)
    }

    init {
        // Initial list holds only the header
        submitList(listOf(createItem("header", "")))
    }

    interface OnItemClickListener {
        fun sortList(order: RakutenRewardUnclaimFragment.SortOrder)
        fun claimPoint(
            data: MissionAchievementData
        )
    }

    // Set once an error occurs; the info row then shows the error message
    private var showError: Boolean = false

    /**
     * Any action other than header, info or sort, null included, maps to 4, so every mission
     * record shown is drawn as a data row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).action) {
            "header" -> 1
            "info" -> 2
            "sort" -> 3
            else -> 4
        }
    }

    /**
     * Each view type from getItemViewType gets its own binding and holder; an unknown type falls
     * back to a data row, matching the else branch there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        AppLogger.log("UnclaimList", "Create View: viewType [$viewType]")
        return when (viewType) {
            1 -> {
                val binding = RakutenrewardUiUnclaimHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(binding)
            }

            2 -> {
                val binding = RakutenrewardUiUnclaimInfoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                InfoViewHolder(binding)
            }

            3 -> {
                val binding = RakutenrewardUiUnclaimSortBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SortViewHolder(binding)
            }

            else -> {
                val binding = RakutenrewardUiUnclaimRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RowViewHolder(binding)
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only returns BaseViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.bindHolder(holder as BaseViewHolder, position)
    }

    // Loads the icon from the given URL into the image view
    private fun loadIcon(view: ImageView, url: String, context: Context) {
        ImageRepository.loadImage(context, url) { drawable -> view.setImageDrawable(drawable) }
    }

    // View Holder Setup & Binder

    /**
     * Base View Holder
     */
    internal abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Header View Holder
     */
    internal inner class HeaderViewHolder(binding: RakutenrewardUiUnclaimHeaderBinding) :
        BaseViewHolder(binding.root)

    /**
     * Information View Holder
     */
    internal inner class InfoViewHolder(private val binding: RakutenrewardUiUnclaimInfoBinding) :
        BaseViewHolder(binding.root) {

        /**
         * An error wins over an empty list: with errorShown true, only the error message is
         * visible whatever isEmpty says, and with both false, both messages are hidden.
         */
        fun updateInfo(errorShown: Boolean, isEmpty: Boolean) {
            // Show info by status
            binding.rakutenrewardInfoMessage.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.rakutenrewardErrorMessage.root.visibility = View.GONE

            // If Error state, hide Info
            if (errorShown) {
                binding.rakutenrewardInfoMessage.root.visibility = View.GONE
                binding.rakutenrewardErrorMessage.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     *  Sort View Holder
     */
    internal inner class SortViewHolder(private val binding: RakutenrewardUiUnclaimSortBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Update Sort Information
         */
        fun bindSort(sort: String) {
            val ctx = binding.root.context
            // SORT_OLD is the fallback the click listener uses if valueOf rejects the sort text.
            var order = RakutenRewardUnclaimFragment.SortOrder.SORT_OLD
            try {
                // valueOf throws for a text that is not a SortOrder name, including the empty
                // string bindHolder passes for a null name; the finally block still sets the click
                // listener before the exception leaves bindSort.
                order = RakutenRewardUnclaimFragment.SortOrder.valueOf(sort)
                val _order: Int
                val _title: String
                // The label and icon show the current order, while order is switched to the
                // opposite value, so a tap asks for the other sort; for example, a current
                // SORT_NEW shows the new-order label and a tap sends SORT_OLD.
                when (order) {
                    RakutenRewardUnclaimFragment.SortOrder.SORT_OLD -> {
                        _title = ctx.getString(R.string.unclaimSortOld)
                        _order = R.drawable.sortOldIcon
                        order = RakutenRewardUnclaimFragment.SortOrder.SORT_NEW
                    }

                    RakutenRewardUnclaimFragment.SortOrder.SORT_NEW -> {
                        _title = ctx.getString(R.string.unclaimSortNew)
                        _order = R.drawable.sortNewIcon
                        order = RakutenRewardUnclaimFragment.SortOrder.SORT_OLD
                    }
                }
                binding.rakutenrewardUnclaimSort.apply {
                    this.text = _title
                    // The icon goes in the end slot (start, top, end, bottom order) and so follows
                    // layout direction.
                    this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, _order, 0)
                }

            } finally {
                // Set Sort Click Behavior
                binding.root.setOnClickListener {
                    // The lambda reads order when tapped, by which time it holds the switched
                    // value or the SORT_OLD fallback.
                    listener.sortList(order)
                }
            }
        }
    }

    /**
     *  Data Row View Holder
     */
    internal inner class RowViewHolder(private val binding: RakutenrewardUiUnclaimRowBinding) :
        BaseViewHolder(binding.root) {
        /**
         * Update Row information with data
         */
        fun bindRow(data: MissionAchievementData) {
            val ctx = binding.root.context

            // Load Icon Image URL, if available
            val iconurl = data.iconurl
            if (!iconurl.isNullOrEmpty()) {
                loadIcon(binding.rakutenrewardUnclaimimage, iconurl, ctx)
            }

            // Set Title and Instruction
            data.name.let { text ->
                TextViewUtils.setTextOrEmpty(binding.rakutenrewardUnclaimTitle, text)
            }

            data.instruction.let { text ->
                TextViewUtils.setTextOrEmpty(binding.rakutenrewardUnclaimInstruction, text)
            }

            // Achieved Date
            data.achievedDate?.let { date ->
                val dateDM = DateHelper.createYYYYMMDDSlash(date)
                binding.rakutenrewardUnclaimDate.text = dateDM
            }

            // The "%,d" format adds locale grouping separators, so 12345 becomes 12,345 in an
            // English locale.
            binding.rakutenrewardClaimpoint.text = String.format("%,d", data.point)
            // A null point is passed as 0 when choosing the points label.
            UiHelper.setPointsLabel(
                ctx.resources,
                binding.rakutenrewardClaimpointLabel,
                data.point ?: 0
            )

            // Claim the points of this item
            binding.rakutenrewardClaimbutton.setOnClickListener {
                // Passes the record bound to this row to the listener's claimPoint.
                listener.claimPoint(data)
            }
        }


    }

    // Update List

    /**
     * Bind View
     */
    private fun bindHolder(holder: BaseViewHolder, pos: Int) {
        AppLogger.log("UnclaimList", "BindView pos [$pos]")
        val data = getItem(pos)
        // Type 1, the header, has nothing to bind.
        when (getItemViewType(pos)) {
            // The info row shows the empty message only when it was made with "isEmpty";
            // showErrorState makes it with "isError", so there only the error message can appear.
            2 -> (holder as InfoViewHolder).updateInfo(showError, data.name == "isEmpty")
            3 -> (holder as SortViewHolder).bindSort(data.name ?: "")
            4 -> (holder as RowViewHolder).bindRow(data)
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Replaces the list with the header, the sort row and the given data,
     * or with the header and an empty info row
     */
    internal fun updateList(
        dataList: List<MissionAchievementData>, sortOrder: RakutenRewardUnclaimFragment.SortOrder
    ) {
        showError = false
        // For example, three records with SORT_NEW give [header, sort(SORT_NEW), r1, r2, r3], and
        // an empty list gives [header, info(isEmpty)].
        mutableListOf<MissionAchievementData>(createItem("header", "")).apply {
            if (dataList.isEmpty()) {
                add(createItem("info", "isEmpty"))
            } else {
                add(createItem("sort", sortOrder.name))
                addAll(dataList)
            }
        }.also { newList ->
            this.submitList(newList)
        }

    }

    /**
     * showError stays set until the next updateList call, which clears it.
     */
    internal fun showErrorState() {
        // An info row already on screen is rebound after this, because its name changes from
        // isEmpty to isError and DiffCallback then reports different contents.
        showError = true
        mutableListOf<MissionAchievementData>(createItem("header", "")).apply {
            add(createItem("info", "isError"))
        }.also { newList ->
            this.submitList(newList)
        }
    }

    /**
     * Tells DiffUtil which old and new rows are the same item, so unchanged rows keep their views
     * and changed ones are rebound or animated.
     */
    internal class DiffCallback : DiffUtil.ItemCallback<MissionAchievementData>() {
        override fun areItemsTheSame(
            oldItem: MissionAchievementData, newItem: MissionAchievementData
        ): Boolean {
            // Check Control Screen Data
            val oldAction = oldItem.action ?: ""
            val newAction = newItem.action ?: ""
            return when {
                // Header and sort rows, and any new info row, match on action alone, so a sort row
                // stays the same item when the order changes and is rebound in place.
                oldAction == "header" || oldAction == "sort" || newAction == "info" -> {
                    oldAction == newAction
                }

                else -> {
                    // Data rows match when action and achievedDate are both equal, so two records
                    // with the same action and date count as one item even if other fields differ.
                    val oldDate = oldItem.achievedDate
                    val newDate = newItem.achievedDate
                    oldAction == newAction && oldDate == newDate
                }
            }
        }

        /**
         * Once two rows count as the same item, any difference seen by equals makes DiffUtil
         * rebind that row.
         */
        override fun areContentsTheSame(
            oldItem: MissionAchievementData, newItem: MissionAchievementData
        ): Boolean {
            // If Item is the same, check Content
            return oldItem == newItem
        }
    }
}
