/*
 * Turns a JSON string from the remote-config price service into a MyCarKaitoriPriceConfig with
 * Moshi and exposes the outcome as LiveData. dataAsync publishes a loading state first, then
 * either success with the parsed value or, after logging, an error.
 */
package jp.co.valvilio.carlifeapp.data.source

import logging.ErrorLogger
import extensions.setResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.myCarKaitori.MyCarKaitoriPriceConfig
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigMyCarKaitoriPriceService

class MyCarKaitoriPriceRepository(
    private val remoteConfigMyCarKaitoriPriceService: RemoteConfigMyCarKaitoriPriceService,
    private val moshi: Moshi
) {

    private val _myCarKaitoriPriceConfig = MutableLiveData<Resource<MyCarKaitoriPriceConfig>>()
    val myCarKaitoriPriceConfig: LiveData<Resource<MyCarKaitoriPriceConfig>>
        get() = _myCarKaitoriPriceConfig

    fun dataAsync() {
        _myCarKaitoriPriceConfig.setResource(Resource.loading())
        // Both the service call and the Moshi parse run inside runCatching, so a failure in either
        // becomes an error Resource instead of propagating to the caller.
        runCatching {
            moshi.adapter(MyCarKaitoriPriceConfig::class.java).fromJson(
                remoteConfigMyCarKaitoriPriceService.dataAsync() ?: ""
            )
        }.onSuccess { data ->
            _myCarKaitoriPriceConfig.setResource(Resource.success(data))
        }.onFailure { e ->
            ErrorLogger.logError(e)
            _myCarKaitoriPriceConfig.setResource(Resource.error(e))
        }
    }
}
