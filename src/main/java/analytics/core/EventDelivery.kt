/*
 * Collects event payloads until the sampler's size is reached, then posts them together as a JSON
 * array on one background thread. deliver may be called from any thread because the batch is
 * guarded by its own lock, and the requests run one after another.
 */
package analytics.core

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Posts event payloads to the RAT endpoint in the background, one JSON array per request; the
 * sampler's size (0 or 1: each event alone) decides how many payloads wait to go together.
 */
class EventDelivery(private val url: String) {
    private val executor = Executors.newSingleThreadExecutor()
    private val batch = mutableListOf<String>()
    @Volatile
    private var sampler: ClientMetadata? = null
    private val logger = TrackerLogger()

    fun setSampler(sampler: ClientMetadata) {
        this.sampler = sampler
    }

    fun deliver(transportPayload: String) {
        val toSend: List<String>
        synchronized(batch) {
            batch.add(transportPayload)
            // Without a sampler the limit is 0, so every payload is sent at once; with a limit of
            // 3, the first two payloads wait and the third sends all three.
            if (batch.size < (sampler?.sample() ?: 0)) return
            toSend = batch.toList()
            batch.clear()
        }
        executor.execute { post(toSend) }
    }

    private fun post(payloads: List<String>) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // Payloads are joined as they are, so each one must already be a single JSON value, as
            // in [a,b].
            connection.outputStream.use { it.write(payloads.joinToString(",", "[", "]").toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            connection.disconnect()
            // A non-2xx answer is only logged, and those events are not sent again.
            if (code !in 200..299) logger.warn("RAT endpoint answered %d", code)
        } catch (e: Exception) {
            logger.error(e, "Sending %d events failed", payloads.size)
            AnalyticsClient.errorHandler?.invoke(AnalyticsException("Sending events failed", e))
        }
    }
}
