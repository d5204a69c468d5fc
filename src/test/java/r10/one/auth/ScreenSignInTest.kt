package r10.one.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util3.AuthTokenManager
import backend.CarLifeBackend
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.myPage.MenuTestSupport
import jp.co.valvilio.carlifeapp.myPage.MyPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Job 22: a screen that needs a session (My Page, signed out) opens the ID server's login page in the
 * browser's tab; the browser follows it back to the app, and the result comes back to that same
 * screen: signed in, it shows the member's name; refused, it shows the ID error.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenSignInTest {
    private lateinit var backend: CarLifeBackend
    private lateinit var rig: AuthRig

    @Before
    fun setUp() {
        backend = CarLifeBackend().start()
        MenuTestSupport.startAdSdk()
        // the app's token holder lives as long as the process: no client or session of an earlier test
        AuthTokenManager::class.java.getDeclaredField("client").apply { isAccessible = true }.set(AuthTokenManager.instance, null)
        AuthTokenManager.instance.apply { exchangeConfig = null; idToken = null; accessToken = null; refreshToken = null }
        rig = AuthRig(500L)
    }

    @After
    fun tearDown() {
        rig.close()
        backend.stop()
    }

    /** My Page as the menu opens it, until the browser's tab with the login page covers it. */
    private fun openSignedOutMyPage(): Pair<ActivityController<MyPageActivity>, Intent> {
        val screen = Robolectric.buildActivity(MyPageActivity::class.java, Intent(rig.app, MyPageActivity::class.java)).setup()
        val loginPage = rig.awaitLoginPage()
        screen.pause().stop()
        return screen to loginPage
    }

    /**
     * Android delivering the login result to the task that holds [screen]: with CLEAR_TOP and SINGLE_TOP
     * the tab above it closes and the screen gets the intent in onNewIntent; otherwise a new instance of
     * the intent's class starts.
     */
    private fun deliver(screen: ActivityController<out Activity>, result: Intent): Activity {
        val backToCaller = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (result.component?.className == screen.get().javaClass.name && result.flags and backToCaller == backToCaller) {
            screen.restart().newIntent(result).resume()
            return screen.get()
        }
        return Robolectric.buildActivity(Class.forName(result.component!!.className).asSubclass(Activity::class.java), result).setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signInComesBackToTheScreenThatAsked() {
        val (screen, loginPage) = openSignedOutMyPage()
        val result = rig.redeem(rig.followLoginPage(loginPage))
        val page = screen.get()
        assertSame(page, deliver(screen, result))

        MenuTestSupport.waitUntil { "Yamada Taro" + page.getString(R.string.name_suffix) == page.viewModel.nameText.value }
        assertEquals("user-1", AuthTokenManager.instance.idToken?.claims?.get("sub"))
    }

    @Test
    fun signInCarriesTheManifestsTwelveDigitCloudProjectNumber() {
        // a real twelve-digit project number, which the manifest gives as a string (a string resource)
        shadowOf(rig.app.packageManager).getInternalMutablePackageInfo(rig.app.packageName)
            .applicationInfo!!.metaData.putString("gcp_project_number", "123456789012")
        rig.server.cloudProjectNumber = 123456789012L
        val (screen, loginPage) = openSignedOutMyPage()
        val result = rig.redeem(rig.followLoginPage(loginPage))
        val page = screen.get()
        assertSame(page, deliver(screen, result))

        MenuTestSupport.waitUntil { "Yamada Taro" + page.getString(R.string.name_suffix) == page.viewModel.nameText.value }
        assertEquals("user-1", AuthTokenManager.instance.idToken?.claims?.get("sub"))
    }

    @Test
    fun refusedSignInShowsTheIdErrorOnTheScreenThatAsked() {
        rig.server.signIn(null) // nobody signs in: the ID server answers the login page with an error
        val (screen, loginPage) = openSignedOutMyPage()
        val result = rig.redeem(rig.followLoginPage(loginPage))
        val page = screen.get()
        assertSame(page, deliver(screen, result))

        val dialog = AuthRig.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(dialog.window!!.decorView).contains(page.getString(R.string.id_sdk_error_generic)))
        assertNull(AuthTokenManager.instance.idToken)
        // no second login page: the screen did not start over
        assertNull(generateSequence { shadowOf(rig.app).nextStartedActivity }.firstOrNull { it.`package` == AuthRig.BROWSER })
    }
}
