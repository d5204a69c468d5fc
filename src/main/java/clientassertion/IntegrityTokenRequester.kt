/*
 * Requests a Play Integrity token for a nonce and reports the outcome through a callback at most
 * once. A shared flag is checked by three paths: the success listener, the failure listener and a
 * timeout coroutine. The coroutine ticks once per second and sends null if the task is still
 * running on the last tick.
 */
package clientassertion

import android.content.Context
import auth.support.ClientAssertionConfig
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class IntegrityTokenRequester(
    private val context: Context,
    private val nonce: String,
    private val cloudProjectNumber: Long?,
    val timeout: UInt
) {

    /**
     * The cloud project number is added to the request only when it is non-null; the nonce is
     * always set.
     */
    fun requestToken(clientAssertionCallback: ClientAssertionCallback) {
        val integrityManager = IntegrityManagerFactory.create(context)
        val task = integrityManager.requestIntegrityToken(when {
            cloudProjectNumber != null -> IntegrityTokenRequest.builder()
                .setNonce(nonce)
                .setCloudProjectNumber(cloudProjectNumber)
                .build()
            else -> IntegrityTokenRequest.builder()
                .setNonce(nonce)
                .build()
        })

        // Whichever path first flips this flag delivers the result, and the later paths stay
        // silent.
        val callbackInvoked = AtomicBoolean(false)

        // One tick per second; the last tick gives up if the token request is still running.
        val timeoutDelays = ((if (timeout != 0u) 1 else 0)..timeout.toInt()).asSequence().asFlow()
            .onEach {
                kotlinx.coroutines.delay(1000)
            }

        val scope = CoroutineScope(Dispatchers.IO)
        // With timeout 15 the range is 1..15 and each value waits one second before it is emitted,
        // so the check runs at about 15 s; with timeout 0 the range is 0..0, giving one tick after
        // about one second.
        val timeoutJob = scope.launch {
            timeoutDelays.collect {
                // Only the final tick can give up, and only if the task has not completed by then.
                if (it == timeout.toInt() && !task.isComplete) {
                    cancel()
                    if (!callbackInvoked.getAndSet(true)) {
                        clientAssertionCallback.onClientAssertion(null)
                    }
                }
            }
        }

        // Cancelling the timer first keeps a late tick from racing this result, and the flag still
        // settles any tie.
        task.addOnSuccessListener { response: IntegrityTokenResponse ->
            timeoutJob.cancel()

            val clientAssertion = with(ClientAssertionConfig()) {
                type = "urn:r10:attestation:android-playintegrity"
                value = response.token()
                toClientAssertion()
            }
            if (!callbackInvoked.getAndSet(true)) {
                clientAssertionCallback.onClientAssertion(clientAssertion)
            }
        }
        // A failure is reported as a null assertion, the same as a timeout.
        task.addOnFailureListener { error ->
            print(error.message)
            timeoutJob.cancel()
            if (!callbackInvoked.getAndSet(true)) {
                clientAssertionCallback.onClientAssertion(null)
            }
        }
    }

}
