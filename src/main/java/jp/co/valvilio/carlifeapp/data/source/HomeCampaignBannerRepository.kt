/*
 * Turns a list of remote-config JSON strings into validated campaign banners and publishes the
 * outcome through homeCampaignBannerDataList. dataAsync posts loading and parses each string on
 * its own. It keeps only the items that pass isCorrectData, then posts success with the remaining
 * banners or an error.
 */
package jp.co.valvilio.carlifeapp.data.source

import logging.ErrorLogger
import extensions.setResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.homeCampaignBanner.HomeCampaignBannerData
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeCampaignBannerService

class HomeCampaignBannerRepository(
    private val remoteConfigHomeCampaignBannerService: RemoteConfigHomeCampaignBannerService,
    private val moshi: Moshi,
) {
    private var _homeCampaignBannerDataList =
        MutableLiveData<Resource<List<HomeCampaignBannerData>>>()
    val homeCampaignBannerDataList: LiveData<Resource<List<HomeCampaignBannerData>>>
        get() = _homeCampaignBannerDataList

    fun dataAsync() {
        _homeCampaignBannerDataList.setResource(Resource.loading())
        runCatching {
            mutableListOf<HomeCampaignBannerData>()
                .apply {
                    // If the service call itself throws, the exception skips the per-item handling
                    // and reaches the outer runCatching, which logs it and posts an error.
                    remoteConfigHomeCampaignBannerService
                        .dataAsync()
                        .forEach { jsonStr ->
                            // A banner that fails to parse is logged and skipped
                            runCatching {
                                // A banner that parses to null or fails isCorrectData is dropped
                                // without being logged, unlike a parse failure.
                                moshi.adapter(HomeCampaignBannerData::class.java)
                                    .fromJson(jsonStr ?: "")
                                    ?.run { if(isCorrectData()) add(this) }
                            }
                                .onFailure { ErrorLogger.instance.logError(it) }
                        }
                }.toList()
        }
            .onSuccess { dataList ->
                _homeCampaignBannerDataList.setResource(
                    when {
                        // An empty result is reported as an error, so observers never see success
                        // with no banners. For example, three strings that all fail to parse or
                        // validate end here.
                        dataList.isEmpty() -> Resource.error(Exception())
                        else ->  Resource.success(dataList)
                    }
                )
            }
            .onFailure { error ->
                ErrorLogger.instance.logError(error)
                _homeCampaignBannerDataList.setResource(Resource.error(error))
            }
    }
}
