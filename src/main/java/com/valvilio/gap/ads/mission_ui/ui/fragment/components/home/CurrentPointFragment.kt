/*
 * Shows the current points by inflating its data-bound layout and giving it the view model of the
 * hosting portal activity.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.components.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiCurrentpointFragmentBinding

internal class CurrentPointFragment : Fragment() {

    internal lateinit var binding: RakutenrewardUiCurrentpointFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RakutenrewardUiCurrentpointFragmentBinding.inflate(inflater)
        // The cast throws ClassCastException under any other host, so this fragment must be placed
        // in RakutenRewardSDKPortalActivity.
        binding.portalViewModel =
            (context as RakutenRewardSDKPortalActivity).viewModel
        return binding.root
    }
}
