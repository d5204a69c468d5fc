/*
 * Unclaimed tab: shows the portal view model's sortedMissions in a recycler list and routes the
 * adapter's taps. Sort taps go to that shared view model; claim taps go to SdkModuleApi. Selecting
 * the tab refetches the unclaimed items. They reach the list only through the observer set up in
 * onCreateView.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentUnclaimBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardUnclaimRecyclerAdapter

/** Unclaimed tab: achieved missions waiting for their points, sortable by date. */
class RakutenRewardUnclaimFragment : AbstractRewardTabFragment() {

    enum class SortOrder { SORT_NEW, SORT_OLD }

    /** Told when the sort row or a claim button is tapped. */
    internal interface ClickListener : RakutenRewardUnclaimRecyclerAdapter.OnItemClickListener

    internal lateinit var binding: RakutenrewardUiTabfragmentUnclaimBinding

    private val listener = object : ClickListener {
        override fun sortList(order: SortOrder) {
            portal?.viewModel?.sortMissions(order)
        }

        override fun claimPoint(data: MissionAchievementData) {
            SdkModuleApi.claim(data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RakutenrewardUiTabfragmentUnclaimBinding.inflate(inflater, container, false)
        val adapter = RakutenRewardUnclaimRecyclerAdapter(listener)
        binding.rakutenrewardUnclaimlist.layoutManager = LinearLayoutManager(requireContext())
        binding.rakutenrewardUnclaimlist.adapter = adapter
        // The observer is attached only if the portal and its view model exist when the view is
        // created; otherwise the list never updates. A null value shows the error state. A pair
        // passes its first and second parts to updateList.
        portal?.viewModel?.sortedMissions?.observe(viewLifecycleOwner) { sorted ->
            if (sorted == null) adapter.showErrorState() else adapter.updateList(sorted.first, sorted.second)
        }
        return binding.root
    }

    override fun loadPage() {
        portal?.viewModel?.fetchUnclaimedItems()
    }
}
