/*
 * Starts a local HTTP server on a free port, points the gateway host property at it, and checks
 * that a client built with isPostZip = true reads its JSON answer. The handler gzips the body only
 * when the request's Accept-Encoding names gzip, so one handler serves zipped and plain requests
 * alike.
 */
package jp.co.valvilio.carlifeapp.data.client

import com.sun.net.httpserver.HttpServer
import jp.co.valvilio.carlifeapp.data.service.MyCarDataService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.GZIPOutputStream

/** The gateway clients read the gateway's answers, zipped or not. */
@RunWith(RobolectricTestRunner::class)
class APICRetrofitTest {

    /**
     * Port 0 lets the system pick a free port; the bound port is read back from gateway.address
     * when the host URL is built.
     */
    private val gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        gateway.stop(0)
        // Cleared after each test so no later client in the same process reads this stopped
        // server's address.
        System.clearProperty("carlife.host.gateway-api")
    }

    @Test
    fun aZipClientReadsAGzippedAnswer() {
        // the gateway zips its JSON when the request accepts gzip
        gateway.createContext("/") { exchange ->
            val json = """{"token":"cat-1"}""".toByteArray()
            // A missing header makes the safe call give null, and null == true is false, so the
            // body is sent plain.
            val zipped = exchange.requestHeaders.getFirst("Accept-Encoding")?.contains("gzip") == true
            val body = if (zipped) ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(json) } }.toByteArray() else json
            exchange.responseHeaders.add("Content-Type", "application/json")
            if (zipped) exchange.responseHeaders.add("Content-Encoding", "gzip")
            // The announced length is that of the bytes actually written, the compressed size when
            // zipped.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        gateway.start()
        System.setProperty("carlife.host.gateway-api", "http://127.0.0.1:${gateway.address.port}/")

        val service = APICRetrofit.getApiCatalogService("Bearer t", isPostZip = true).create(MyCarDataService::class.java)
        // Runs the service call on the test thread and waits for its result before the asserts.
        val answer = runBlocking { service.tokenDataAsync() }

        assertEquals(200, answer.code())
        assertEquals("cat-1", answer.body()?.token)
    }
}
