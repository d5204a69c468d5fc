/*
 * Parses the news screen contents from a Remote Config JSON string into News objects, newest id
 * first.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.data.firestore.News

class BaseRemoteConfigNewsService : RemoteConfigNewsService {

    override fun getNewsArticles(): MutableList<News> {
        // A parse failure is logged and becomes an empty list, so no exception reaches callers; a
        // JSON null also yields an empty list.
        return runCatching {
            // A new Moshi instance is built on every call, and KotlinJsonAdapterFactory lets it
            // fill Kotlin classes by reflection.
            val moshi = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            val type = Types.newParameterizedType(List::class.java, News::class.java)
            val adapter = moshi.adapter<List<News>>(type)

            RemoteConfigParams.NEWS_SCREEN_CONTENTS.value
                .let {
                    adapter.fromJson(it) ?: emptyList()
                }
        }.onFailure {
            ErrorLogger.log(it)
        }.getOrDefault(emptyList())
            .filter {
                // just skip broken news articles
                it.description != null || it.url != null
            }
            .sortedByDescending { it.id }
            .toMutableList()
    }

}
