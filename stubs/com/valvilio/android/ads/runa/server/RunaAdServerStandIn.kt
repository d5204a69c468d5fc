// Stands in for the Runa ad server, its tracking endpoints and its error-log endpoint (not
// reachable from here): a JDK HttpServer on 127.0.0.1 that answers a bid request with one bid per
// requested ad spot and keeps every tracking and error-log call it receives.
package com.valvilio.android.ads.runa.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

class RunaAdServerStandIn private constructor() {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String = "http://127.0.0.1:${server.address.port}"

    /** Bodies of the bid requests received, in order. */
    val bidRequests: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())

    /** Paths with query of the tracking calls received (impressions, viewable impressions), in order. */
    val trackingCalls: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Bodies of the error logs received. */
    val errorLogs: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/ad") { answerBid(it) }
        server.createContext("/track") { exchange ->
            trackingCalls.add(exchange.requestURI.toString())
            reply(exchange, 200, "")
        }
        server.createContext("/errorlog") { exchange ->
            errorLogs.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            reply(exchange, 200, "")
        }
        server.start()
    }

    /** Number of tracking calls received whose path starts with [path], e.g. "/track/imp". */
    fun trackingCount(path: String): Int = synchronized(trackingCalls) { trackingCalls.count { it.startsWith(path) } }

    private fun answerBid(exchange: HttpExchange) {
        val request = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        bidRequests.add(request)
        val imps = request.optJSONArray("imp") ?: JSONArray()
        val bids = JSONArray()
        for (i in 0 until imps.length()) {
            val imp = imps.getJSONObject(i)
            val spot = imp.optJSONObject("ext")?.let { ext ->
                ext.optString("adspot_id").ifBlank { ext.optString("code") }
            }.orEmpty()
            if (spot.isBlank()) continue
            bids.put(JSONObject().apply {
                put("id", "bid-${bidRequests.size}-$i")
                put("impid", imp.optString("id"))
                put("adm", "<div class=\"runa-ad\" data-spot=\"$spot\">Ad for spot $spot</div>")
                put("w", 320)
                put("h", 50)
                put("ext", JSONObject().apply {
                    put("measured_url", "$baseUrl/track/imp?spot=$spot")
                    put("inview_url", "$baseUrl/track/inview?spot=$spot")
                    put("advid", 1000 + i)
                })
            })
        }
        if (bids.length() == 0) {
            reply(exchange, 204, "")
            return
        }
        val response = JSONObject().apply {
            put("id", request.optJSONArray("imp")?.optJSONObject(0)?.optString("id") ?: "")
            put("seatbid", JSONArray().put(JSONObject().put("bid", bids)))
            put("cur", "JPY")
        }
        reply(exchange, 200, response.toString())
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, if (code == 204 || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty() && code != 204) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    companion object {
        /**
         * The one stand-in of this process; its URL is set as the SDK's ad server and error-log
         * hosts (HostSettings keys runa.ad and runa.errorlog) before the SDK reads them.
         */
        val shared: RunaAdServerStandIn by lazy {
            RunaAdServerStandIn().also {
                System.setProperty("carlife.host.runa.ad", it.baseUrl)
                System.setProperty("carlife.host.runa.errorlog", "${it.baseUrl}/errorlog")
            }
        }
    }
}
