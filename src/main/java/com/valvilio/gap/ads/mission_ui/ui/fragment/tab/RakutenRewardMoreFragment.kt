/*
 * More tab: a fixed list with one row per MenuItem2 value. onMenuClicked sends each tap to a new
 * activity, to a page opened by RewardSDKActivityModule, or to logout. Nothing here depends on
 * remote data, so selecting the tab does no work.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardPointHistoryActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSettingActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentMoreBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.MoreListAdapter
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MenuItem2

/** More tab: the menu of help pages, settings and logout. */
class RakutenRewardMoreFragment : AbstractRewardTabFragment() {

    internal lateinit var binding: RakutenrewardUiTabfragmentMoreBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RakutenrewardUiTabfragmentMoreBinding.inflate(inflater, container, false)
        binding.rakutenrewardMorelist.layoutManager = LinearLayoutManager(requireContext())
        // Rows follow the enum's declaration order. Adding a value adds a row, and it needs a
        // branch in onMenuClicked to do anything.
        binding.rakutenrewardMorelist.adapter = MoreListAdapter(MenuItem2.values().toList(), ::onMenuClicked)
        return binding.root
    }

    private fun onMenuClicked(item: MenuItem2) {
        when (item) {
            // Both activities are started from this fragment's context, on top of the hosting
            // screen.
            MenuItem2.NOTICE -> startActivity(Intent(requireContext(), RakutenRewardSettingActivity::class.java))
            MenuItem2.TERMS -> RewardSDKActivityModule.openTCPage()
            MenuItem2.PRIVACY_POLICY -> RewardSDKActivityModule.openPrivacyPage()
            MenuItem2.HELP -> RewardSDKActivityModule.openHelpPage()
            // The result comes back through the callback. Success closes the hosting activity,
            // provided the fragment is still attached to one.
            MenuItem2.LOGOUT -> RakutenAuth.logout(object : LogoutResultCallback {
                override fun logoutSuccess() {
                    activity?.finish()
                }

                override fun logoutFailed(error: RakutenRewardAPIError) {}
            })
            MenuItem2.POINT_HISTORY -> startActivity(Intent(requireContext(), RakutenRewardPointHistoryActivity::class.java))
        }
    }

    /**
     * The menu is built once in onCreateView, so tab selection has nothing to fetch.
     */
    override fun loadPage() {}
}
