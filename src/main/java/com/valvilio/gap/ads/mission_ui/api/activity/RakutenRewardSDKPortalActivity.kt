/*
 * Hosts the reward portal: a toolbar with a close button, a tab strip and a pager whose pages come
 * from RewardTab.RewardTabs.getAll(), plus a fullscreen loading overlay. onCreate builds tabs and
 * fragments in the same order and links the pager and tab layout so each follows the other. Point
 * and unclaimed counts reach UnclaimedMissionsViewModel from RakutenReward.user at start and later
 * from the SDK callbacks. The view model's claim progress drives the overlay. The close button,
 * back press and a HOME result all end the activity; the first two also log a close event naming
 * the current page.
 */
package com.valvilio.gap.ads.mission_ui.api.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.helpers.CookieHelper
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.ui.dialog.RakutenRewardSimpleConfirmationDialogListener
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiPortalActivityBinding
import com.valvilio.gap.ads.mission_ui.observer.PauseObserver
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.AbstractRewardTabFragment
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RewardTab
import com.valvilio.gap.ads.mission_ui.ui.pageadapter.TitledFragmentPagerAdapter
import com.valvilio.gap.ads.mission_ui.viewmodel.EventTrackingViewModel
import com.valvilio.gap.ads.mission_ui.viewmodel.UnclaimedMissionsViewModel
import logging.AppLogger

/**
 * Activity that provides access to the portal of project.
 */
