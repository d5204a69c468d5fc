/*
 * Holds the state for the news detail screen. loadNews asks RemoteConfigNews to fetch an article
 * asynchronously. Each result that RemoteConfigNews publishes is forwarded unchanged to
 * newsDetail.
 */
package jp.co.valvilio.carlifeapp.news.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.News
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNews

@HiltViewModel
class NewsDetailViewModel @Inject constructor(
    private var remoteConfigNews: RemoteConfigNews
) : ViewModel() {

    private val newsDetail = MediatorLiveData<Resource<News?>>()
    fun getNewsDetail(): LiveData<Resource<News?>> = newsDetail

    private val news = MutableLiveData<News>()
    /**
     * Exposed as mutable so the fragment can write the loaded article into it.
     */
    fun getNews(): MutableLiveData<News> = news

    init {
        // MediatorLiveData only listens to this source while newsDetail has an active observer.
        newsDetail.addSource(remoteConfigNews.getNews()) {
            newsDetail.value = it
        }
    }

    fun loadNews(id: Int?) {
        remoteConfigNews.newsArticlesDetailDataAsync(id)
    }
}
