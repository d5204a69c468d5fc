/*
 * Callback for RemoteConfigManager.sync, told whether fetch and activation succeeded.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

interface RemoteConfigSyncResultListener {
    fun onSuccess()
    fun onFailed()
}
