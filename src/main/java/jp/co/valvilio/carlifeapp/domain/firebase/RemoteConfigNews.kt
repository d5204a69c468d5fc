package jp.co.valvilio.carlifeapp.domain.firebase

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.News

private const val ILLEGAL_NEW_ID = -1

class RemoteConfigNews(private val service: RemoteConfigNewsService) {
    private val _news = MutableLiveData<Resource<News?>>()

    fun getNews(): LiveData<Resource<News?>> = _news

    fun getNewsArticles(): List<News> = service.getNewsArticles()

    /**
     * Sets the matching article, or null when none matches id, then a complete marker, both on the
     * main thread, so observers see both in that order (two postValue calls would reach them as
     * the last one only).
     */
    fun newsArticlesDetailDataAsync(id: Int?) {
        CoroutineScope(Dispatchers.Default).launch {
            val article = getNewsArticles().firstOrNull { it.id == id }
            withContext(Dispatchers.Main) {
                _news.value = Resource.success(article)
                _news.value = Resource.complete()
            }
        }
    }

    /**
     * Treats the first article as the latest and returns true when its id is not in readSet.
     */
    fun unreadLatestNews(readSet: Set<String>): Boolean {
        // 存在しない時はnullが返るのでダミーIDを持たせる。
        val latestNewsId = this@RemoteConfigNews.getNewsArticles().firstOrNull()?.id
            ?: ILLEGAL_NEW_ID

        // With no articles the id is -1, so "-1" is looked up and this returns true unless readSet
        // holds it.
        return !readSet.contains(latestNewsId.toString())
    }
}
