/*
 * Shows one news article inside NewsDetailActivity. The fragment's own view model loads the
 * article by id. A successful result is copied into that view model's news LiveData, whose
 * observer writes the title into the host activity's binding. Loading waits for a remote config
 * sync while the news screen contents are still empty. A successful load with no article shows a
 * dialog that closes the host activity.
 */
package jp.co.valvilio.carlifeapp.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import androidx.databinding.DataBindingUtil
import app.databinding.NewsDetailBinding
import app.deeplink.showDialog
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigManager
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigSyncResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

@AndroidEntryPoint
class NewsDetailFragment : Hilt_NewsDetailFragment() {

    val viewModel: NewsDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast below requires this fragment to be hosted by NewsDetailActivity; any other
        // host, or no host, throws.
        val binding = DataBindingUtil.inflate<NewsDetailBinding>(inflater, R.layout.activity_news_detail, container, false)
        // The layout shows the host activity's article, which that activity loads itself.
        binding.setViewModel((activity as NewsDetailActivity).viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only SUCCESS is handled, so loading and error states leave the screen unchanged.
        viewModel.getNewsDetail().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // A success without data means there is no article. The dialog cannot be
                    // cancelled, so its close button, which finishes the activity, is the only way
                    // out.
                    if (it.data == null)
                        lifecycleScope.launch(Dispatchers.Main) {
                            try {
                                AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.news_list_invalid_network)
                                    .setPositiveButton(R.string.close) { _, _ ->
                                        try {
                                            requireActivity().finish()
                                        } catch (e: Throwable) {
                                            ErrorLogger.log(e)
                                        }
                                    }
                                    .setCancelable(false)
                                    .let { builder -> builder.showDialog() }
                            } catch (e: Throwable) {
                                // If building or showing the dialog throws, the activity is
                                // finished directly instead.
                                ErrorLogger.log(e)
                                try {
                                    requireActivity().finish()
                                } catch (e: Throwable) {
                                    ErrorLogger.log(e)
                                }
                            }
                        } else lifecycleScope.launch(Dispatchers.Main) {
                        // Copying the article into news triggers the title observer below.
                        viewModel.getNews().value = it.data
                    }
                }

                else -> {
                }
            }
        }

        viewModel.getNews().observe(viewLifecycleOwner) {
            try {
                // The binding may be null, and the safe calls then skip the update instead of
                // throwing. A null article sets an empty title.
                with((activity as NewsDetailActivity).binding) {
                    this?.titleText?.text = it?.title.orEmpty()
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }

        // create always sets arguments. If create was given a null id, the key is absent, and
        // Bundle.getInt then returns 0.
        val newId =
            arguments?.getInt(NEWS_ID)

        try {
            // Remote config is not loaded yet: sync it before loading the article
            if (RemoteConfigParams.NEWS_SCREEN_CONTENTS.value.isEmpty()) {
                // Loading waits until the sync reports back. A failed sync closes the activity
                // without loading anything.
                RemoteConfigManager().sync(
                    requireActivity(),
                    object : RemoteConfigSyncResultListener {
                        override fun onSuccess() {
                            viewModel.loadNews(newId)
                        }

                        override fun onFailed() {
                            try {
                                requireActivity().finish()
                            } catch (e: Throwable) {
                                ErrorLogger.log(e)
                            }
                        }
                    }
                )
            } else {
                viewModel.loadNews(newId)
            }
        } catch (e: Throwable) {
            // Logs any exception from starting the sync or the load instead of letting it escape
            // onViewCreated.
            ErrorLogger.log(e)
        }
    }

    companion object {
        private const val NEWS_ID = "NEWS_ID"

        /**
         * A null id leaves the key out of the bundle.
         */
        fun create(newsId: Int?) = NewsDetailFragment().apply {
            arguments = Bundle().also { bundle ->
                newsId?.let { bundle.putInt(NEWS_ID, newsId) }
            }
        }
    }
}
