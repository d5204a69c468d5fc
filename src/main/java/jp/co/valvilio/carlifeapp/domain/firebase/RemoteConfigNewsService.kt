/*
 * Declares a synchronous source of news articles, read by RemoteConfigNews.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import jp.co.valvilio.carlifeapp.data.firestore.News

interface RemoteConfigNewsService {
    fun getNewsArticles(): List<News>
}
