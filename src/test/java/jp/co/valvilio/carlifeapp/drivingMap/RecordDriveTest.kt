package jp.co.valvilio.carlifeapp.drivingMap

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.databinding.DataBindingUtil
import app.databinding.DrivingMapFragmentBinding
import app.deeplink.DriveLogFileChecker.Companion.loadDrivingLog
import app.deeplink.showDrivingMapCompleteDialog
import app.deeplink.updateLocalDrivingStatus
import app.di.ServiceModule
import app.util3.AuthTokenManager
import backend.CarLifeBackend
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.App
import jp.co.valvilio.carlifeapp.common.AppComponent
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingDiagnosisCondition
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.data.source.IssueRouteIdRepository_Factory
import jp.co.valvilio.carlifeapp.drivingComplete.DrivingCompleteActivity
import jp.co.valvilio.carlifeapp.drivingMap.ui.DrivingMapActivity
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapFragment
import jp.co.valvilio.carlifeapp.ui.ConfirmDrivingEndDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import r10.one.auth.AuthRig
import java.io.File

/**
 * Job 4: a drive started as home starts it (route id from the backend, the diagnosis engine started)
 * runs on the driving map: fed positions draw the route, suspend stops the engine and resume
 * starts it again once the backend confirms the drive is open, the end dialog
 * ends the drive on the backend and the completion screen opens for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class])
class RecordDriveTest {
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
        AndroidKeyStoreAes.install()
        rig.login()
        // the app's ID client (made once per process) is the one signed in on this run's server
        AuthTokenManager::class.java.getDeclaredField("client").apply { isAccessible = true }.set(AuthTokenManager.instance, rig.client)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.6812; longitude = 139.7671; time = System.currentTimeMillis()
        })
    }

    @After
    fun tearDown() {
        backend.stop()
        rig.close()
    }

    private val ignore = object : MethodChannel.Result {
        override fun success(result: Any?) {}
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
        override fun notImplemented() {}
    }

    @Test
    fun drivenRouteIsDrawnSuspendedAndEndedOnTheBackend() {
        val component = (app as App).generatedComponent() as AppComponent
        // what home does on "start driving": issue a route id, keep it, start the diagnosis engine
        val issue = IssueRouteIdRepository_Factory.newInstance(ServiceModule.provideIssueRouteIdService(component.mainRetrofit()))
        runBlocking { issue.issueRouteIDDataAsync() }
        val issued = await { issue.getIssueRouteIDResponse().value?.data?.issueRouteIDData }
        val routeId = issued.routeId!!
        GalderaSharedPreferences.DRIVING_ROUTE_ID.putAsString(app, routeId)
        app.updateLocalDrivingStatus(routeId, issued.startTime, null, null, LocalDrivingStatus.START)
        val diagnosis = component.drivingDiagnosisManager()
        val started = mutableListOf<Int>()
        diagnosis.startDriving(app, routeId) { started.add(it) }
        await { started.firstOrNull() }
        diagnosis.saveDrivingLog(null, DrivingDiagnosisCondition.START)
        val engine = FlutterEngine.createdEngines.last().dartExecutor.drivingDiagnosis
        assertEquals(routeId, engine.routeId)

        val map = Robolectric.buildActivity(DrivingMapActivity::class.java,
            Intent(app, DrivingMapActivity::class.java).putExtra("DRIVING_MAP_START_DRIVING", true)).setup().get()
        val fragment = await { map.supportFragmentManager.fragments.firstOrNull { it is DrivingMapFragment } as DrivingMapFragment? }
        await { PlayServicesShadows.lastMap() }

        // four positions from the engine: the route grows on the map and in the drive's log file
        // (the map redraws the route from the log file, which holds a position once the engine wrote it)
        listOf(35.6812 to 139.7671, 35.6850 to 139.7671, 35.6875 to 139.7671, 35.6900 to 139.7671).forEach { (lat, lng) ->
            engine.feedLocation(lat, lng, ignore)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        val route = await { PlayServicesShadows.lastMap()!!.polylines.lastOrNull()?.get("points") as List<*>? }
        assertTrue("route $route", route.size >= 2 && route.last() == com.google.android.gms.maps.model.LatLng(35.6900, 139.7671))
        // the drive's own (encrypted) log file, read back as the app reads it
        var logged: List<Double>? = null
        app.loadDrivingLog(routeId) { _, data -> logged = data.locationDataList?.map { it.latitude ?: 0.0 } }
        assertEquals(listOf(35.6812, 35.6850, 35.6875, 35.6900), logged)

        // suspend stops the engine's clock and distance
        val controls = DataBindingUtil.findBinding<DrivingMapFragmentBinding>(fragment.requireView())!!
        controls.backgroundView.performClick()
        await { if (!engine.running) true else null }
        // the map's other control checks the drive's status on the backend and resumes the engine
        controls.emptyView.performClick()
        await { if (engine.running) true else null }
        assertTrue(backend.requests.any { it.contains("driving-status/$routeId") })

        // end: the confirmation dialog's confirm ends the drive
        map.supportFragmentManager.showDrivingMapCompleteDialog()
        val dialog = await { map.supportFragmentManager.fragments.firstOrNull { it is ConfirmDrivingEndDialog } as ConfirmDrivingEndDialog? }
        // confirm_driving_end_dialog as its binding maps it: detail_text is the confirm button
        dialog.dialog!!.findViewById<android.view.View>(R.id.detail_text)!!.performClick()
        val complete = await { shadowOf(map).nextStartedActivity?.takeIf { it.component?.className == DrivingCompleteActivity::class.java.name } }
        assertEquals(routeId, complete.getStringExtra("DRIVING_COMPLETE_ROUTE_ID"))
        val kept = backend.drives.getValue(routeId)
        assertTrue(kept.endTime != null)
        assertEquals("Normal", kept.endType)
        assertTrue("distance ${kept.totalDistance}", (kept.totalDistance ?: 0.0) > 0.0)
        assertTrue(map.isFinishing)

        val done = Robolectric.buildActivity(DrivingCompleteActivity::class.java, complete).setup().get()
        await { done.supportFragmentManager.findFragmentById(R.id.container) }
        assertFalse(done.isFinishing)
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
