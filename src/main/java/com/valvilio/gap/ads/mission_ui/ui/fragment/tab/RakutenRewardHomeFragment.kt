/*
 * Home tab: inflates its layout tied to the view's lifecycle. When the tab is selected, it asks
 * the portal activity's shared view model for the member info and the unclaimed items.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentHomeBinding

/** Home tab: the member's points and the unclaimed-items sheet. */
class RakutenRewardHomeFragment : AbstractRewardTabFragment() {

    internal lateinit var binding: RakutenrewardUiTabfragmentHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RakutenrewardUiTabfragmentHomeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun loadPage() {
        // Outside the portal activity, or while its view model is null, nothing is fetched.
        portal?.viewModel?.apply {
            fetchUserInfo()
            fetchUnclaimedItems()
        }
    }
}
