/*
 * Runs one whole drive on Robolectric with the Play services shadows and the AES key generator in
 * place. setUp rebuilds the app's providers and grants location with a known GPS fix before the
 * test. The test moves between activities by hand: each screen's started intent is popped from its
 * shadow and passed to Robolectric.buildActivity, so every step needs the previous screen to have
 * launched the next. tap, scrollToEnd and await emulate a finger, a drag and time passing on the
 * main looper; await bounds each wait by wall-clock time.
 */
package jp.co.valvilio.carlifeapp.drivingMap

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import app.databinding.DrivingMapFragmentBinding
import app.databinding.DrivingPermissionBinding
import app.databinding.HomeBinding
import app.databinding.LannoZaFormBinding
import app.deeplink.DriveLogFileChecker.Companion.loadDrivingLog
import app.deeplink.loadDrivingStatusData
import backend.CarLifeBackend
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.StartProgram
import jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailActivity
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListContentsFragment
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.drivingComplete.DrivingCompleteActivity
import jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete.DrivingCompleteFragment
import jp.co.valvilio.carlifeapp.drivingMap.ui.DrivingMapActivity
import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingTermsOfUseActivity
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapFragment
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingWeeklyPermissionDialog
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.home.ui.main.HomeFragment
import jp.co.valvilio.carlifeapp.ui.ConfirmDrivingEndDialog
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 4: home's start-driving button (a new user's first time, after the driving terms' consent and the weekly
 * dialog's agree) issues a route
 * id at the backend, starts the diagnosis engine and opens the driving map; positions fed to the engine draw the route; the map's own controls
 * suspend the drive (the resume control takes the suspend control's place), resume it once the
 * backend confirms the drive is open, and end it: the confirmation dialog's confirm ends the drive
 * on the backend and opens the completion screen, which keeps the drive's start and end time; its
 * refresh opens the drive log list, where the new drive's detail draws the route the engine recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class])
class RecordDriveTest {
    /**
     * The Robolectric application; setUp casts it for StartProgram.createProviders.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The shadows' map list is static, so it is cleared to keep lastMap from returning an
        // earlier test's map.
        PlayServicesShadows.reset()
        StartProgram.createProviders(app as android.app.Application)
        // Needed before the drive log's encrypted file is written, since loadDrivingLog later
        // reads that file back.
        AndroidKeyStoreAes.install()
        // a new user (no weekly choice stored) who has allowed location (the driving terms are agreed on the first start)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A GPS fix stamped now at the same point the engine is fed first, so the fused client's
        // last location matches the route's start.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.6812; longitude = 139.7671; time = System.currentTimeMillis()
        })
    }

    /**
     * A MethodChannel result that drops every answer, for feedLocation calls whose reply is not
     * checked.
     */
    private val ignore = object : MethodChannel.Result {
        override fun success(result: Any?) {}
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
        override fun notImplemented() {}
    }

    /**
     * use closes standIns when the test body ends, whether it passes or throws.
     */
    @Test
    fun driveStartedAtHomeIsDrawnSuspendedResumedAndEndedThroughTheMapsControls() = StartProgram.StandIns().use { standIns ->
        val backend = standIns.backend
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val homeFragment = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        // Waits for the user summary, then for the weekly data to match zero expected weeks.
        // takeIf turns false into null so await keeps polling.
        await { homeFragment.viewModel.userSummaryStatus.value }
        await { homeFragment.viewModel.matchesExpectedWeeks(0).takeIf { it } }
        // home's start control, with its word, turns tappable once home has loaded
        val start = DataBindingUtil.findBinding<HomeBinding>(homeFragment.requireView())!!.includeStartDriving
        await { start.root.takeIf { it.isClickable } }
        assertEquals("Start driving", start.subtitle.text.toString())
        tap(start.root)
        // the first start asks for the driving terms: check and consent, and home goes on with the start
        val termsIntent = await { shadowOf(home).nextStartedActivity }
        assertEquals(DrivingTermsOfUseActivity::class.java.name, termsIntent.component!!.className)
        val terms = Robolectric.buildActivity(DrivingTermsOfUseActivity::class.java, termsIntent).setup().get()
        val form = DataBindingUtil.getBinding<LannoZaFormBinding>(terms.supportFragmentManager.findFragmentById(R.id.container)!!.requireView())!!
        // the check box turns on once the terms are read (scrolled) to their end
        scrollToEnd(form.scrollView)
        await { form.selectCheckBox.takeIf { it.isEnabled } }
        tap(form.selectCheckBox)
        assertTrue(form.selectCheckBox.isChecked)
        // Tapping nameText is what submits the consent on this form; the terms screen then
        // finishes.
        tap(form.nameText)
        assertTrue(terms.isFinishing)
        // Delivers the terms screen's result code and intent to home, as onActivityResult would
        // receive them.
        shadowOf(home).receiveResult(termsIntent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        // then the weekly dialog: its clauses read to their end turn agree on; ticked, agree keeps today as the choice
        val weekly = await { home.supportFragmentManager.fragments.firstOrNull { it is DrivingWeeklyPermissionDialog } as DrivingWeeklyPermissionDialog? }
        // height > 0 waits until the dialog's scroll view is laid out, since scrollToEnd scrolls
        // by its child's measured height.
        val clauses = await { weekly.dialog?.findViewById<ScrollView>(R.id.driving_weekly_permission_dialog_v3)?.takeIf { it.height > 0 } }
        val weeklyViews = DataBindingUtil.findBinding<DrivingPermissionBinding>(clauses)!!
        val agree = weeklyViews.checkboxText
        assertEquals("Agree", agree.text.toString())
        assertFalse(agree.isClickable)
        scrollToEnd(clauses)
        await { agree.takeIf { it.isClickable } }
        tap(weeklyViews.checkBox)
        assertTrue(weeklyViews.checkBox.isChecked)
        tap(agree)
        assertEquals(DateTime.now().withTimeAtStartOfDay().toString(),
            GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE.getAsString(app, null))
        val opened = await { shadowOf(home).nextStartedActivity }
        assertEquals(DrivingMapActivity::class.java.name, opened.component!!.className)
        // The route id home stored at start. It ties together the engine, the log file, the
        // backend records and the intent extras checked later.
        val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(app, null)!!
        // Takes the diagnosis handle of the most recently created Flutter engine.
        val engine = FlutterEngine.createdEngines.last().dartExecutor.drivingDiagnosis
        // Returns only once the engine both has a route id and is running.
        await { engine.routeId?.takeIf { engine.running } }
        assertEquals(routeId, engine.routeId)

        val map = Robolectric.buildActivity(DrivingMapActivity::class.java, opened).setup().get()
        val fragment = await { map.supportFragmentManager.fragments.firstOrNull { it is DrivingMapFragment } as DrivingMapFragment? }
        // Waits for the map fragment's posted getMapAsync callback to run and create its MapState.
        await { PlayServicesShadows.lastMap() }

        // four positions from the engine: the route grows on the map and in the drive's log file
        // (the map redraws the route from the log file, which holds a position once the engine wrote it)
        listOf(35.6812 to 139.7671, 35.6850 to 139.7671, 35.6875 to 139.7671, 35.6900 to 139.7671).forEach { (lat, lng) ->
            engine.feedLocation(lat, lng, ignore)
            // Idles after each position so the log write and redraw happen before the next
            // position is fed.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Each addPolyline appends to the list, so the last entry is the route as most recently
        // drawn.
        val route = await { PlayServicesShadows.lastMap()!!.polylines.lastOrNull()?.get("points") as List<*>? }
        assertTrue("route $route", route.size >= 2 && route.last() == com.google.android.gms.maps.model.LatLng(35.6900, 139.7671))
        // the drive's own (encrypted) log file, read back as the app reads it
        var logged: List<Double>? = null
        // The result is delivered through the callback, and logged is asserted right after the
        // call. A missing latitude reads as 0.0.
        app.loadDrivingLog(routeId) { _, data -> logged = data.locationDataList?.map { it.latitude ?: 0.0 } }
        assertEquals(listOf(35.6812, 35.6850, 35.6875, 35.6900), logged)

        // suspend (first control) stops the engine; the map shows the drive suspended and the resume
        // control, tappable, in the suspend control's place
        val controls = DataBindingUtil.findBinding<DrivingMapFragmentBinding>(fragment.requireView())!!
        assertEquals("Suspend", controls.distanceText.text.toString())
        // The controls are reached by binding names that differ from their roles: backgroundView
        // suspends, divider resumes and emptyView ends.
        tap(controls.backgroundView)
        // await stops only on a non-null value, so the boolean is turned into true or null.
        await { if (!engine.running) true else null }
        await { fragment.viewModel.drivingStatusSource.value?.takeIf { it == DrivingStatus.SUSPEND } }
        // The suspended status is also kept locally under the route id.
        assertEquals(LocalDrivingStatus.SUSPEND.status, app.loadDrivingStatusData(routeId).drivingStatus)
        assertEquals(View.VISIBLE, controls.divider.visibility)
        assertEquals(View.INVISIBLE, controls.backgroundView.visibility)
        assertTrue(controls.divider.isClickable && controls.emptyView.isClickable)
        // the suspend's loading indicator goes once it has had its time, while the drive stays suspended
        assertEquals(View.VISIBLE, controls.loadingIndicator.visibility)
        // The indicator clears only as await moves the main looper's clock on; the drive must
        // still be suspended afterwards.
        await { controls.loadingIndicator.takeIf { it.visibility == View.GONE } }
        assertEquals(DrivingStatus.SUSPEND, fragment.viewModel.drivingStatusSource.value)

        // resume (second control) checks the drive's status on the backend and resumes the engine
        assertEquals("Resume", controls.durationText.text.toString())
        tap(controls.divider)
        await { if (engine.running) true else null }
        // The backend's request log must show this route's status check.
        assertTrue(backend.requests.any { it.contains("driving-status/$routeId") })
        await { fragment.viewModel.drivingStatusSource.value?.takeIf { it == DrivingStatus.IN_DRIVING } }
        // Resuming leaves the drive open on the backend.
        assertTrue(backend.drives.getValue(routeId).endTime == null)

        // end (third control) asks first; the dialog's confirm ends the drive
        assertEquals("End drive", controls.endText.text.toString())
        tap(controls.emptyView)
        val dialog = await { map.supportFragmentManager.fragments.firstOrNull { it is ConfirmDrivingEndDialog } as ConfirmDrivingEndDialog? }
        // Opening the dialog alone must not end the drive.
        assertTrue(backend.drives.getValue(routeId).endTime == null)
        // confirm_driving_end_dialog as its binding maps it: detail_text is the confirm button
        tap(dialog.dialog!!.findViewById<View>(R.id.detail_text)!!)
        // Intents for other activities popped while waiting are discarded until the completion
        // screen's intent appears.
        val complete = await { shadowOf(map).nextStartedActivity?.takeIf { it.component?.className == DrivingCompleteActivity::class.java.name } }
        assertEquals(routeId, complete.getStringExtra("DRIVING_COMPLETE_ROUTE_ID"))
        val kept = backend.drives.getValue(routeId)
        assertTrue(kept.endTime != null)
        assertEquals("Normal", kept.endType)
        // The fed positions span 0.0088 degrees of latitude, about 0.98 km; only a positive
        // distance is required.
        assertTrue("distance ${kept.totalDistance}", (kept.totalDistance ?: 0.0) > 0.0)
        assertTrue(map.isFinishing)

        val done = Robolectric.buildActivity(DrivingCompleteActivity::class.java, complete).setup().get()
        val summary = await { done.supportFragmentManager.findFragmentById(R.id.container) as DrivingCompleteFragment? }
        assertFalse(done.isFinishing)
        // the completion screen shows the drive's start and end time as the backend answered them,
        // and keeps them while the screens run on
        val times = "${kept.startTime.format(CarLifeBackend.STAMP)} \u301c ${kept.endTime!!.format(CarLifeBackend.STAMP)}"
        await { summary.binding.messageView.text?.toString()?.takeIf { it == times } }
        // Three more seconds of main-looper time pass, so any later rewrite of the message would
        // show up in the check below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(times, summary.binding.messageView.text.toString())
        assertTrue(summary.binding.messageView.isShown)

        // its refresh control opens the drive log list, where the new drive's row opens its detail:
        // the route the engine recorded, drawn on the detail's map
        tap(summary.binding.actionView)
        val listed = await { shadowOf(done).nextStartedActivity }
        assertEquals(CarDriveLogListActivity::class.java.name, listed.component!!.className)
        val list = Robolectric.buildActivity(CarDriveLogListActivity::class.java, listed).setup().get()
        // The contents fragment sits in a child fragment manager, and the first row's holder
        // exists only once the recycler has laid out position 0.
        val row = await {
            list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CarDriveLogListContentsFragment>().firstNotNullOfOrNull { f ->
                    f.view?.let { findRecycler(it) }?.findViewHolderForAdapterPosition(0)
                }
        }
        tap(row.itemView)
        val detail = await { shadowOf(list).nextStartedActivity }
        assertEquals(CarDriveLogDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(routeId, detail.getStringExtra("DRIVING_LOG_ROUTE_ID"))
        Robolectric.buildActivity(CarDriveLogDetailActivity::class.java, detail).setup()
        // The detail screen must request this route's detail from the backend before its map is
        // checked.
        await { backend.requests.firstOrNull { it.contains("driving-log-detail/$routeId") } }
        val drawn = await { PlayServicesShadows.lastMap()?.polylines?.lastOrNull()?.get("points") as List<*>? }
        // The detail map's latest polyline must hold exactly the four fed positions, in order, at
        // the fixed longitude.
        assertEquals(listOf(35.6812, 35.6850, 35.6875, 35.6900).map { com.google.android.gms.maps.model.LatLng(it, 139.7671) }, drawn)
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when there is
     * none.
     */
    private fun findRecycler(view: View): androidx.recyclerview.widget.RecyclerView? = when (view) {
        is androidx.recyclerview.widget.RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findRecycler(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Scrolls [view] to its end as a user's drag does; the frame Android draws after a scroll tells the tree's scroll listeners (Robolectric draws none). */
    private fun scrollToEnd(view: android.view.ViewGroup) {
        // Scrolling by the child's full height lands at the furthest scroll position, because
        // ScrollView clamps the offset.
        view.scrollTo(0, view.getChildAt(0).height)
        // dispatchOnScrollChanged is not public API, so it is made accessible and invoked
        // reflectively.
        android.view.ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(view.viewTreeObserver)
    }

    companion object {
        /**
         * Taps [view] where it is drawn (scrolled to, as a user would): shown a finger wide inside its window (whole,
         * where it fits), a touch at the centre of what shows.
         */
        @JvmStatic
        fun tap(view: View) {
            // Asks ancestors such as a ScrollView to bring the whole view into sight, then idles
            // so the scroll applies.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val window = view.rootView
            val seen = Rect()
            // 48 dp in pixels: at density 2.0 the visible part must be at least 96 by 96.
            val finger = 48 * view.resources.displayMetrics.density
            // A view that fits the window must be wholly visible; a larger one only needs a
            // finger-wide part showing.
            val fits = view.width <= window.width && view.height <= window.height
            assertTrue("$view shown a finger wide at $seen inside the ${window.width}x${window.height} window",
                view.isShown && view.getGlobalVisibleRect(seen) && seen.width() >= finger && seen.height() >= finger &&
                    (!fits || seen.width() == view.width && seen.height() == view.height))
            val time = SystemClock.uptimeMillis()
            // Down and up land at the centre of the visible part, 50 ms apart, far short of
            // Android's default long-press timeout.
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0))
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    /** Runs the main looper, its clock moving on (view frames, data-binding passes), until [probe] gives a value. */
    private fun <T> await(probe: () -> T?): T {
        // The limit is twenty seconds of wall-clock time, not looper time.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Each round moves the looper's clock 50 ms, so delayed posts and animations run as if
            // time had passed.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            // A short real sleep lets work on other threads progress between rounds.
            Thread.sleep(20)
        }
    }
}
