/*
 * Stores two reward flags as booleans whose preference keys are read from ConfigProperties; the
 * setters are internal to this module, and preferenceHelper must be assigned before either
 * property is used.
 */
package com.valvilio.gap.ads.mission_core.settings

import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.internal.ConfigProperties

object RewardPreferenceSettings {

    internal lateinit var preferenceHelper: IPreference


    /**
     * A missing "rewardfeature" property makes !! throw on both read and write.
     */
    var rewardFeature: Boolean
        get() = preferenceHelper.getBooleanValue(ConfigProperties.getProperty("rewardfeature")!!)
        internal set(value) {
            preferenceHelper.setBooleanValue(ConfigProperties.getProperty("rewardfeature")!!, value)
        }

    var rewardUi: Boolean
        get() = preferenceHelper.getBooleanValue(ConfigProperties.getProperty("rewardui")!!)
        internal set(value) {
            preferenceHelper.setBooleanValue(ConfigProperties.getProperty("rewardui")!!, value)
        }
}
