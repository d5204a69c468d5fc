// Stands in for the reward SDK's outside servers (the reward API and its sign-in service): a small
// HTTP server on 127.0.0.1 that keeps missions, logged actions, claims and points in memory and
// answers from what it was sent. Point the SDK at it with the HostSettings keys "reward.api" and
// "reward.auth" (see [hostProperties]).
package com.valvilio.gap.ads.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class RewardApiServer {

    /**
     * A mission the app code offers: [times] actions achieve it once, worth [point] on claim; after
     * [cap] achievements its action is refused for the rest of the day.
     */
    data class Mission(
        val actionCode: String,
        val name: String,
        val point: Int,
        val times: Int = 1,
        val notificationType: String = "NONE",
        val instruction: String = "",
        val cap: Int = Int.MAX_VALUE,
    )

    private class Account {
        val progress = HashMap<String, Int>()
        val achievements = HashMap<String, Int>()
        /** Unclaimed achievements: action code + achieved day ("yyyy-MM-dd") to count. */
        val unclaimed = LinkedHashMap<Pair<String, String>, Int>()
        var points = 0
        /** Claimed points per month ("yyyyMM"). */
        val history = LinkedHashMap<String, Int>()
        var consented = false
    }

    private val gson = Gson()
    private val missions = LinkedHashMap<String, Mission>()
    /** Reward-API token to the account it opens. */
    private val accounts = HashMap<String, Account>()
    /** Sign-in tokens (login codes, exchange tokens, refresh tokens) to their account. */
    private val catTokens = HashMap<String, Account>()
    private val exchangeTokens = HashMap<String, Account>()
    private val refreshTokens = HashMap<String, Account>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The server's clock: the day an action is achieved on and the month a claim is booked in. */
    @Volatile
    var clock: () -> Date = { Date() }

    /** When true, member info answers 451 until the user consents. */
    @Volatile
    var consentRequired = false

    /** Calls the server received, as "METHOD path", in order. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** System properties that route the SDK's hosts (HostSettings) to this server. */
    val hostProperties: Map<String, String>
        get() = mapOf(
            "carlife.host.reward.api" to baseUrl,
            "carlife.host.reward.auth" to baseUrl + "auth/api/v1/",
        )

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("error" to e.toString()))
            }
        }
    }

    fun start(): RewardApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    fun addMission(mission: Mission) {
        missions[mission.actionCode] = mission
    }

    @Synchronized
    fun pointsOf(token: String): Int = accounts[token]?.points ?: -1

    /** Every reward-API token handed out so far stops working (their accounts stay). */
    @Synchronized
    fun expireTokens() = accounts.clear()

    /** Whether a refresh token of the sign-in service is still valid. */
    @Synchronized
    fun isRefreshTokenValid(token: String): Boolean = refreshTokens.containsKey(token)

    /** A reward-API token for a new account, as the app's gateway hands one out. */
    @Synchronized
    fun issueToken(): String = newToken().also { accounts[it] = Account() }

    private fun newToken(): String = UUID.randomUUID().toString()

    /** The sign-in callback the login page ends on, carrying the login code and refresh token. */
    private fun signInCallback(account: Account): String {
        val cat = newToken().also { catTokens[it] = account }
        val omini = newToken().also { refreshTokens[it] = account }
        return "https://login.example/auth/api/v1/dummy?catRt=$cat&ominiRt=$omini&userName=driver"
    }

    private fun jsonBody(bytes: ByteArray): Map<*, *> =
        if (bytes.isEmpty()) emptyMap<String, Any>() else gson.fromJson(String(bytes, Charsets.UTF_8), Map::class.java) ?: emptyMap<String, Any>()

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        calls.add("$method $path")
        val body = jsonBody(exchange.requestBody.readBytes())
        val segments = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }

        // sign-in stand-in: POST hands out a reward-API token; GET is the login page, which goes
        // straight on to the callback with a login code and a refresh token
        if (segments.lastOrNull() == "signin") {
            val account = Account()
            if (method == "GET") {
                exchange.responseHeaders.add("Location", signInCallback(account))
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
                return
            }
            val token = newToken()
            accounts[token] = account
            return respond(exchange, 200, mapOf("token" to token))
        }
        if (segments.size >= 2 && segments[segments.size - 2] == "v1") {
            val refresh = body["refresh_token"] as? String
            when (segments.last()) {
                // login code -> exchange token
                "multi" -> {
                    val account = catTokens.remove(refresh) ?: return respond(exchange, 400, mapOf("error" to "invalid code"))
                    val token = newToken().also { exchangeTokens[it] = account }
                    return respond(exchange, 200, mapOf("token" to token, "rz_cookie" to "rz", "expire_at" to ""))
                }
                // refresh token -> a new login code and refresh token
                "renew" -> {
                    val account = refreshTokens.remove(refresh) ?: return respond(exchange, 401, mapOf("error" to "invalid refresh token"))
                    val callback = signInCallback(account)
                    val query = callback.substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
                    return respond(exchange, 200, mapOf("userName" to "driver", "catRt" to query["catRt"], "ominiRt" to query["ominiRt"]))
                }
                "revoke" -> {
                    refreshTokens.remove(refresh)
                    return respond(exchange, 200, mapOf("success" to true))
                }
            }
        }
        // exchange token -> reward-API token
        if (segments.lastOrNull() == "access_token") {
            val account = exchangeTokens.remove(exchange.requestHeaders.getFirst("Authorization"))
                ?: return respond(exchange, 401, mapOf("error" to "invalid exchange token"))
            val token = newToken().also { accounts[it] = account }
            return respond(exchange, 200, mapOf("access_token" to token))
        }

        val auth = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("OAuth2 ")
        val account = auth?.let { accounts[it] } ?: return respond(exchange, 401, mapOf("error" to "unauthorized"))
        val api = segments.dropWhile { it != "rpg-api" && it != "rpg-api-rae" }.drop(1)

        when {
            // GET actions/v3/{app}: the missions with this user's progress
            method == "GET" && api.size == 3 && api[0] == "actions" ->
                respond(exchange, 200, mapOf("content" to missions.values.map { m ->
                    mapOf(
                        "name" to m.name, "actionCode" to m.actionCode, "iconurl" to "",
                        "instruction" to m.instruction, "condition" to "", "notificationtype" to m.notificationType,
                        "point" to m.point, "reachedCap" to false, "times" to m.times,
                        "progress" to (account.progress[m.actionCode] ?: 0),
                    )
                }))
            // POST actions/v3/{app}/{action}: one action; the mission's progress moves
            method == "POST" && api.size == 4 && api[0] == "actions" -> {
                val mission = missions[api[3]] ?: return respond(exchange, 400, mapOf("error" to "unknown action"))
                val progress = (account.progress[mission.actionCode] ?: 0) + 1
                val achieved = progress >= mission.times
                account.progress[mission.actionCode] = if (achieved) 0 else progress
                val now = clock()
                if (achieved) {
                    val key = mission.actionCode to day(now, "yyyy-MM-dd")
                    account.unclaimed[key] = (account.unclaimed[key] ?: 0) + 1
                    account.achievements[mission.actionCode] = (account.achievements[mission.actionCode] ?: 0) + 1
                }
                val capped = (account.achievements[mission.actionCode] ?: 0) >= mission.cap
                val endOfDay = java.util.Calendar.getInstance().apply {
                    set(java.util.Calendar.HOUR_OF_DAY, 23); set(java.util.Calendar.MINUTE, 59); set(java.util.Calendar.SECOND, 59)
                }.timeInMillis
                respond(exchange, 200, mapOf(
                    "success" to true,
                    "achieved" to achieved,
                    "mission" to mapOf(
                        "name" to mission.name, "iconurl" to "", "instruction" to mission.instruction,
                        "actionCode" to mission.actionCode, "point" to mission.point,
                        "unclaimed" to account.unclaimed.filterKeys { it.first == mission.actionCode }.values.sum(),
                        "notificationtype" to mission.notificationType, "achieveddatestr" to day(now, "yyyyMMdd"),
                    ),
                    "member" to mapOf("unclaimed" to unclaimedPoints(account)),
                    "invalidDetail" to mapOf("invalidAction" to capped, "invalidTill" to if (capped) endOfDay else null),
                ))
            }
            // GET claims/v3/{app}/unclaimed
            method == "GET" && api.size == 4 && api[0] == "claims" && api[3] == "unclaimed" ->
                respond(exchange, 200, mapOf("content" to account.unclaimed.filterValues { it > 0 }.map { (key, count) ->
                    val mission = missions.getValue(key.first)
                    mapOf(
                        "actionPointName" to mission.name, "iconHref" to "", "actionCode" to mission.actionCode,
                        "pointsPerClaim" to mission.point, "unclaimedTimes" to count,
                        "notificationType" to mission.notificationType, "achievedDate" to key.second,
                        "actionPointInstruction" to mission.instruction,
                    )
                }))
            // POST claims/v3/{app}/{action}/{yyyyMMdd}: the points move to the history
            method == "POST" && api.size == 5 && api[0] == "claims" -> {
                val date = SimpleDateFormat("yyyyMMdd", Locale.US).parse(api[4])
                val key = api[3] to day(date, "yyyy-MM-dd")
                val count = account.unclaimed[key] ?: 0
                val mission = missions[api[3]]
                if (count <= 0 || mission == null) return respond(exchange, 400, mapOf("error" to "nothing to claim"))
                account.unclaimed[key] = count - 1
                account.points += mission.point
                val month = day(clock(), "yyyyMM")
                account.history[month] = (account.history[month] ?: 0) + mission.point
                respond(exchange, 200, mapOf(
                    "actionCode" to mission.actionCode, "claimTargetDate" to api[4].toInt(),
                    "pointClaimed" to mission.point, "enableMissionAd" to false,
                ))
            }
            method == "GET" && api.take(3) == listOf("points", "v3", "history") ->
                respond(exchange, 200, mapOf("content" to account.history.map { (month, points) ->
                    mapOf("month" to month, "points" to points)
                }))
            // POST auth/v3/init-info/{app}: the member's points and unclaimed count
            method == "POST" && api.take(3) == listOf("auth", "v3", "init-info") ->
                if (consentRequired && !account.consented) {
                    respond(exchange, 451, mapOf("tcText" to "<p>terms</p>"))
                } else {
                    respond(exchange, 200, mapOf(
                        "currentPoints" to account.points, "unclaimedPoints" to unclaimedPoints(account),
                        "wallUrl" to baseUrl + "wall", "fullScreenUrl" to baseUrl + "claim",
                    ))
                }
            method == "GET" && api.take(3) == listOf("auth", "v3", "member-info") ->
                respond(exchange, 200, mapOf("memberPoints" to account.points, "memberRank" to 1))
            method == "POST" && api.take(3) == listOf("consent", "api", "v3") -> {
                account.consented = true
                respond(exchange, 200, mapOf("success" to true))
            }
            method == "POST" && api.take(3) == listOf("events", "sdk", "v3") ->
                respond(exchange, 200, mapOf("success" to true))
            else -> respond(exchange, 404, mapOf("error" to "no route $method $path"))
        }
    }

    private fun unclaimedPoints(account: Account): Int =
        account.unclaimed.entries.sumOf { (key, count) -> (missions[key.first]?.point ?: 0) * count }

    private fun day(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)

    private fun respond(exchange: HttpExchange, code: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
