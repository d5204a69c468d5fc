/*
 * Connects remote-config news to the detail screen. news mirrors the resource emitted by
 * remoteConfig.getNews(), loadDetail only starts remoteConfig's async request and returns nothing,
 * and detail holds the article the activity writes in for display.
 */
package jp.co.valvilio.carlifeapp.news.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.News
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNews

class NewsDetailActivityViewModel(private var remoteConfig: RemoteConfigNews) : ViewModel() {
    private val newsLiveData: MediatorLiveData<Resource<News?>> = MediatorLiveData<Resource<News?>>().apply {
        // The source is added once at construction, and each emitted resource is forwarded
        // unchanged while news has an active observer.
        addSource(remoteConfig.getNews()) {
            value = it
        }
    }
    private val detailLiveData = MutableLiveData<News>()
    val news: LiveData<Resource<News?>>
        get() = newsLiveData
    /**
     * Exposed as mutable so the activity can set the loaded article.
     */
    val detail: MutableLiveData<News>
        get() = detailLiveData

    fun loadDetail(id: Int?) {
        remoteConfig.newsArticlesDetailDataAsync(id)
    }
}
