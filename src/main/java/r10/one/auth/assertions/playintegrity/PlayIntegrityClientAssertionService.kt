/*
 * Runs a started, unbound Android service that fetches a client assertion in the background and
 * returns it by broadcast. onStartCommand reads the config map and nonce, launches a coroutine on
 * the service's own IO-dispatcher scope, and broadcastResult sends the result, or null, to the
 * app's own package only. onDestroy cancels that scope.
 */
package r10.one.auth.assertions.playintegrity

import android.app.Service
import android.content.Intent
import android.os.IBinder
import clientassertion.fetchClientAssertion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import r10.one.auth.ClientAssertion

@Suppress("unused")
class PlayIntegrityClientAssertionService : Service(), CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the service's scope, stopping fetches that onStartCommand launched.
        cancel()
    }

    private fun broadcastResult(result: ClientAssertion?) {
        Intent("r10.one.auth.assertions.playintegrity.action.response")
            .putExtra("r10.one.auth.assertions.playintegrity.extra.client_assertion", result)
            .setPackage(packageName)
            .also(::sendBroadcast)
    }

    @Suppress("ReturnCount")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null || intent.action != "r10.one.auth.assertions.playintegrity.action.request") return START_NOT_STICKY
        val config = intent.getSerializableExtra("r10.one.auth.assertions.playintegrity.extra.config") as Map<String, String>
        // A missing, non-numeric or negative timeout becomes 0u; for example, "1500" gives 1500u
        // and "-5" gives 0u.
        val timeredMills = config["timeout"]?.toUIntOrNull() ?: 0u
        launch {
            // Without a nonce, a null assertion is broadcast.
            intent.getStringExtra("nonce")?.let { nonce ->
                val cloudProjectNumber = config["cloud_project_number"]?.toLongOrNull()
                val result = ClientAssertion.fetchClientAssertion(this@PlayIntegrityClientAssertionService, nonce, cloudProjectNumber, timeredMills)
                broadcastResult(result)
            } ?: broadcastResult(null)
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
