// Stands in for the PNP push server (access tokens, device registration, deny types) and the RAT
// analytics endpoint: a local HTTP server on 127.0.0.1 that keeps what it is sent and answers from it.
// Point the SDKs at it with the HostSettings keys pnp.rae, pnp.apic and rat (see hostProperties).
package com.valvilio.tech.mobile.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PushAnalyticsServer private constructor(private val server: HttpServer) {

    /** Access tokens handed out, by token: the client id they were issued to. */
    private val tokens = ConcurrentHashMap<String, String>()

    /** Registered devices by device id: the registration's form fields. */
    val registrations: MutableMap<String, Map<String, String>> = ConcurrentHashMap()

    /** Deny types by device id, as the last update sent them ("campaign=1&reminder=0"). */
    val denyTypes: MutableMap<String, String> = ConcurrentHashMap()

    /** Analytics events received, in arrival order. */
    val events: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** The system properties that point the push and analytics SDKs here. */
    fun hostProperties(): Map<String, String> = mapOf(
        "carlife.host.pnp.rae" to "$baseUrl/",
        "carlife.host.pnp.apic" to "$baseUrl/",
        "carlife.host.rat" to "$baseUrl/rat/"
    )

    fun stop() = server.stop(0)

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun send(exchange: HttpExchange, code: Int, body: String, headers: Map<String, String> = emptyMap()) {
        headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.add("Content-Type", "application/json")
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun handleToken(exchange: HttpExchange) {
        val auth = exchange.requestHeaders.getFirst("Authorization") ?: ""
        if (auth.isEmpty()) {
            send(exchange, 401, JSONObject().put("error", "invalid_client").put("error_description", "no credentials").toString())
            return
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = auth
        send(exchange, 200, JSONObject().put("access_token", token).put("token_type", "Bearer").toString())
    }

    private fun accessTokenOf(exchange: HttpExchange, fields: Map<String, String>): String? {
        fields["access_token"]?.let { return it.removePrefix("Bearer ") }
        return exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
    }

    private fun handlePnp(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val fields = form(body) + form(exchange.requestURI.rawQuery ?: "")
        val token = accessTokenOf(exchange, fields)
        if (token == null || !tokens.containsKey(token)) {
            send(exchange, 200, JSONObject().put("error", "invalid_token").put("error_description", "access token is not valid").toString())
            return
        }
        val deviceId = fields["deviceId"] ?: ""
        val ok = JSONObject().put("statusCode", 200)
        when {
            path.contains("UnregisterDevice") || path.contains("unregister-android") -> {
                if (registrations.remove(deviceId) == null) ok.put("statusCode", 400).put("errorMessage", "device not registered")
            }
            path.contains("RegisterDevice") || path.contains("register-android") -> registrations[deviceId] = fields
            path.contains("UpdateDenyType") || path.contains("update-denytype") -> denyTypes[deviceId] = fields["pushtype"] ?: ""
            path.contains("CheckDenyType") || path.contains("check-denytype") -> ok.put("pushtype", denyTypes[deviceId] ?: "")
            else -> ok.put("statusCode", 404).put("errorMessage", "unknown API $path")
        }
        send(exchange, 200, ok.toString())
    }

    private fun handleRat(exchange: HttpExchange) {
        if (exchange.requestMethod == "POST") {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8).trim()
            val array = if (body.startsWith("[")) JSONArray(body) else JSONArray().put(JSONObject(body))
            for (i in 0 until array.length()) events.add(array.getJSONObject(i))
            send(exchange, 200, "")
        } else {
            send(exchange, 200, "", mapOf("Set-Cookie" to "Rp=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/"))
        }
    }

    companion object {
        fun start(): PushAnalyticsServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val stub = PushAnalyticsServer(http)
            http.createContext("/rat") { stub.handleRat(it) }
            http.createContext("/") { exchange ->
                if (exchange.requestURI.path.endsWith("/token")) stub.handleToken(exchange) else stub.handlePnp(exchange)
            }
            http.start()
            return stub
        }
    }
}
