/*
 * Reads a JSON string from remote config and parses it with Moshi into the home car-display
 * config. dataAsync posts loading to homeMyCarDisplayConfig, then posts success with the parsed
 * object, or logs the exception and posts error.
 */
package jp.co.valvilio.carlifeapp.data.source

import logging.ErrorLogger
import extensions.setResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.homeMyCarDisp.HomeMyCarDisplayConfig
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeMyCarDisplayService

class HomeMyCarDisplayRepository(
    private val remoteConfigHomeMyCarDisplayService: RemoteConfigHomeMyCarDisplayService,
    private val moshi: Moshi,
) {
    private val _homeMyCarDisplayConfig = MutableLiveData<Resource<HomeMyCarDisplayConfig>>()
    val homeMyCarDisplayConfig: LiveData<Resource<HomeMyCarDisplayConfig>>
        get() = _homeMyCarDisplayConfig

    fun dataAsync() {
        _homeMyCarDisplayConfig.setResource(Resource.loading())
        runCatching {
            val adapter =  moshi.adapter(HomeMyCarDisplayConfig::class.java)
            val jsonStr = remoteConfigHomeMyCarDisplayService.dataAsync()
            // A missing string is parsed as empty input. Moshi throws on that, so the error branch
            // runs instead of posting a successful null.
            adapter.fromJson(jsonStr ?: "")
        }
            .onSuccess { _homeMyCarDisplayConfig.setResource(Resource.success(it)) }
            .onFailure { error ->
                ErrorLogger.instance.logError(error)
                _homeMyCarDisplayConfig.setResource(Resource.error(error))
            }
    }
}
