/*
 * Shows the news list inside the side-menu layout and sends a tapped article either to a custom
 * tab or to the detail screen. onCreate builds the adapter from the read-id set kept in shared
 * preferences, stores it on the view model and fills it with the articles the view model reads
 * from remote config. onResume logs and tracks a content-group view each time the screen comes to
 * the front.
 */
package jp.co.valvilio.carlifeapp.news

import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.NewsListBinding
import app.deeplink.openUrlInCustomTab
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.firestore.News
import jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivity
import newslist.NewsListAdapter
import newslist.OnNewsClickListener

open class NewsListActivity : SideMenuActivity(), OnNewsClickListener {
    val viewModel: NewsListActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: NewsListBinding = DataBindingUtil.setContentView(this, R.layout.activity_news_list)
        setupSideMenu(binding.toolbar, binding.drawerLayout, binding.navigationView, binding.expandableListView)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )

        // A missing or null stored set falls back to an empty set, so the adapter always gets a
        // non-null set.
        val newsReadSet = GalderaSharedPreferences.NEWS_ID_READ_SET.getAsStringSet(this, emptySet()) ?: emptySet()
        // A new adapter is built and stored on the view model on every onCreate, including after
        // rotation, replacing the previous one.
        viewModel.adapter = NewsListAdapter(newsReadSet, this, this)

        binding.recyclerView.adapter = viewModel.adapter
        // The articles are read from remote config once here, so the list shows what is available
        // at creation and is not refreshed later by this screen.
        viewModel.adapter?.setArticles(viewModel.articles)
    }

    override fun onNewsClick(news: News) {
        // A url is used only when it is non-blank and passes URLUtil.isValidUrl; a null, blank or
        // malformed value such as "abc" falls through to the detail screen keyed by id.
        if (news.url?.isNotBlank() == true && URLUtil.isValidUrl(news.url)) {
            openUrlInCustomTab(news.url)
        } else {
            Intent(this, NewsDetailActivity::class.java).also {
                // NewsDetailActivity reads this key with -1 as the default.
                it.putExtra("NEWS_ID", news.id)
                startActivity(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val contentGroup = ContentGroupViewEventValues.NEWS
        val viewEvent = ViewEventValues.NEWS_LIST
        // Both calls run on every resume, so coming back from the detail screen counts as another
        // view.
        galdeRaViewModel.logContentGroupView(contentGroup, viewEvent)
        galdeRaViewModel.trackContentGroupView(contentGroup, viewEvent)
    }
}
