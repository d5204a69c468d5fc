/*
 * Keeps the list adapter across activity recreation and reads the news articles from remote config
 * afresh on every access to articles.
 */
package jp.co.valvilio.carlifeapp.news

import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.data.firestore.News
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNews
import newslist.NewsListAdapter

class NewsListActivityViewModel(private var remoteConfig: RemoteConfigNews) : ViewModel() {
    var adapter: NewsListAdapter? = null
    val articles: List<News>
        get() = remoteConfig.getNewsArticles()
}
