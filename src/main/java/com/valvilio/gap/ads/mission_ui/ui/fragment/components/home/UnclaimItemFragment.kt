/*
 * Shows the unclaimed item sheet, bound to the portal activity's view model. Tapping the sheet
 * switches the portal to the unclaimed tab.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.components.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimitemFragmentBinding
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RewardTab

internal class UnclaimItemFragment : Fragment() {

    internal lateinit var binding: RakutenrewardUiUnclaimitemFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RakutenrewardUiUnclaimitemFragmentBinding.inflate(inflater)
        // This cast throws ClassCastException unless the host is RakutenRewardSDKPortalActivity.
        binding.portalViewModel = (context as RakutenRewardSDKPortalActivity).viewModel
        binding.rakutenrewardUnclaimsheet.setOnClickListener { onUnclaimSheetClick(it) }
        return binding.root
    }

    private fun onUnclaimSheetClick(view: View) {
        val activity = requireContext() as Activity
        // The tab moves only when the host is the portal activity, and moveTab receives the id of
        // the UnclaimTab instance.
        if (activity is RakutenRewardSDKPortalActivity) {
            activity.moveTab(RewardTab.UnclaimTab.INSTANCE.id)
        }
    }
}
