/*
 * Drives three SDK screens under Robolectric against the local RewardApiServer that a fresh
 * RewardSdkSession starts for each test, with one fuel mission worth 30 points and a BANNER_250
 * notification type. Each test first registers a plain FragmentActivity with
 * RewardSDKActivityModule: the consent dialog turns up in that activity's fragment manager, and
 * the achieved banner is read back from the module. tearDown dismisses any banner before closing
 * the session, so no view outlives its test. SDK calls finish asynchronously, so results are
 * waited for with the session's await and pumpUntil, which keep idling the main looper until the
 * expected state appears.
 */
package com.valvilio.gap.ads.mission_core

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardBrowserActivity
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.ui.achieved.AdBanner250
import com.valvilio.gap.ads.mission_core.ui.consent.UserConsentDialog
import com.valvilio.gap.ads.server.RewardApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's own screens opened under Robolectric: the consent dialog, the mission-achieved banner
 * and the SDK's browser.
 */
@RunWith(RobolectricTestRunner::class)
class RewardSdkScreensTest {

    private lateinit var session: RewardSdkSession
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        session = RewardSdkSession(
            RewardApiServer.Mission("fuel", "Fuel up", point = 30, notificationType = "BANNER_250"),
        )
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RewardSDKActivityModule.onActivityCreate(activity)
    }

    @After
    fun tearDown() {
        RewardSDKActivityModule.dismissAchievedView()
        session.close()
    }

    @Test
    fun consentDialogAgreeProvidesConsentAndStartsSession() {
        // With consent required by the server, memberInfo is expected to leave the SDK in
        // USER_NOT_CONSENT, the state the dialog starts from.
        session.server.consentRequired = true
        session.await { RakutenRewardCoroutine.memberInfo() }
        assertEquals(RakutenRewardSDKStatus.USER_NOT_CONSENT, RakutenReward.status)

        var result: RakutenRewardConsentStatus? = null
        RewardSDKActivityModule.requestForConsent({ result = it })
        // The dialog is added asynchronously, so the tag lookup is retried while the looper runs
        // instead of being checked once.
        session.pumpUntil { activity.supportFragmentManager.findFragmentByTag("UserConsent") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("UserConsent") as UserConsentDialog
        dialog.dialog!!.findViewById<android.view.View>(R.id.rakutenreward_consent_agree)!!.performClick()

        // The consent result reaches the callback only after the looper delivers it, so both
        // statuses are checked after this wait.
        session.pumpUntil { result != null }
        assertEquals(RakutenRewardConsentStatus.CONSENT_PROVIDED, result)
        assertEquals(RakutenRewardSDKStatus.ONLINE, RakutenReward.status)
    }

    @Test
    fun achievedMissionShowsBannerWhoseClaimMovesThePoints() {
        session.await { RakutenRewardCoroutine.memberInfo() }
        var logged = false
        // Logging the fuel action completes the mission; because of its BANNER_250 type, the test
        // expects the module to hold an AdBanner250 as its achieved view.
        RakutenReward.logAction("fuel", { logged = true }, {})
        session.pumpUntil { logged }

        val banner = RewardSDKActivityModule.achievedView
        assertTrue(banner is AdBanner250)
        (banner as AdBanner250).header.root.performClick()

        // Clicking the banner header claims the 30 points. Success is read from the server's own
        // balance for this token, and after that the banner must no longer be presented.
        session.pumpUntil { session.server.pointsOf(session.token) == 30 }
        assertTrue(!RewardSDKActivityModule.isNotificationPresented())
    }

    @Test
    fun browserOpensTheGivenPage() {
        // Any page on the local server will do: the shadow WebView records the URL passed to it,
        // so the check is only that newIntent's URL reached the WebView.
        val url = session.server.baseUrl + "wall"
        val browser = Robolectric.buildActivity(
            RakutenRewardBrowserActivity::class.java,
            RakutenRewardBrowserActivity.newIntent(RuntimeEnvironment.getApplication(), url),
        ).setup().get()
        val webView = browser.findViewById<WebView>(R.id.rakutenreward_browser_webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
