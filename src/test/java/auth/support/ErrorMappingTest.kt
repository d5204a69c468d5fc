/*
 * Checks how failures are mapped to the SDK's exception types. In mappedFor, a throwaway
 * HttpServer answers every request with a given status, ensureSuccess turns that response into an
 * exception, and mapException converts it. A bare SocketTimeoutException must map to a request
 * timeout. MediationResponseService must deliver an error carried in an Intent extra to its static
 * listener as an AuthExceptionEvent.
 */
package auth.support

import android.content.Intent
import auth.event.AuthExceptionEvent
import auth.event.AuthResultEvent
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import net.calbetor.ensureSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import r10.one.auth.session.MediationResponseService
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class ErrorMappingTest {
    /** The exception a request answered with [status] maps to. */
    private fun mappedFor(status: Int): Exception {
        // Port 0 lets the OS pick a free port; the request URL reads it back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of -1 sends headers with no body, so the status code is all the client
        // receives.
        server.createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
        server.start()
        val client = HttpClient(OkHttp)
        try {
            // If the request succeeds, exceptionOrNull returns null and the cast to Exception
            // throws, which fails the test.
            val failure = runCatching {
                runBlocking { client.get("http://127.0.0.1:${server.address.port}/x").ensureSuccess() }
            }.exceptionOrNull() as Exception
            return failure.mapException("http://127.0.0.1")
        } finally {
            // Runs whether or not mapping throws, so the client's threads and the port are
            // released after every status.
            client.close()
            server.stop(0)
        }
    }

    @Test
    fun failedResponsesMapToTheSdkExceptions() {
        assertTrue(mappedFor(401) is InvalidSessionException)
        assertTrue(mappedFor(403) is InvalidSessionException)
        assertTrue(mappedFor(408) is RequestTimeoutException)
        assertTrue(mappedFor(429) is TooManyAttemptsException)
        val serverError = mappedFor(503)
        assertTrue(serverError is ServerResponseException)
        // For 503 the message must carry the numeric status code.
        assertEquals("The server failed to handle the request (status code = 503)", serverError.message)
    }

    @Test
    fun mediationServiceHandsAnErrorReplyToItsListener() {
        val events = mutableListOf<AuthResultEvent>()
        MediationResponseService.setListener { events.add(it) }
        // the reply the token request service sends to the caller's pending intent
        val reply = Intent().putExtra("r10.error", InvalidSessionException("invalid_grant: Invalid session"))
        // Runs the service's lifecycle in one go; startCommand delivers the reply intent that
        // holds the error extra.
        Robolectric.buildService(MediationResponseService::class.java, reply).create().startCommand(0, 1).destroy()
        // The listener is static, so it is cleared before the assertion to keep later tests'
        // events out of this list.
        MediationResponseService.setListener(null)
        assertEquals("invalid_grant: Invalid session", (events.single() as AuthExceptionEvent).exception.message)
    }

    @Test
    fun socketTimeoutMapsToRequestTimeout() {
        assertTrue(SocketTimeoutException().mapException("http://127.0.0.1") is RequestTimeoutException)
    }
}
