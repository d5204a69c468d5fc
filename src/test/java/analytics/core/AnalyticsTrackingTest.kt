/*
 * Runs the analytics SDK under Robolectric against a local PushAnalyticsServer and checks that
 * four inputs reach it: an app event, a received push, a location fix and the location start
 * worker. The companion starts one server for the whole class. It publishes the server's host
 * properties as JVM system properties before any test starts the SDK, and clears them afterwards.
 * Each test creates the SDK's content providers through startAnalyticsSdk and triggers one input.
 * It then polls the server's recorded events with eventOfType, which keeps running the main looper
 * so that queued SDK work can finish.
 */
package analytics.core

import android.content.Intent
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationResult
import com.valvilio.tech.mobile.analytics.geo.receiver.LocationBroadcastReceiver
import org.robolectric.RuntimeEnvironment
import app.push.pnp.PnpChannelMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valvilio.tech.mobile.analytics.AnalyticsInitContentProvider
import com.valvilio.tech.mobile.stub.PushAnalyticsServer
import org.json.JSONObject
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingTest {

    /** The app's push service as the manifest would declare it; FCM hands it the messages. */
    class HostPushService : PnpChannelMessagingService()

    companion object {
        private lateinit var server: PushAnalyticsServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = PushAnalyticsServer.start()
            // Each host property becomes a system property here, before any test creates the SDK's
            // providers, so that code started later in the class can read the server's address.
            server.hostProperties().forEach { (k, v) -> System.setProperty(k, v) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // The same keys are cleared before the server stops, so later test classes in this JVM
            // see none of this server's properties.
            server.hostProperties().keys.forEach { System.clearProperty(it) }
            server.stop()
        }
    }

    /** The app's start as Android runs it: the startup provider (WorkManager) first, then the analytics one. */
    private fun startAnalyticsSdk() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "jp.co.valvilio.carlifeapp.androidx-startup")
        Robolectric.setupContentProvider(AnalyticsInitContentProvider::class.java, "jp.co.valvilio.carlifeapp.analyticsinitprovider")
    }

    /**
     * Polls for up to 15 seconds for the first recorded event whose etype matches. It returns null
     * on timeout, so the caller's assertNotNull reports the failure.
     */
    private fun eventOfType(etype: String): JSONObject? {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15)
        while (System.nanoTime() < end) {
            // The scan holds the events list's own monitor, so it never reads the list halfway
            // through a change made under that lock.
            synchronized(server.events) { server.events.firstOrNull { it.optString("etype") == etype } }?.let { return it }
            // Robolectric's paused main looper runs posted work only when idled. Without this
            // call, callbacks the SDK queues to the main thread would never run and the event
            // would never arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun appEventAndReceivedPushReachTheAnalyticsEndpoint() {
        startAnalyticsSdk()

        app.util3.AnalyticsTracker.trackEvent("click", mapOf("target_ele" to "firebase_iam_feedback"))
        val click = eventOfType("click")
        assertNotNull(click)
        assertEquals("firebase_iam_feedback", click!!.getString("target_ele"))
        // The click parameter comes back as a top-level field of the event, next to the acc value
        // the assertion expects.
        assertEquals(1, click.getInt("acc"))

        // Building the service through create() runs its onCreate, so onMessageReceived is called
        // on a service in the started state.
        val service = Robolectric.buildService(HostPushService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm").setMessageId("m1").setCollapseKey("c1")
                .setData(mapOf("rid" to "77", "title" to "Oil change", "message" to "Due this week")).build()
        )
        val received = eventOfType("_rem_push_received")
        assertNotNull(received)
        // The push's data entry rid=77 comes back in the event's cp object as push_notify_value
        // "rid:77", which is the key and value joined by a colon.
        assertEquals("rid:77", received!!.getJSONObject("cp").getString("push_notify_value"))
    }

    @Test
    fun locationUpdateIsTrackedAsALocationEvent() {
        startAnalyticsSdk()
        val app = RuntimeEnvironment.getApplication()
        val fix = Location("fused").apply {
            latitude = 35.6812
            longitude = 139.7671
            accuracy = 12f
            time = 1_700_000_000_000L
        }
        // the fused location provider's update, as it reaches the SDK's PendingIntent
        app.sendBroadcast(
            Intent(app, LocationBroadcastReceiver::class.java)
                .setAction("com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES")
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix)))
        )
        // The single fix becomes a loc event whose loc object carries lat and long. These are
        // compared with a 1e-9 tolerance because they are doubles.
        val loc = eventOfType("loc")
        assertNotNull(loc)
        assertEquals(35.6812, loc!!.getJSONObject("loc").getDouble("lat"), 1e-9)
        assertEquals(139.7671, loc.getJSONObject("loc").getDouble("long"), 1e-9)
    }

    @Test
    fun locationEnabledInTheManifestLeavesTheStartWorkerEnqueued() {
        startAnalyticsSdk()
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15)
        // WorkManager tags every request with its worker class name. The filter therefore keeps
        // only ENQUEUED requests of StartLocationWorker under the unique work name.
        fun startWork() = workManager.getWorkInfosForUniqueWork("rat_tracker_location_start").get()
            .filter { it.state == WorkInfo.State.ENQUEUED && "com.valvilio.tech.mobile.analytics.geo.workers.StartLocationWorker" in it.tags }
        // The loop waits up to 15 seconds for the worker to appear. The exact count of 1
        // afterwards also fails if the same work was enqueued twice.
        while (startWork().isEmpty() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, startWork().size)
    }
}