class RakutenRewardSDKPortalActivity : RakutenRewardBaseAppCompatActivity(),
    RakutenRewardSimpleConfirmationDialogListener {

    /**
     * View binding of this activity.
     */
    lateinit var binding: RakutenrewardUiPortalActivityBinding

    /**
     * Fragment's adapter for this activity tabs.
     */
    lateinit var adapter: TitledFragmentPagerAdapter

    /**
     * View model providing activity data.
     */
    internal val viewModel: UnclaimedMissionsViewModel by lazy { ViewModelProvider(this)[UnclaimedMissionsViewModel::class.java] }
    /**
     * Both view models are created lazily through ViewModelProvider(this), so they are scoped to
     * this activity and keep their state across configuration changes.
     */
    internal val eventTrackingViewModel: EventTrackingViewModel by lazy { ViewModelProvider(this)[EventTrackingViewModel::class.java] }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RakutenrewardUiPortalActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PauseObserver.register(this, eventTrackingViewModel)
        binding.rakutenrewardToobar.rakutenrewardPortalclose.setOnClickListener { view ->
            onPortalCloseClicked(
                view
            )
        }
        CookieHelper.jpCookieSupport()
        // The adapter must exist before the loop below, which fills it one fragment per tab.
        adapter = TitledFragmentPagerAdapter(supportFragmentManager)
        binding.rakutenrewardToobar.rakutenrewardportalHeaderTitle.text =
            getString(RewardTab.HomeTab.INSTANCE.titleRes)

        // Each pass adds one tab and one fragment, so tab position i matches adapter index i;
        // findById(position) and getFragmentAt(position) in the tab listener depend on that match.
        for (tab in RewardTab.RewardTabs.getAll()) {
            binding.tabLayout.addTab(
                binding.tabLayout
                    .newTab()
                    .setText(getString(tab.titleRes))
                    .setIcon(tab.resolveIcon())
            )
            val title = getString(tab.titleRes)
            adapter.addFragment(tab.createFragment(), title)
        }

        // A limit equal to the tab count keeps every page's fragment alive; with four tabs, no
        // page is torn down when the user switches.
        binding.pager.setOffscreenPageLimit(RewardTab.RewardTabs.getAll().size)

        binding.pager.adapter = adapter
        // Two-way link: swipes on the pager select the matching tab, and the super calls in the
        // listener below move the pager when a tab is tapped.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.ViewPagerOnTabSelectedListener(binding.pager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                tab?.let {
                    // A tab without text leaves the previous header title in place.
                    if (!it.text.isNullOrEmpty()) {
                        binding.rakutenrewardToobar.rakutenrewardportalHeaderTitle.text =
                            tab.text
                    }
                    RewardTab.RewardTabs.findById(it.position)?.let { rewardTab ->
                        it.setIcon(rewardTab.iconRes)
                    }
                    eventTrackingViewModel.logEvent(
                        EventTrackingViewModel.openEventName(
                            it.position
                        )
                    )
                    // The condition holds when the onCreate bundle is null or empty. Pages
                    // therefore load on selection only for a fresh start; after a restore with
                    // saved state they do not reload. The lambda captures that bundle, so the
                    // check applies to every later selection as well.
                    if (savedInstanceState?.isEmpty != false) {
                        (adapter.getFragmentAt(it.position) as? AbstractRewardTabFragment)?.loadPage()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                super.onTabUnselected(tab)
                tab?.let {
                    RewardTab.RewardTabs.findById(it.position)?.let { rewardTab ->
                        it.setIcon(rewardTab.selectedIconRes)
                    }
                }
            }
        })

        binding.lifecycleOwner = this
        viewModel.apply {
            // Seeds the counters from the cached user before any fetch returns.
            setCounts(RakutenReward.user.point, RakutenReward.user.unclaimed)
            // Observed with this activity as lifecycle owner, so the overlay only updates while
            // the activity is active.
            claimInProgress.observe(this@RakutenRewardSDKPortalActivity, ::showFullscreenLoading)
        }
    }

    private fun showFullscreenLoading(show: Boolean) {
        binding.fullscreenLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the jpCookieSupport call made in onCreate.
        CookieHelper.syncCookie()
    }

    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        when (status) {
            // When online, the counters are reseeded from the cached user before fresh user info
            // is requested.
            RakutenRewardSDKStatus.ONLINE -> {
                viewModel.apply {
                    setCounts(RakutenReward.user.point, RakutenReward.user.unclaimed)
                    fetchUserInfo()
                }
            }
            RakutenRewardSDKStatus.TOKENEXPIRED -> RewardSDKActivityModule.openTokenExpireDialog(this)
            else -> viewModel.hideProgress()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLogger.log("SDKPortal", "onNewIntent")
        // Returns to the home tab unless it is already shown. moveTab logs nothing here, because
        // only moves to the unclaimed tab are logged.
        if (binding.pager.currentItem != RewardTab.HomeTab.INSTANCE.id)
            moveTab(RewardTab.HomeTab.INSTANCE.id)
    }

    /**
     * Method invoked when portal close button clicked. It finishes the activity.
     */
    private fun onPortalCloseClicked(view: View) {
        // The page name is read before finish so the event records where the user left from.
        val fromPage = EventTrackingViewModel.pageName(binding.pager.currentItem)
        eventTrackingViewModel.logEvent(CLOSE_PORTAL_EVENT, mapOf(Pair("from", fromPage)))
        finish()
    }

    /**
     * Callback for `RakutenRewardSimpleConfirmationDialogListener`. It closes this activity.
     */
    override fun closeRakutenRewardConfirmationDialog() {
        finish()
    }

    /**
     * Moves tab to the specified tab.
     *
     * @param index Number of tab where user will be moved.
     */
    fun moveTab(index: Int) {
        // Only moves to the unclaimed tab are logged. For example, a move from the home tab logs
        // UNCLAIMED_PAGE_EVENT with "from" set to the home page name.
        if (index == RewardTab.UnclaimTab.INSTANCE.id) {
            val fromPage = EventTrackingViewModel.pageName(binding.pager.currentItem)
            eventTrackingViewModel.logEvent(
                UNCLAIMED_PAGE_EVENT,
                mapOf(Pair("from", fromPage))
            )
        }
        // The page-change listener then selects the matching tab, which runs onTabSelected and
        // logs its open event.
        binding.pager.currentItem = index
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onBackPressed()"))
    override fun onBackPressed() {
        super.onBackPressed()
        // The binding is still readable after super finishes the activity, so the close event can
        // still name the current page.
        val fromPage = EventTrackingViewModel.pageName(binding.pager.currentItem)
        eventTrackingViewModel.logEvent(CLOSE_PORTAL_EVENT, mapOf(Pair("from", fromPage)))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A launched activity returning result code HOME (100) closes the portal as well.
        if (resultCode == HOME) finish()
    }

    override fun onUserUpdated(user: RakutenRewardUser) {
        viewModel.apply {
            // A user update replaces the counters and then refreshes the unclaimed item list.
            setCounts(user.point, user.unclaimed)
            fetchUnclaimedItems()
        }
    }

    override fun onSDKClaimClosed(
        missionAchievementData: MissionAchievementData,
        status: RakutenRewardClaimStatus
    ) {
        viewModel.onClaimStatusChanged(status)
    }

    companion object {
        private const val CLOSE_PORTAL_EVENT = "closeSDKPortal"
        private const val UNCLAIMED_PAGE_EVENT = "goToUnclaimPage"
        private const val HOME = 100
    }
}
