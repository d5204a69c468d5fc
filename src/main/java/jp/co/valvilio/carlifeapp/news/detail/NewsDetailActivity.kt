/*
 * Shows one news article chosen by the NEWS_ID extra and closes itself when the article cannot be
 * shown. onCreate binds the view model to the layout, observes its news resource, then requests
 * the detail, syncing remote config first when the news contents parameter is empty. A successful
 * result with data is copied into detail for the layout, while a successful result without data
 * shows a blocking dialog whose OK closes the screen. finish is overridden so that closing the
 * only counted activity opens the home screen first.
 */
package jp.co.valvilio.carlifeapp.news.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.NewsDetailBinding
import app.deeplink.showDialog
import app.driving.DrivingActivity
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.App
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigManager
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigSyncResultListener
import jp.co.valvilio.carlifeapp.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

open class NewsDetailActivity : DrivingActivity() {
    val viewModel: NewsDetailActivityViewModel by viewModels()
    /**
     * Null until onCreate sets it.
     */
    var binding: NewsDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: NewsDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail)
        this.binding = binding
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // Tapping the thumbnail closes the screen.
        binding.thumbnailImage.setOnClickListener { finish() }

        viewModel.news.observe(this) {
            // Only SUCCESS is handled; any other status leaves the screen unchanged.
            when (it.status) {
                Resource.Status.SUCCESS ->
                    it.data.let { detail ->
                        if (detail != null) {
                            // The layout observes detail through data binding, which works because
                            // lifecycleOwner was set above.
                            viewModel.detail.value = detail
                        } else {
                            // runCatching wraps the launch call itself; if launching throws, the
                            // error is logged and the screen closes.
                            runCatching {
                                lifecycleScope.launch(Dispatchers.Main) {
                                        // The dialog is not cancelable, so only OK dismisses it,
                                        // and that also finishes the screen.
                                        AlertDialog.Builder(this@NewsDetailActivity)
                                                .setMessage(R.string.news_get_remote_config_fetch_got_error)
                                                .setPositiveButton(R.string.ok) { _, _ ->
                                                    finish()
                                                }
                                                .setCancelable(false)
                                                .showDialog()
                                }
                            }.onFailure { error ->
                                ErrorLogger.log(error)
                                finish()
                            }
                        }
                    }
                else -> {}
            }
        }


        // A missing extra gives -1, which is passed on to loadDetail unchanged.
        val newsId = intent.getIntExtra("NEWS_ID", -1)
        // When the news contents parameter is empty, remote config is synced before loading; a
        // failed sync closes the screen without loading anything.
        when(RemoteConfigParams.NEWS_SCREEN_CONTENTS.value.isEmpty()){
            true -> {
                // load remote config articles from remote when showing news detail
                val remoteConfigManager = RemoteConfigManager()
                remoteConfigManager.sync(this, object : RemoteConfigSyncResultListener {
                    override fun onSuccess() {
                        viewModel.loadDetail(newsId)
                    }

                    override fun onFailed() {
                        finish()
                    }
                })
            }
            false->{
                // The parameter already has content, so the detail is requested directly.
                viewModel.loadDetail(newsId)
            }
        }

       
    }

    override fun finish() {
        // If App.instance is null the check is false and no home screen starts; with a count of 1
        // the home screen starts before this one closes.
        if (App.instance?.activityCount == 1) {
            Intent(this, HomeActivity::class.java).also {
                startActivity(it)
            }
        }
        super.finish()
    }
}
