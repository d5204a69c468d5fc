/*
 * Reads a JSON string from remote config, parses it with Moshi into a config object and publishes
 * each stage through firstTrialDrivingConfig. Callers observe the LiveData and call dataAsync.
 * Each call first posts loading, then posts success with the parsed value, or logs the failure and
 * posts error.
 */
package jp.co.valvilio.carlifeapp.data.source

import logging.ErrorLogger
import extensions.setResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firstTrialDriving.FirstTrialDrivingConfig
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigFirstTrialDrivingService

class FirstTrialDrivingRepository(
    private val remoteConfigFirstTrialDrivingService: RemoteConfigFirstTrialDrivingService,
    private val moshi: Moshi,
) {
    private var _firstTrialDrivingConfig = MutableLiveData<Resource<FirstTrialDrivingConfig>>()
    val firstTrialDrivingConfig: LiveData<Resource<FirstTrialDrivingConfig>>
        get() = _firstTrialDrivingConfig

    fun dataAsync() {
        _firstTrialDrivingConfig.setResource(Resource.loading())
        runCatching {
            val adapter = moshi.adapter(FirstTrialDrivingConfig::class.java)
            val jsonStr = remoteConfigFirstTrialDrivingService.dataAsync()
            // A null string from the service becomes an empty string, which Moshi cannot parse, so
            // the failure branch posts an error rather than success.
            adapter.fromJson(jsonStr ?: "")
        }
            .onSuccess { _firstTrialDrivingConfig.setResource(Resource.success(it)) }
            .onFailure { error ->
                ErrorLogger.instance.logError(error)
                _firstTrialDrivingConfig.setResource(Resource.error(error))
            }
    }
}
