/*
 * Builds a signed-in SDK session against a freshly started RewardApiServer for one test and takes
 * it down again. The constructor order matters: the server's host properties go into system
 * properties first, then the missions are registered, then a token is fetched from the server's
 * sign-in endpoint, and only then is the SDK initialised and given the app code, the RID token
 * type and the token. close reverses this: it logs out, clears the same properties and stops the
 * server. await and pumpUntil let tests wait for SDK work whose callbacks arrive on the main
 * looper, which must be idled explicitly under Robolectric.
 */
package com.valvilio.gap.ads.mission_core

import android.os.Looper
import com.google.gson.JsonParser
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.server.RewardApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * A signed-in SDK session against a fresh replacement reward server, for the tests.
 */
class RewardSdkSession(vararg missions: RewardApiServer.Mission) {
    val server = RewardApiServer().start()
    val token: String

    init {
        // The properties are set before anything else, so signIn and every SDK call after it see
        // hosts that point at this server.
        server.hostProperties.forEach { (key, value) -> System.setProperty(key, value) }
        missions.forEach(server::addMission)
        token = signIn()
        RakutenReward.init(RuntimeEnvironment.getApplication())
        RewardSDKApiInfoModule.appCode = "carlife"
        RakutenReward.setTokenType(RakutenRewardTokentype.RID)
        RakutenReward.setToken(token)
    }

    fun close() {
        RakutenAuth.logout(object : LogoutResultCallback {
            override fun logoutSuccess() {}
            override fun logoutFailed(error: RakutenRewardAPIError) {}
        })
        // Only the keys this server set are cleared, so system properties set by anything else
        // survive the test.
        server.hostProperties.keys.forEach { System.clearProperty(it) }
        server.stop()
    }

    /** The sign-in stand-in: a token from the auth host the SDK is pointed at. */
    private fun signIn(): String {
        // This is a POST with no body. The JSON reply's token field becomes the session token, and
        // a missing field fails with an exception.
        val connection = URL(server.baseUrl + "auth/api/v1/signin").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        val body = connection.inputStream.bufferedReader().readText()
        return JsonParser.parseString(body).asJsonObject["token"].asString
    }

    /** Runs [block] off the main thread while the main looper delivers the SDK's callbacks. */
    fun <T> await(block: suspend () -> T): T {
        // The block runs on Dispatchers.IO because the test thread is the main thread. Running the
        // block there would block the looper that must deliver the SDK's callbacks.
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val deferred = GlobalScope.async(Dispatchers.IO) { block() }
        pumpUntil { deferred.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return deferred.getCompleted()
    }

    /** Runs the main looper until [done] holds (at most 10 s). */
    fun pumpUntil(done: () -> Boolean) {
        // Each round idles the looper and sleeps 5 ms so background threads can progress. After 10
        // s the loop stops, and the final check fails with the message unless the condition holds
        // by then.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("SDK call did not finish", done())
    }
}
