/*
 * Keeps the news adapter across fragment view recreation and rereads articles from remote
 * configuration on every access.
 */
package jp.co.valvilio.carlifeapp.news

import androidx.lifecycle.ViewModel
import adapter.NewsArticleAdapter
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNews

class NewsListViewModel(
    private val remoteConfigNews: RemoteConfigNews
) : ViewModel() {
    var adapter: NewsArticleAdapter? = null
    val articles
        get() = remoteConfigNews.getNewsArticles()
}
