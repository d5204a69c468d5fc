/*
 * launch stores the request and its two pending intents in a process-wide map keyed by state, then
 * opens the URL. complete, reached from the redirect activity, removes that entry. It then sends
 * either a serialized error or a serialized response to the complete intent. The map is shared in
 * the companion object, so the redirect, arriving in a new activity, finds what the launcher
 * stored without holding the launcher itself.
 */
package r10.one.auth.internal.openid.authorization

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import app.browser.BrowserDescriptor
import java.util.concurrent.ConcurrentHashMap

/**
 * Opens the authorization request in [browser]'s Custom Tab. The redirect back to the app reaches
 * [AuthorizationRedirectActivity], which sends the response (or error) to the request's complete
 * intent.
 */
internal class AuthorizationLauncher(private val browser: BrowserDescriptor) {

    fun launch(
        customTabsIntent: CustomTabsIntent,
        request: AuthorizationRequest,
        activity: FragmentActivity,
        completeIntent: PendingIntent,
        cancelIntent: PendingIntent,
    ) {
        // A launch whose state equals an entry still waiting replaces that entry.
        pending[request.state.orEmpty()] = Pending(request, completeIntent, cancelIntent)
        // Pinning the package makes the chosen browser open the tab instead of the device's
        // default handler.
        customTabsIntent.intent.setPackage(browser.packageName)
        customTabsIntent.launchUrl(activity, request.toUri())
    }

    private class Pending(
        val request: AuthorizationRequest,
        val complete: PendingIntent,
        val cancel: PendingIntent,
    )

    companion object {
        /**
         * Shared by every launcher in the process; entries stay until a redirect carrying their
         * state arrives.
         */
        private val pending = ConcurrentHashMap<String, Pending>()

        /** Hands the redirect [uri] to the request whose state it carries; unknown states are ignored. */
        fun complete(context: Context, uri: Uri) {
            // Removing the entry means each state is answered once; a repeated or unknown redirect
            // finds nothing and returns.
            val request = pending.remove(uri.getQueryParameter("state").orEmpty()) ?: return
            // The presence of an error parameter alone selects the error path, whatever its value.
            if (uri.queryParameterNames.contains("error")) {
                request.complete.send(context, 0, AuthorizationError.fromUri(uri).toIntent())
            } else {
                val response = AuthorizationResponse.Builder(request.request).fromUri(uri).build()
                // The redirect URI is also attached as the intent's data, next to the serialized
                // response.
                request.complete.send(context, 0, response.toIntent().apply { data = uri })
            }
        }
    }
}

/** Receives the `<package>://localhost/oauth-callback` redirect of the login page. */
class AuthorizationRedirectActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.data?.let { AuthorizationLauncher.complete(this, it) }
        // Finishes at once whether or not the intent carried a URI, so the activity never stays on
        // screen.
        finish()
    }
}
