/*
 * Chooses, for each intent, between the in-app web view and the launcher screen. It uses a Maybe
 * whose success branch handles web addresses and whose empty completion handles everything else.
 */
package app.links

import android.app.Activity
import android.content.Intent
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import logging.ErrorLogger

/**
 * Opens a link the router has no screen for: a web address in the in-app web view; anything else
 * (or no link at all) starts the app from its launcher screen.
 */
class DeepLinkHandler(private val activity: Activity) {
    private var disposable: Disposable? = null

    fun processIntent(intent: Intent) {
        // No scheduler is set, so the work runs on the calling thread before processIntent
        // returns. An https link succeeds, while a custom-scheme or missing link completes empty.
        // Each call replaces the stored disposable.
        disposable = Maybe.fromCallable { intent.data?.takeIf { it.scheme == "http" || it.scheme == "https" } }
            .subscribe({ uri ->
                activity.startActivity(Intent().setClassName(activity, WEB_VIEW_ACTIVITY)
                    .putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), uri.toString()))
            }, { ErrorLogger.logException(it) }, {
                // Nothing starts if the package has no launch intent.
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let(activity::startActivity)
            })
    }

    fun getDisposable(): Disposable? = disposable

    private companion object {
        const val WEB_VIEW_ACTIVITY = "jp.co.valvilio.carlifeapp.webView.WebViewActivity"
    }
}
