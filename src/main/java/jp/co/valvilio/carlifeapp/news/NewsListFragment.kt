/*
 * Shows news articles in a RecyclerView and records analytics view events each time the screen
 * resumes. onCreateView inflates the layout through data binding and stores the binding, which
 * onViewCreated then needs. onViewCreated adds row dividers and builds an adapter seeded with the
 * stored set of read news ids. It keeps that adapter in the view model and gives it the view
 * model's articles.
 */
package jp.co.valvilio.carlifeapp.news

import app.databinding.NewsListBinding
import logging.ErrorLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import adapter.NewsArticleAdapter
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragmentViewModel

@AndroidEntryPoint
class NewsListFragment : Hilt_NewsListFragment() {
    val viewModel: NewsListViewModel by viewModels()
    val rakutenCarNavigationFragmentViewModel: RakutenCarNavigationFragmentViewModel by viewModels()

    /**
     * Set in onCreateView; later code reaches it through safe calls, so without a view the list
     * setup is skipped instead of throwing.
     */
    var binding: NewsListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<NewsListBinding>(inflater, R.layout.activity_news_list, container, false).apply {
            // Ties binding updates to the view's lifecycle rather than the fragment's, which can
            // outlive its view.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        val contentGroup = ContentGroupViewEventValues.NEWS
        val viewEvent = ViewEventValues.NEWS_LIST
        // Both loggers get the same group and event, so each resume is recorded once per logger.
        rakutenCarNavigationFragmentViewModel.logViewEvent(contentGroup, viewEvent)
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(contentGroup, viewEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Failures while setting up the list are logged instead of crashing the screen.
        runCatching {
            // Divider between the news rows
            binding?.recyclerView?.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }.exceptionOrNull()?.let {
            ErrorLogger.instance.logError(it)
        }

        runCatching {
            // A missing or null stored value falls back to an empty set, so the adapter always
            // receives a non-null set.
            val newsIdReadSet = GalderaSharedPreferences.NEWS_ID_READ_SET.getAsStringSet(requireContext(), emptySet()) ?: emptySet()
            viewModel.adapter = NewsArticleAdapter(newsIdReadSet, this)
        }.exceptionOrNull()?.let {
            ErrorLogger.instance.logError(it)
        }

        // If the adapter construction above threw, this attaches whatever the view model already
        // holds, which on first creation is null.
        binding?.recyclerView?.adapter = viewModel.adapter
        // articles is a getter, so this reads the current remote configuration at view creation.
        viewModel.adapter?.submitList(viewModel.articles)
    }
}
