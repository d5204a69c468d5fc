/*
 * Builds an ID client against IdServer inside the test process and walks a login through the steps
 * that Android and the browser would take. The constructor installs the in-memory key store,
 * points both host properties at the server, signs an account in, registers a browser package and
 * loads the client's configuration, so a rig is ready once it is built. A login runs startLogin,
 * then awaitLoginPage, followLoginPage and redeem. Each step finds the intent or service the step
 * before it started on the application shadow, and await idles the main looper until that intent
 * or service appears. close stops the server and clears the properties.
 */
package r10.one.auth

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Binder
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.browser.CustomTabsSupport
import auth.support.AuthClient
import auth.support.PendingSession
import auth.support.SessionRequestBuilder
import auth.support.createConfig
import auth.support.getErrorFromIntent
import auth.support.getPendingSessionFromIntent
import auth.support.runSessionRequest
import clientassertion.usePlayIntegrity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import r10.one.auth.assertions.playintegrity.PlayIntegrityClientAssertionService
import r10.one.auth.standin.IdServer
import java.io.Closeable
import java.net.HttpURLConnection
import java.net.URL

/**
 * The ID SDK as the app sets it up, against the stand-in server: a browser with Custom Tabs, the
 * client, and the steps of a login that Android and the browser would run.
 */
class AuthRig(refreshTokenTtlSeconds: Long = 3600) : Closeable {
    /**
     * Sets how long the server's refresh tokens live; tests pass small values so that expiry is
     * reached within seconds.
     */
    val server = IdServer(refreshTokenTtlSeconds)
    val app: Application = RuntimeEnvironment.getApplication()
    val client: AuthClient
    /**
     * The same request object is used both for the login and for every later authorize call, so
     * the scopes always match.
     */
    val request = SessionRequestBuilder().apply {
        setScopes(setOf("profile", "openid"))
        usePlayIntegrity(app.packageName, 123456789L)
    }.build()

    init {
        // Installed before the client is created, so every key store lookup from then on finds the
        // in-memory provider.
        FakeAndroidKeyStore.install()
        // Both host properties are set to the server's base URL, and close clears them again.
        System.setProperty("carlife.host.id-sdk", server.baseUrl)
        System.setProperty("carlife.host.rae-gateway", server.baseUrl)
        // The account and its name claims exist and are signed in before any login starts. The
        // login page therefore answers with this account, unless a test calls signIn(null).
        server.addAccount("user-1", mapOf("family_name" to "Yamada", "given_name" to "Taro"))
        server.signIn("user-1")
        // Registered before the client is configured, so the browser intent resolves from the
        // start.
        installBrowser()
        client = createConfig(app) {
            clientId = "carlife-android"
            setServiceUrl("https://id.example")
        }
        // The configuration is loaded in runBlocking, so the client is fully configured when the
        // constructor returns. The cast requires createConfig to return an AuthSessionManager.
        runBlocking { (client as AuthSessionManager).loadConfiguration() }
    }

    /** Starts the login as the app does and returns the token request the redirect hands on. */
    fun startLogin(): Intent {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // FLAG_MUTABLE allows the completion PendingIntent to be filled in with result extras when
        // it is sent. The intent reopens the same host activity class.
        val complete = PendingIntent.getActivity(activity, 0, Intent(activity, activity.javaClass), PendingIntent.FLAG_MUTABLE)
        runBlocking { runSessionRequest(client, request, activity) { setCompleteIntent(complete) } }
        return followLoginPage(awaitLoginPage())
    }

    /** The login page the app opened in the browser's tab. */
    fun awaitLoginPage(): Intent = await { shadowOf(app).nextStartedActivity?.takeIf { it.`package` == BROWSER } }

    /**
     * The browser on the login [page]: the server's answer (the signed-in account, or its error) is sent
     * back to the app's redirect URI. Returns the token request the redirect hands on.
     */
    fun followLoginPage(page: Intent): Intent {
        // The login page URL is fetched directly with redirects turned off. The server's answer,
        // success or error, is then the Location header of its redirect.
        val connection = URL(page.data.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")
        connection.disconnect()
        // Android starts the activity whose filter takes the redirect URI.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The redirect URI is resolved against the app's intent filters, as Android would resolve
        // it. checkNotNull fails with that URI when no activity takes it.
        val target = checkNotNull(app.packageManager.resolveActivity(redirect, 0)) { "no activity takes $location" }
        // Only create() runs, because the redirect activity's part is to start
        // TokenRequestService, which nextService then waits for.
        Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity::class.java), redirect).create()
        return nextService(TokenRequestService::class.java.name)
    }

    /** Runs TokenRequestService (and the Play Integrity assertion service it asks) on [tokenRequest]. */
    fun redeem(tokenRequest: Intent): Intent {
        // startCommand runs the service on this one intent with flags 0 and startId 1.
        Robolectric.buildService(TokenRequestService::class.java, tokenRequest).create().startCommand(0, 1)
        // Started activities that carry neither a pending session nor an error are popped and
        // dropped. The first one carrying either is returned.
        return await {
            // a code to redeem asks for the assertion first; a refused login answers at once
            shadowOf(app).nextStartedService?.takeIf { it.component?.className == PlayIntegrityClientAssertionService::class.java.name }
                ?.let { Robolectric.buildService(PlayIntegrityClientAssertionService::class.java, it).create().startCommand(0, 1) }
            shadowOf(app).nextStartedActivity
                ?.takeIf { it.getPendingSessionFromIntent() != null || it.getErrorFromIntent() != null }
        }
    }

    fun login(): Pair<PendingSession, auth.support.Session> {
        // Chains the whole flow and fails unless the result holds a pending session. createSession
        // then turns the pending session into a session.
        val pending = checkNotNull(redeem(startLogin()).getPendingSessionFromIntent())
        return pending to runBlocking { client.createSession(pending) }
    }

    override fun close() {
        server.close()
        System.clearProperty("carlife.host.id-sdk")
        System.clearProperty("carlife.host.rae-gateway")
    }

    /**
     * Pops started services until one of the given class appears; services of other classes are
     * discarded.
     */
    private fun nextService(className: String): Intent =
        await { shadowOf(app).nextStartedService?.takeIf { it.component?.className == className } }

    private fun installBrowser() {
        val packageManager = shadowOf(app.packageManager)
        // The browser package answers both the Custom Tabs browser intent and any https VIEW
        // intent. It is installed as a package, and its CustomTabsService binds to an empty
        // Binder.
        packageManager.addResolveInfoForIntent(CustomTabsSupport.browserIntent(), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = BROWSER; name = "$BROWSER.Main" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("https")
            }
        })
        packageManager.installPackage(PackageInfo().apply { packageName = BROWSER; versionName = "1.0" })
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(BROWSER, "$BROWSER.CustomTabsService"), Binder())
    }

    companion object {
        /**
         * Package name by which the login page is picked out of the started activities.
         */
        const val BROWSER = "org.example.browser"

        /** Runs the main looper until [probe] gives a value (background work posts to it). */
        fun <T> await(timeoutMillis: Long = 20_000, probe: () -> T?): T {
            // The deadline is wall-clock time. With the 20 000 ms default, a probe still null
            // after 20 s fails with Timed out. The probe runs after each idle, so it is tried at
            // least once even with a zero timeout.
            val end = System.currentTimeMillis() + timeoutMillis
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                probe()?.let { return it }
                check(System.currentTimeMillis() < end) { "Timed out" }
                // The pause lets background threads post their work to the looper before the next
                // idle.
                Thread.sleep(20)
            }
        }
    }
}
