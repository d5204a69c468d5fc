/*
 * Drives HomeActivity from start under Robolectric. setUp creates the app's providers and seeds
 * Remote Config with an announcement list and campaign banners, and tearDown empties them again.
 * Each test opens home inside a StartProgram.StandIns block, whose backend holds drives and
 * membership, and waits with AuthRig.await for the cards to fill before checking them. The texts
 * and tap helpers read only what is visible and touch a view at its centre once it fits in the
 * window. GalderaSharedPreferences carries state between activities, which is how a closed
 * announcement stays closed and the issued route id is found.
 */
package jp.co.valvilio.carlifeapp.home

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.HomeBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.StartProgram
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.home.ui.main.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.Manifest
import jp.co.valvilio.carlifeapp.drivingMap.ui.DrivingMapActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import r10.one.auth.AuthRig

/**
 * Job 2: home fills its cards from the stand-ins (Remote Config's announcement and campaign banners; the
 * backend's user summary and consecutive weeks for the signed-in user), and start-driving issues a route id
 * at the backend and opens the driving map. The lucky lottery is computed from the backend's membership and
 * user summary, and the stamps from its consecutive weeks.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Two announcements, one per platform, so the filtering by os can be seen.
     */
    private val announcements = """[{"id": 7, "text": "Maintenance on Sunday night", "color": "blue", "os": "android"},
        {"id": 8, "text": "Only on iOS", "os": "ios"}]"""

    @Before
    fun setUp() {
        // Providers are created before any screen starts.
        StartProgram.createProviders(app)
        FirebaseRemoteConfig.getInstance().setFetchedValues(mapOf(
            "HOME_ANNOUNCEMENT" to announcements,
            "HOME_CAMPAIGN_BANNER_LIST" to """[{"id": 1, "img": "https://img.example/1.png", "url": "https://campaign.example/1"},
                {"id": 2, "img": "https://img.example/2.png", "url": "https://campaign.example/2"}]""",
        ))
    }

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().setFetchedValues(emptyMap())

    /**
     * Collects the text of TextViews depth-first and prunes any subtree that is not VISIBLE, so
     * hidden cards add nothing; buttons are TextViews too and count.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A user's tap on [view]: scrolled into the window (as the cards above it settle), it is drawn there with a size. */
    private fun tap(view: View) {
        val root = view.rootView
        val at = AuthRig.await {
            // With immediate set to true, the parents are asked to scroll the whole view onto the
            // screen.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            // The window position is kept only when the view's top is at or below 0 and its bottom
            // is within the root's height; otherwise the block gives null.
            IntArray(2).also { view.getLocationInWindow(it) }.takeIf { it[1] >= 0 && it[1] + view.height <= root.height }
        }
        // Horizontal fit and a real size are checked once, after the vertical wait has passed.
        assertTrue(view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[0] + view.width <= root.width)
        // Taps the centre: a 100×40 view at (10, 200) is touched at (60, 220).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the same point, both with time 0, make a click.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // Idling lets the click's handlers run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, on a 320dp-wide screen
    @Config(qualifiers = "w320dp")
    fun homeShowsTheRemoteConfigCardsAndAClosedAnnouncementStaysClosed() {
        // use closes the block's resources at the end, even when an assertion fails.
        StartProgram.StandIns().use { standIns ->
            FirebaseRemoteConfig.getInstance().setFetchedValues(mapOf(
                "HOME_ANNOUNCEMENT" to announcements,
                "HOME_CAMPAIGN_BANNER_LIST" to """[{"id": 1, "img": "${standIns.backend.baseUrl}images/campaign-1.png", "url": "https://campaign.example/1"}]""",
            ))
            // as SplashActivity starts it
            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            val fragment = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
            val binding = DataBindingUtil.findBinding<HomeBinding>(fragment.requireView())!!

            // the Android announcement shows (the iOS one is filtered out)
            AuthRig.await { texts(home.window.decorView).takeIf { "Maintenance on Sunday night" in it } }
            assertFalse("Only on iOS" in texts(home.window.decorView))
            // The close button serves as the announcement's icon.
            val icon = binding.includeSearch.closeButton // the announcement's icon, drawn
            assertTrue(icon.isShown && icon.drawable != null && icon.width > 0)

            // each service of the grid is named whole on one line inside its own cell
            val grid = AuthRig.await { binding.secondList.takeIf { it.childCount == 10 } }
            // Each label must fit one line with nothing ellipsized and a line width within the
            // padded content area.
            assertTrue((0 until 10).map { grid.getChildAt(it).findViewById<TextView>(R.id.label)!! }.all { it.layout.lineCount == 1 &&
                it.layout.getEllipsisCount(0) == 0 && it.layout.getLineWidth(0) <= it.width - it.totalPaddingLeft - it.totalPaddingRight })

            // the banner is drawn with the stand-in's image, and a tap opens its page
            val banner = AuthRig.await { (binding.homeShortcutsList.getChildAt(0) as? ImageView)?.takeIf { it.drawable != null } }
            // The drawable's width must be the served image's width of 320.
            assertEquals(320, banner.drawable.intrinsicWidth)
            tap(banner)
            val page = AuthRig.await { shadowOf(home).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals("https://campaign.example/1", page.dataString)

            // tapping its close stores its id and the notice goes; the next home does not show it again
            tap(binding.includeSearch.image)
            // Closing stores the announcement's id, 7.
            assertEquals(7, GalderaSharedPreferences.READ_HOME_ANNOUNCEMENT_VERSION.getAsInt(app, -1))
            assertFalse("Maintenance on Sunday night" in texts(home.window.decorView))
            val again = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            // Waits for the new home's view model to load the announcement, then allows a second
            // for binding, so the absence check is not made too early.
            AuthRig.await { (again.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment).viewModel.announcementData.value }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse("Maintenance on Sunday night" in texts(again.window.decorView))

            // a newer announcement marked not displayed is not shown
            FirebaseRemoteConfig.getInstance().setFetchedValues(mapOf("HOME_ANNOUNCEMENT" to """[{"id": 9, "text": "Not yet", "is_displayed": false}]"""))
            val third = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            // Waits until id 9 itself is loaded, so its absence comes from the is_displayed flag
            // and not from a load still pending.
            AuthRig.await { (third.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment).viewModel.announcementData.value?.id?.takeIf { it == 9 } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse("Not yet" in texts(third.window.decorView))
        }
    }

    @Test
    fun signedInHomeShowsTheBackendsCardsAndStartDrivingOpensTheMapWithAnIssuedRoute() {
        StartProgram.StandIns().use { standIns ->
            standIns.backend.drives["R1"] = standIns.finishedDrive("R1", 2)
            // the user has agreed to the driving terms, turned the weekly dialog off and allowed location
            GalderaSharedPreferences.FIRST_DRIVING_TERMS_OF_USE_VERSION.putAsString(app, "3.2.6")
            GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_NEVER_SHOWING_VERSION.putAsString(app, "3.2.6")
            // All three location permissions are granted, so start-driving does not stop to ask.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            val fragment = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
            val binding = DataBindingUtil.findBinding<HomeBinding>(fragment.requireView())!!

            // the ID token's name, and this week's drive in the user summary and the consecutive weeks
            AuthRig.await { texts(home.window.decorView).takeIf { "Yamada Taro" in it } }
            // The one finished drive shows as drivingCount 1.
            assertEquals(1, AuthRig.await { fragment.viewModel.userSummaryStatus.value?.drivingCount })
            AuthRig.await { fragment.viewModel.matchesExpectedWeeks(1).takeIf { it } }
            // No route id is stored before the tap, so the id read after it must come from
            // start-driving.
            assertNull(GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(app, null))

            binding.includeStartDriving.root.performClick()
            val next = AuthRig.await { shadowOf(home).nextStartedActivity }
            assertEquals(DrivingMapActivity::class.java.name, next.component!!.className)
            val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(app, null)
            // The backend must have seen the issue-route-id request.
            assertTrue(standIns.backend.requests.contains("GET /carappbackend/car-driving-api-prod/v3/issue-route-id/"))
            // The issued route must exist at the backend and still be open, with no end time.
            assertNull(standIns.backend.drives[routeId]!!.endTime)
        }
    }

    @Test
    fun signedInHomeComputesTheLotteryAndStampsTheBackendsConsecutiveWeeks() {
        StartProgram.StandIns().use { standIns ->
            // a drive now and one in each of the two weeks before: three weeks in a row; the user is no member
            for (week in 0..2) standIns.backend.drives["W$week"] = standIns.finishedDrive("W$week", week * 7 * 24)
            standIns.backend.memberStatus = "0"

            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            val fragment = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
            val binding = DataBindingUtil.findBinding<HomeBinding>(fragment.requireView())!!

            // today's drive gives a non-member the lottery that runs from tomorrow, with the non-member's lots
            val card = binding.includeLuckyLottery
            // The sixth icon's tag holds the raw resource it shows, and awaiting it waits for the
            // lottery to be computed.
            AuthRig.await { card.iconSixth.tag?.takeIf { it == R.raw.ic_luck_lottery_tomorrow_status_non_member } }
            assertEquals(R.drawable.ic_luck_lottery_status_non_member, shadowOf(card.iconSecond.drawable).createdFromResId)

            // five stamps, the rows drawn complete for as many weeks as the backend counts, then waiting
            val stamps = binding.consecutiveStampView
            // Waits until at least four stamp rows are laid out.
            AuthRig.await { stamps.childCount.takeIf { it >= 4 } }
            assertEquals(View.VISIBLE, stamps.visibility)
            assertEquals(5, stamps.adapter!!.itemCount)
            // The first three drawn rows must be activated, matching three weeks, and the rest
            // not: with five children that is true, true, true, false, false.
            assertEquals(List(stamps.childCount) { it < 3 }, (0 until stamps.childCount).map { stamps.getChildAt(it).isActivated })
        }
    }
}
