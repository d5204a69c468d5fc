/*
 * Parses home announcements from a Remote Config JSON string, returning an empty list when parsing
 * fails or the JSON is null.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData

class BaseRemoveConfigHomeAnnouncementService : RemoteConfigHomeAnnouncementService {
    override suspend fun dataAsync(): List<HomeAnnouncementData> {
        runCatching {
            val moshi = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val type = Types.newParameterizedType(List::class.java, HomeAnnouncementData::class.java)
            val adapter = moshi.adapter<List<HomeAnnouncementData>>(type)
            adapter.fromJson(RemoteConfigParams.HOME_ANNOUNCEMENT.value) ?: emptyList()
        }.onSuccess {
            // This return leaves the function with the parsed list, so only the failure path
            // reaches the final emptyList, after logging.
            return it
        }.onFailure {
            ErrorLogger.log(it)
        }
        return emptyList()
    }
}
