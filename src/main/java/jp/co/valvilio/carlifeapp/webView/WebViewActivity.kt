/*
 * Builds a WebViewModel from the intent and the bound web view, hands it the PUSH_TAB extra, binds
 * it to the layout, then configures the web view with the model as its client before loading the
 * model's url with cookies. Back presses from then on go to the model.
 */
package jp.co.valvilio.carlifeapp.webView

import android.os.Bundle
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityWebViewBinding
import app.driving.DrivingActivity
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import webview.WebViewModel
import webview.WebViewUtils.configureSettings
import webview.WebViewUtils.loadUrlWithCookies
import webview.WebViewUtils.setupWebViewClient

/**
 * The in-app browser: shows the page named by the WEB_VIEW_URL extra; back goes back in the page
 * history, then closes the screen (to the PUSH_TAB screen when one is given).
 */
class WebViewActivity : DrivingActivity() {

    lateinit var viewModel: WebViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityWebViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        // The model needs the web view and the intent, so it is made right after setContentView,
        // and every later step reads it.
        viewModel = WebViewModel(this, intent, binding.webView)
        viewModel.setTabName(intent.getStringExtra(IntentParameterTag.PUSH_TAB.toString()))
        binding.setData(viewModel)
        binding.webView.configureSettings(true)
        binding.webView.setupWebViewClient(viewModel)
        // Loaded last, after the settings and the client are in place, so the first page load
        // already uses them.
        binding.webView.loadUrlWithCookies(viewModel.url)
        // Registered with this activity as lifecycle owner and enabled, so while the activity is
        // started every back press goes to handleBack instead of the default finish.
        onBackPressedDispatcher.addCallback(this) { viewModel.handleBack() }
    }
}
