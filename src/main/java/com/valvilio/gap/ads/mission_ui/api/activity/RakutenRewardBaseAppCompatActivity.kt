package com.valvilio.gap.ads.mission_ui.api.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.observers.RakutenRewardManager
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus

/**
 * Base Activity class to handle Rakuten Reward SDK logic.
 */
public open class RakutenRewardBaseAppCompatActivity : AppCompatActivity(), RakutenRewardListener {
    /**
     * Registers this activity as a reward listener and binds it to the reward manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered as soon as the activity is created, before onStart and
        // onResume add it again.
        RakutenReward.addRakutenRewardListener(this)
        // The activity is passed twice, once in each of the two parameter roles this call takes.
        RakutenRewardManager.bindRakutenRewardIn(this, this)
    }

    /**
     * Implement this method in your Activity class to handle when an achievement is unclaimed.
     */
    @ExcludeJacocoGeneratedReport
    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
        // no-op
    }

    /**
     * Implement this method in your Activity class to handle when the user is updated.
     */
    @ExcludeJacocoGeneratedReport
    override fun onUserUpdated(user: RakutenRewardUser) {
        // no-op
    }

    /**
     * Implement this method in your Activity class to handle when the SDK status is changed.
     */
    @ExcludeJacocoGeneratedReport
    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        // no-op
    }

    /**
     * Implement this method in your Activity class to handle when the Rakuten SDK consent is closed.
     */
    @ExcludeJacocoGeneratedReport
    override fun onSDKConsentClosed() {
        // no-op
    }

    /**
     * Implement this method in your Activity class to handle when the Rakuten SDK Claim status is closed.
     */
    @ExcludeJacocoGeneratedReport
    override fun onSDKClaimClosed(
        missionAchievementData: MissionAchievementData,
        status: RakutenRewardClaimStatus,
    ) {
        // no-op
    }

    /**
     * Declared final so subclasses cannot skip removing the listener, which would leave this
     * activity receiving reward callbacks while paused.
     */
    final override fun onPause() {
        super.onPause()
        RakutenReward.removeRakutenRewardListener(this)
    }

    /**
     * Registration is re-added on each resume because onPause removes it, so callbacks reach this
     * activity only while it is resumed. The listener is added before super.onResume() runs.
     */
    final override fun onResume() {
        RakutenReward.addRakutenRewardListener(this)
        super.onResume()
    }

    /**
     * onStart adds the listener too, so it can be added several times across one lifecycle; only
     * onPause removes it.
     */
    override fun onStart() {
        RakutenReward.addRakutenRewardListener(this)
        super.onStart()
    }
}
