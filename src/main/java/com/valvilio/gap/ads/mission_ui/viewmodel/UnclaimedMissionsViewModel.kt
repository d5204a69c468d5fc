/*
 * Holds the unclaimed mission achievements for the unclaim screen. It fetches them into a private
 * list, sorts that list in the chosen order and publishes it together with the order through
 * sortedMissions. After a successful claim it refetches and counts the requests still running, so
 * claimInProgress clears only when they have all finished. For users signed in with RAKUTEN_AUTH,
 * it also loads their points once.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.lifecycle.MutableLiveData
import android.view.View
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenAuthUserInfo
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RakutenRewardUnclaimFragment.SortOrder
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

internal class UnclaimedMissionsViewModel : ViewModel() {
    /**
     * Stores the caller's figures as they are; nothing here derives or checks them.
     */
    fun setCounts(total: Int, completed: Int) {
        totalCount.set(total)
        completedCount.set(completed)
    }

    private val missions = ArrayList<MissionAchievementData>()

    val completedCount = ObservableInt(0)
    val totalCount = ObservableInt(0)
    val sortedMissions = MutableLiveData<Pair<List<MissionAchievementData>, SortOrder>?>()

    val progressVisible = MutableLiveData(true)
    /**
     * Being lazy, token type and sign-in are checked on the first read only, so a later sign-in or
     * sign-out does not change loginVisibility.
     */
    private val loginVisibilityLazy = lazy {
        if (RakutenReward.getTokenType() == RakutenRewardTokentype.RAKUTEN_AUTH &&
            RakutenAuth.hasUserSignedIn()
        ) View.VISIBLE
        else View.GONE
    }

    val loginVisibility: Int by loginVisibilityLazy
    val points = ObservableLong(0L)
    val claimInProgress = MutableLiveData<Boolean>()

    // Number of requests still running after a successful claim; null when none is tracked
    private var pendingRequests: AtomicInteger? = null
    private var sortOrder = SortOrder.SORT_NEW
    private var userInfo: RakutenAuthUserInfo? = null

    /**
     * The counter starts at 1 for this coroutine. fetchUnclaimedItems raises it to 2 and returns
     * as soon as it has launched its request. The call below then brings it to 1, and the fetch's
     * own completion brings it to 0, which clears claimInProgress. Any status other than SUCCESS
     * is ignored.
     */
    fun onClaimStatusChanged(status: RakutenRewardClaimStatus) {
        if (status == RakutenRewardClaimStatus.SUCCESS) {
            pendingRequests = AtomicInteger(1)
            claimInProgress.value = true
            viewModelScope.launch {
                fetchUnclaimedItems()
                onRequestFinished()
            }
        }
    }

    /**
     * Sorts the backing list in place, and both orders break equal achievedDate values by name
     * ascending; for example, dates 2 and 5 give 5 then 2 under SORT_NEW. The order is stored and
     * published even when the list is empty, and the pair holds the list itself rather than a
     * copy.
     */
    fun sortMissions(order: SortOrder) {
        if (missions.isNotEmpty()) {
            when (order) {
                SortOrder.SORT_NEW -> {
                    // Date descending, then name ascending
                    missions.sortWith(
                        compareBy<MissionAchievementData> { it.achievedDate }
                            .reversed()
                            .then(compareBy { it.name })
                    )
                }
                SortOrder.SORT_OLD -> {
                    // Date ascending, then name ascending
                    missions.sortWith(
                        compareBy<MissionAchievementData> { it.achievedDate }
                            .then(compareBy { it.name })
                    )
                }
            }
        }
        this.sortOrder = order
        sortedMissions.value = missions to order
    }

    /**
     * Requests the user info only while none is cached. A failure shows 0 points and leaves
     * userInfo null, so a later call tries again.
     */
    fun fetchUserInfo() {
        if (RakutenReward.getTokenType() == RakutenRewardTokentype.RAKUTEN_AUTH &&
            RakutenAuth.hasUserSignedIn() &&
            userInfo == null
        ) {
            viewModelScope.launch {
                when (val result = RakutenAuth.getUserInfo()) {
                    is Failed -> {
                        points.set(0L)
                    }

                    is Success<RakutenAuthUserInfo> -> {
                        val info = result.data
                        userInfo = info
                        points.set(info.points)
                    }
                }
            }
        }
    }

    fun hideProgress() {
        progressVisible.value = false
    }

    fun fetchUnclaimedItems() {
        // The counter is raised only while a claim refresh is being tracked; otherwise the null
        // check skips it.
        pendingRequests?.incrementAndGet()

        viewModelScope.launch {
            when (val result = RakutenRewardCoroutine.getUnclaimedItems()) {
                is Failed -> {
                    // A failure publishes null rather than an empty list, so observers can tell an
                    // error apart from having no unclaimed items.
                    sortedMissions.value = null
                    progressVisible.value = false
                    onRequestFinished()
                }

                is Success<List<MissionAchievementData>> -> {
                    val items = result.data
                    // Replaces the earlier items rather than appending, then re-applies the last
                    // chosen sort order.
                    missions.clear()
                    missions.addAll(items)
                    sortMissions(sortOrder)
                    progressVisible.value = false
                    onRequestFinished()
                }
            }
        }
    }

    /**
     * When the count reaches zero, claimInProgress turns off and the counter is dropped, so later
     * calls do nothing until the next successful claim.
     */
    internal fun onRequestFinished() {
        pendingRequests?.let { pending ->
            if (pending.decrementAndGet() == 0) {
                claimInProgress.value = false
                pendingRequests = null
            }
        }
    }

    companion object {
        fun getCurrentUserName(): String = RakutenAuth.getUserName()
    }
}
