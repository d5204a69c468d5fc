/*
 * Runs the push SDK's registration flow under Robolectric against a push server object that is
 * started once for the class. Its host settings are published as system properties before any test
 * runs and removed after the last one. Each test seeds an FCM token in the app's push preferences,
 * creates the SDK's init content provider as app start-up would, and sets the API type. It then
 * drives the asynchronous sendRequest and registerAsync calls, polling with waitFor until a
 * callback fires. The assertions read what the server recorded, keyed by token.
 */
package app.push.pnp

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.valvilio.tech.mobile.stub.PushAnalyticsServer
import com.google.firebase.FirebaseApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.valvilio.tech.mobile.push.PushInitContentProvider
import org.robolectric.Shadows.shadowOf
import pnp.model.PushApiParameters
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    companion object {
        private lateinit var server: PushAnalyticsServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = PushAnalyticsServer.start()
            // The properties are set here, before any test creates the provider, so they are in
            // place when the SDK initialises.
            server.hostProperties().forEach { (k, v) -> System.setProperty(k, v) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Only the keys this class set are cleared, so later test classes in the same JVM do
            // not inherit them.
            server.hostProperties().keys.forEach { System.clearProperty(it) }
            server.stop()
        }
    }

    /**
     * Callbacks posted to the main thread run only while the Robolectric main looper is idled, so
     * this idles it every 20 ms until the condition holds or 10 s have passed. On timeout it
     * returns quietly, and the assertions that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!condition() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun tokenFromThePushServerRegistersTheDevice() {
        val context = RuntimeEnvironment.getApplication()
        // the token FCM hands the app
        context.getSharedPreferences(context.packageName + ".push", Context.MODE_PRIVATE)
            .edit().putString("fcm.current_token", "fcm-token-1").commit()

        // the app's start-up creates the SDK's provider, which initialises it from the manifest meta-data
        Robolectric.setupContentProvider(PushInitContentProvider::class.java, "jp.co.valvilio.carlifeapp.pushinitprovider")
        val manager = PushManager.instance
        manager.setApiType(PushManager.ApiType.PushManagerAPITypeAPIC)
        var registered = false
        var error: Exception? = null
        // When sendRequest succeeds, its token goes straight to registerAsync. A failure at either
        // stage is stored in error, so waitFor stops at the first outcome of the whole chain.
        manager.sendRequest(PushApiParameters(null, "car-app", "app-key"), { token ->
            manager.registerAsync(token, { registered = true }, { error = it })
        }, { error = it })
        waitFor { registered || error != null }

        assertEquals(null, error)
        // The registration is looked up by the token seeded in the preferences; if no entry
        // exists, the !! throws and fails the test.
        val registration = server.registrations["fcm-token-1"]!!
        assertEquals("placeholder-pnp-client-id", registration["pnpClientId"])
        assertTrue(registration["opts"]!!.contains("set_tags"))
    }

    @Test
    fun registeringWithAnExpiredTokenRetriesWithANewOne() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(context.packageName + ".push", Context.MODE_PRIVATE)
            .edit().putString("fcm.current_token", "fcm-token-2").commit()
        // a new process: no Firebase app of an earlier test under this JVM
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(PushInitContentProvider::class.java, "jp.co.valvilio.carlifeapp.pushinitprovider")
        val manager = PushManager.instance
        manager.setApiType(PushManager.ApiType.PushManagerAPITypeAPIC)
        var token: String? = null
        // Only the token is waited for, and sendRequest's failure callback ignores its argument. A
        // failure at this point therefore shows up only as a token that is still null after the 10
        // s wait.
        manager.sendRequest(PushApiParameters(null, "car-app", "app-key"), { token = it }, {})
        waitFor { token != null }

        // a token the push server no longer takes: it answers invalid_token
        var registered = false
        var error: Exception? = null
        // Registers a token other than the seeded one. The assertions below expect no error, a
        // success callback, and a server entry for fcm-token-2.
        manager.registerAsync("expired-token", { registered = true }, { error = it })
        waitFor { registered || error != null }

        assertEquals(null, error)
        assertTrue(registered)
        assertTrue(server.registrations.containsKey("fcm-token-2"))
    }
}
