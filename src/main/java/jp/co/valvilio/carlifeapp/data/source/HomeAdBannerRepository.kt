/*
 * Loads home ad banners from a JSON string supplied by RemoteConfigHomeAdBannerService and exposes
 * them as a LiveData Resource that moves from loading to success or error.
 */
package jp.co.valvilio.carlifeapp.data.source

import util.normalizeList
import extensions.setIfChanged

import logging.ErrorLogger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.homeAdBanner.HomeAdBannerData
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeAdBannerService

class HomeAdBannerRepository(
        private val remoteConfigHomeAdBannerService: RemoteConfigHomeAdBannerService,
        val moshi: Moshi
) {
    /**
     * Only this class writes the value; observers get the read-only homeAdBannerDataList view.
     */
    private var _homeAdBannerDataList = MutableLiveData<Resource<List<HomeAdBannerData>>>()
    val homeAdBannerDataList: LiveData<Resource<List<HomeAdBannerData>>>
        get() = _homeAdBannerDataList

    /**
     * Runs entirely on the caller's thread with no coroutine: it publishes loading, fetches and
     * parses the JSON, then publishes the result.
     */
    fun dataAsync() {
        _homeAdBannerDataList.setIfChanged(Resource.loading())
        runCatching {
            val adapter: JsonAdapter<List<HomeAdBannerData>> =
                    moshi.adapter(Types.newParameterizedType(List::class.java, HomeAdBannerData::class.java))
            val response = remoteConfigHomeAdBannerService.dataAsync()
            // A null response is parsed as an empty string; any fetch or parse exception lands in
            // onFailure.
            adapter.fromJson(response ?: "")
        }.onSuccess { result ->
            val banners = normalizeList(result)
            // An empty list after normalizing counts as an error, carrying a bare Exception with
            // no message.
            _homeAdBannerDataList.setIfChanged(
                    if (banners.isEmpty()) Resource.error(Exception()) else Resource.success(banners)
            )
        }.onFailure { error ->
            ErrorLogger.logError(error)
            _homeAdBannerDataList.setIfChanged(Resource.error(error))
        }
    }
}
