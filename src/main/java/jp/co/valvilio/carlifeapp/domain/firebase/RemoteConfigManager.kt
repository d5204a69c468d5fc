/*
 * Syncs Firebase Remote Config for an activity by setting a ten-minute minimum fetch interval,
 * then fetching and activating values. On success it copies them into RemoteConfigParams, and in
 * either case it reports the outcome to an optional listener.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import android.app.Activity
import app.util2.ExceptionReporter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import logging.ErrorLogger
class RemoteConfigManager() {
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    fun sync(
        activity: Activity,
        remoteConfigSyncResultListener: RemoteConfigSyncResultListener? = null
    ) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10 * 60L).build()
        // Fetching starts only after the settings are applied, so if applying them fails, nothing
        // is fetched and the listener is never called.
        mFirebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
            ?.addOnSuccessListener {
                mFirebaseRemoteConfig
                    ?.fetchAndActivate()
                    ?.addOnCompleteListener(activity) { task ->
                        if (task.isSuccessful) {
                            RemoteConfigParams.syncWith(mFirebaseRemoteConfig)
                            remoteConfigSyncResultListener?.onSuccess()
                        } else {
                            ErrorLogger.log("Firebase RemoteConfig fetch failed.")
                            remoteConfigSyncResultListener?.onFailed()
                            ExceptionReporter.report(Exception("FirebaseRemoteConfig.fetchAndActivate() failed."))
                        }
                    }
            }
    }
}
