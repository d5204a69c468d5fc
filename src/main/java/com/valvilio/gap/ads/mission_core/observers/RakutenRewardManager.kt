package com.valvilio.gap.ads.mission_core.observers

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardLifecycle

/**
 * Binds the SDK to an activity's lifecycle, so the app need not call RakutenRewardLifecycle itself.
 */
object RakutenRewardManager {

    @JvmStatic
    fun bindRakutenRewardIn(activity: Activity, owner: LifecycleOwner) {
        RakutenReward.init(activity)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                RakutenRewardLifecycle.onResume(activity)
            }
        })
    }
}
