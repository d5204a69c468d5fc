package jp.co.valvilio.carlifeapp.carDriveLogList

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.util3.AuthTokenManager
import app.util3.DateUtils
import com.google.android.gms.maps.model.LatLng
import backend.CarLifeBackend
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailActivity
import jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailFragment
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListContentsFragment
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListFragment
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.databinding.DataBindingUtil
import app.databinding.DriveLogListContentsBinding
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import r10.one.auth.AuthRig
import org.joda.time.DateTime
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.time.LocalDateTime

/**
 * Job 5: a drive the backend holds for this month shows in the month's drive log list, and its row
 * opens the detail screen, which loads that drive and draws its recorded positions as its route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class])
class CarDriveLogListActivityTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: CarLifeBackend
    private lateinit var rig: AuthRig

    @Before
    fun setUp() {
        PlayServicesShadows.reset()
        backend = CarLifeBackend().start()
        // as Android does at application start: the ad SDK's provider is created and initializes it
        com.valvilio.android.ads.runa.server.RunaAdServerStandIn.shared
        Robolectric.buildContentProvider(com.valvilio.android.ads.runa.track.RunaTrackDataProvider::class.java).create(
            app.packageManager.resolveContentProvider(com.valvilio.android.ads.runa.track.RunaTrackDataProvider.Keys.AUTHORITY, 0))
        rig = AuthRig(refreshTokenTtlSeconds = 500)
        rig.login()
        // the app's ID client (made once per process) is the one signed in on this run's server
        AuthTokenManager::class.java.getDeclaredField("client").apply { isAccessible = true }.set(AuthTokenManager.instance, rig.client)
        val started = LocalDateTime.now().minusMinutes(50)
        backend.memberStatus = "3" // a My LannoZa member
        backend.drives["R77"] = CarLifeBackend.Drive("R77", started).apply {
            endTime = started.plusMinutes(40); totalDistance = 12500.0; drivingTime = "00:40:00"; endType = "Normal"
            val t0 = started.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
            locations += listOf(Triple(t0, 35.6812, 139.7671), Triple(t0 + 60_000, 35.6850, 139.7700), Triple(t0 + 120_000, 35.6900, 139.7750))
        }
    }

    @After
    fun tearDown() {
        backend.stop()
        rig.close()
    }

    @Test
    fun heldDriveIsListedForItsMonthAndOpensItsDetail() {
        val list = Robolectric.buildActivity(CarDriveLogListActivity::class.java,
            Intent(app, CarDriveLogListActivity::class.java)).setup().get()
        val rows = await {
            list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CarDriveLogListContentsFragment>()
                .mapNotNull { f -> f.view?.let { findRecycler(it) } }
                .firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertEquals(1, rows.adapter!!.itemCount)

        val row = await { rows.findViewHolderForAdapterPosition(0) }
        // scrolled to its end, the list's last row ends inside the window: the scroll area ends at
        // the screen's bottom, not below it
        val scroll = generateSequence(rows.parent) { it.parent }.filterIsInstance<NestedScrollView>().first()
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val last = rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)!!.itemView
        val at = IntArray(2).also { last.getLocationInWindow(it) }
        val seen = Rect().also { last.getGlobalVisibleRect(it) }
        val window = list.window.decorView.height
        assertTrue("last row ends at ${at[1] + last.height}, shown down to ${seen.bottom}, window $window",
            at[1] + last.height <= window && seen.bottom == at[1] + last.height)
        row.itemView.performClick()
        val open = await { shadowOf(list).nextStartedActivity }
        assertEquals(CarDriveLogDetailActivity::class.java.name, open.component!!.className)
        assertEquals("R77", open.getStringExtra("DRIVING_LOG_ROUTE_ID"))
        assertEquals(LocalDateTime.now().format(CarLifeBackend.MONTH), open.getStringExtra("DRIVING_LOG_TARGET_MONTH"))

        val detail = Robolectric.buildActivity(CarDriveLogDetailActivity::class.java, open).setup().get()
        val fragment = detail.supportFragmentManager.findFragmentById(R.id.fragment_container) as CarDriveLogDetailFragment
        val shown = await { fragment.viewModel.toastLiveData.value }
        assertEquals("R77", shown.routeId)
        await { backend.requests.firstOrNull { it.contains("driving-log-detail/R77") } }
        // the drive's positions, as the backend keeps them, drawn as its route
        val route = await { PlayServicesShadows.lastMap()?.polylines?.lastOrNull()?.get("points") as List<*>? }
        assertEquals(listOf(LatLng(35.6812, 139.7671), LatLng(35.6850, 139.7700), LatLng(35.6900, 139.7750)), route)

        // back on the list, a member claims the month's points: the backend grants them and the
        // point-get dialog shows
        val contents = list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CarDriveLogListContentsFragment>().first()
        DataBindingUtil.findBinding<DriveLogListContentsBinding>(contents.requireView())!!.rewardButton.root.performClick()
        await { contents.parentFragmentManager.fragments.firstOrNull { it is CarDriveLogListPointGetDialog } }
        assertTrue(backend.drives.getValue("R77").rewardGranted)
    }

    @Test
    fun theMonthShownIsThatOfThePageWhenTheScreenIsMadeAgain() {
        val intent = Intent(app, CarDriveLogListActivity::class.java)
        val thisMonth = DateUtils.formatYearMonth(DateTime.now(), app)
        val lastMonth = DateUtils.formatYearMonth(DateTime.now().minusMonths(1), app)
        val controller = Robolectric.buildActivity(CarDriveLogListActivity::class.java, intent).setup()
        assertEquals(thisMonth, shownMonth(controller.get()))
        RecordDriveTest.tap(monthList(controller.get()).binding.button)
        assertEquals(lastMonth, shownMonth(controller.get()))

        // turned: the screen is made again on this month's page, over the view model it keeps
        controller.recreate()
        assertEquals(12, monthList(controller.get()).binding.pager.currentItem)
        assertEquals(thisMonth, shownMonth(controller.get()))

        // brought back after the process ended: made from its saved state alone
        RecordDriveTest.tap(monthList(controller.get()).binding.button)
        val saved = Bundle().also { controller.pause().stop().saveInstanceState(it) }
        val restored = Robolectric.buildActivity(CarDriveLogListActivity::class.java, intent).setup(saved).get()
        assertEquals(thisMonth, shownMonth(restored))
    }

    private fun monthList(list: CarDriveLogListActivity): CarDriveLogListFragment = await {
        list.supportFragmentManager.fragments.filterIsInstance<CarDriveLogListFragment>().firstOrNull()?.takeIf { it.view != null }
    }

    /** The month the list's title shows, once its binding has run. */
    private fun shownMonth(list: CarDriveLogListActivity): String {
        val fragment = monthList(list)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        return fragment.binding.title.text.toString()
    }

    @Test
    fun aDriveWithALongStopIsDrawnWithEveryPosition() {
        val started = LocalDateTime.now().minusMinutes(50)
        backend.drives["R78"] = CarLifeBackend.Drive("R78", started).apply {
            endTime = started.plusMinutes(40); totalDistance = 12500.0; drivingTime = "00:30:00"; endType = "Normal"
            val t0 = started.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
            // a ten-minute stop between the second and the third position
            locations += listOf(Triple(t0, 35.6812, 139.7671), Triple(t0 + 60_000, 35.6850, 139.7700),
                Triple(t0 + 660_000, 35.6900, 139.7750), Triple(t0 + 720_000, 35.6950, 139.7800))
        }
        val open = Intent(app, CarDriveLogDetailActivity::class.java).putExtra("DRIVING_LOG_ROUTE_ID", "R78")
            .putExtra("DRIVING_LOG_TARGET_MONTH", LocalDateTime.now().format(CarLifeBackend.MONTH))
        Robolectric.buildActivity(CarDriveLogDetailActivity::class.java, open).setup()

        // the legs before and after the stop are each drawn as a line, and no position is left out
        val routes = await { PlayServicesShadows.lastMap()?.polylines?.takeIf { it.isNotEmpty() } }.map { it["points"] }
        assertEquals(listOf(listOf(LatLng(35.6812, 139.7671), LatLng(35.6850, 139.7700)),
            listOf(LatLng(35.6900, 139.7750), LatLng(35.6950, 139.7800))), routes)
    }

    @Test
    fun aDriveWhosePointStatusIsNoneOfTheListedOnesHasItsPointsLabelledAsPending() {
        // the car API answers as the backend does, but gives the drive a point status the app does
        // not list
        val api = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        api.createContext("/") { exchange ->
            val call = URL(backend.baseUrl.removeSuffix("/") + exchange.requestURI).openConnection() as HttpURLConnection
            call.requestMethod = exchange.requestMethod
            exchange.requestHeaders.getFirst("Content-Type")?.let { call.setRequestProperty("Content-Type", it) }
            val sent = exchange.requestBody.readBytes()
            if (sent.isNotEmpty()) call.apply { doOutput = true }.outputStream.use { it.write(sent) }
            val answer = ((if (call.responseCode < 400) call.inputStream else call.errorStream)?.readBytes() ?: ByteArray(0))
                .toString(Charsets.UTF_8).replace("\"drivingDistancePointStatus\":\"WillBeGranted\"", "\"drivingDistancePointStatus\":\"\"")
                .toByteArray()
            exchange.responseHeaders.add("Content-Type", call.contentType ?: "application/json")
            exchange.sendResponseHeaders(call.responseCode, if (answer.isEmpty()) -1 else answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        api.start()
        try {
            System.setProperty("carlife.host.car-api", "http://127.0.0.1:${api.address.port}/")
            // the detail screen, opened for the drive as its list row opens it, loads it with that status
            val open = Intent(app, CarDriveLogDetailActivity::class.java).putExtra("DRIVING_LOG_ROUTE_ID", "R77")
                .putExtra("DRIVING_LOG_TARGET_MONTH", LocalDateTime.now().format(CarLifeBackend.MONTH))
            val screen = Robolectric.buildActivity(CarDriveLogDetailActivity::class.java, open).setup()
            val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as CarDriveLogDetailFragment
            assertEquals("", await { fragment.viewModel.toastLiveData.value }.drivingDistancePointStatus)
            // once the screen shows the drive's distance, its points are labelled as pending ones are
            val shown = await { texts(fragment.requireView()).takeIf { "12.5" in it } }
            assertTrue("shown: $shown", app.getString(R.string.drive_log_details_travel_distance_text) in shown)
            screen.pause().stop().destroy()
        } finally {
            api.stop(0)
        }
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findRecycler(view: android.view.View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findRecycler(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Runs the main looper, its clock moving on (view frames, data-binding passes), until [probe] gives a value. */
    private fun <T> await(probe: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(20)
        }
    }
}
