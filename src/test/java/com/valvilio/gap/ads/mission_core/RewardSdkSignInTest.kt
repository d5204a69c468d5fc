/*
 * Exercises the SDK's own login against the local server from RewardSdkSession, with a single
 * check_in mission. setUp installs PlainCipher through SecurityHelper, logs out whatever the
 * session signed in with, and switches to the auth token type. signInThroughLoginPage is the
 * shared path each test starts from: it reads the login page the activity loaded, fetches it
 * without following redirects, hands the redirect's callback URL to the WebView's client, and then
 * passes the activity's result to handleLoginResult. The tests then check the session start, the
 * renewal of an expired token, and logout. tearDown closes the session and removes the cipher
 * again.
 */
package com.valvilio.gap.ads.mission_core

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.valvilio.gap.ads.mission_core.activity.AuthLoginWebViewActivity
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.EncryptionResult
import com.valvilio.gap.ads.mission_core.helpers.SecurityHelper
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.security.ICipher
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.server.RewardApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The SDK's own sign-in against the replacement sign-in service: the login page's callback, the
 * token fetch that starts the session, token renewal on an expired token, and logout.
 */
@RunWith(RobolectricTestRunner::class)
class RewardSdkSignInTest {

    private lateinit var session: RewardSdkSession

    /** The Android key store is not there under Robolectric; tokens are kept reversibly. */
    private object PlainCipher : ICipher {
        override fun encrypt(raw: String) = EncryptionResult(raw.reversed(), "iv")
        override fun decrypt(encryptedText: String, cipherIv: String) = encryptedText.reversed()
    }

    @Before
    fun setUp() {
        session = RewardSdkSession(RewardApiServer.Mission("check_in", "Check in", point = 10))
        SecurityHelper.setFakeCipher(PlainCipher)
        // Clears the RID token set by the session, so every test begins signed out before the
        // token type changes.
        RakutenAuth.logout(object : LogoutResultCallback {
            override fun logoutSuccess() {}
            override fun logoutFailed(error: RakutenRewardAPIError) {}
        })
        RakutenReward.setTokenType(RakutenRewardTokentype.RAKUTEN_AUTH)
    }

    @After
    fun tearDown() {
        session.close()
        SecurityHelper.setFakeCipher(null)
    }

    private fun signInThroughLoginPage() {
        // setup() runs the activity's creation, so the WebView has already been asked to load the
        // login page, and the shadow has recorded that URL.
        val activity = Robolectric.buildActivity(AuthLoginWebViewActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.rakutenreward_core_web_view)
        val loginPage = shadowOf(webView).lastLoadedUrl
        val page = URL(loginPage).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header the server answers with can be read
        // and used as the callback URL.
        page.instanceFollowRedirects = false
        val callback = Uri.parse(page.getHeaderField("Location"))
        // A minimal request marked as a main-frame redirect, as the WebView would pass on reaching
        // the callback. The client must claim it by returning true, or the assertion below fails.
        val request = object : WebResourceRequest {
            override fun getUrl() = callback
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))

        var loggedIn: Boolean? = null
        // The activity's result intent carries what its client took from the callback.
        // handleLoginResult reports asynchronously, so the nullable flag is awaited until either
        // callback sets it.
        RakutenAuth.handleLoginResult(shadowOf(activity).resultIntent, object : LoginResultCallback {
            override fun loginSuccess() { loggedIn = true }
            override fun loginFailed(error: RakutenRewardAPIError) { loggedIn = false }
        })
        session.pumpUntil { loggedIn != null }
        assertEquals(true, loggedIn)
    }

    @Test
    fun loginPageCallbackSignsInAndStartsTheSession() {
        signInThroughLoginPage()

        assertTrue(RakutenAuth.hasUserSignedIn())
        // "driver" is the user name the test expects the local server's sign-in to report.
        assertEquals("driver", RakutenAuth.getUserName())
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        assertEquals(RakutenRewardSDKStatus.ONLINE, RakutenReward.status)
    }

    @Test
    fun expiredTokenIsRenewedWithTheRefreshTokenAndTheCallRepeated() {
        signInThroughLoginPage()
        val refreshBefore = TokenHelper.getRefreshToken()!!
        // Invalidates the issued tokens on the server, so the next memberInfo must renew them.
        // Afterwards the old refresh token is expected to be rejected and the newly stored one
        // accepted.
        session.server.expireTokens()

        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        assertFalse(session.server.isRefreshTokenValid(refreshBefore))
        assertTrue(session.server.isRefreshTokenValid(TokenHelper.getRefreshToken()!!))
    }

    @Test
    fun logoutRevokesTheRefreshTokenAndEndsTheSession() {
        signInThroughLoginPage()
        val refresh = TokenHelper.getRefreshToken()!!
        var loggedOut = false
        RakutenAuth.logout(object : LogoutResultCallback {
            override fun logoutSuccess() { loggedOut = true }
            override fun logoutFailed(error: RakutenRewardAPIError) {}
        })
        // Both the logout callback and the server-side revocation of the refresh token are awaited
        // together before the local state is checked.
        session.pumpUntil { loggedOut && !session.server.isRefreshTokenValid(refresh) }
        assertFalse(RakutenAuth.hasUserSignedIn())
        assertEquals(RakutenRewardSDKStatus.OFFLINE, RakutenReward.status)
    }
}
