// Stands in for the app's REST backends (the car API with its driving, user-summary, favourite and
// member endpoints, the member-information (points) service, the LannoZa membership API, the car value estimation service, NaviCon and the
// campaign-banner JSON and images): one JDK HTTP server on 127.0.0.1 that keeps what the app sends (and the
// positions the driving-engine stand-in uploads at a drive's end) and answers from it. start() points every
// HostSettings key of these backends at it.
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicInteger

class CarLifeBackend(private val clock: () -> LocalDateTime = { LocalDateTime.now() }) {

    class Drive(val routeId: String, val startTime: LocalDateTime) {
        var endTime: LocalDateTime? = null
        var totalDistance: Double? = null
        var drivingTime: String? = null
        var endType: String? = null
        var rewardGranted = false
        /** The drive's recorded positions: time (epoch ms), latitude, longitude. */
        val locations = mutableListOf<Triple<Long, Double, Double>>()
        val point: Int get() = ((totalDistance ?: 0.0) / 1000.0).toInt().coerceAtMost(MAX_POINT)
    }

    val drives = LinkedHashMap<String, Drive>()
    val favorites = mutableListOf<MutableMap<String, Any?>>()
    // The server thread adds to it while a test reads it.
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    var memberStatus = "0"
    /** What the member-information service answers: fixed and limited points and the rank. */
    var memberPoints: Map<String, Any?> = mapOf("fixedPoint" to 0, "limitedPoint" to 0, "rank" to 1)
    var campaignBanners: List<Map<String, Any?>> = emptyList()
    /** The images served under /images/ (the campaign banners' pictures). */
    var imageDir = File("stubs/backend/images")
    /** Issues the token the reward access-token call answers (a test sets the reward server's issuer). */
    var rewardToken: () -> String = { "token-${ids.incrementAndGet()}" }
    private val ids = AtomicInteger(1000)
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val anyAdapter = moshi.adapter(Any::class.java)
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): CarLifeBackend {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        http.start()
        server = http
        for (key in HOST_KEYS) System.setProperty("carlife.host.$key", baseUrl)
        running = this
        return this
    }

    fun stop() {
        server?.stop(0)
        for (key in HOST_KEYS) System.clearProperty("carlife.host.$key")
        if (running === this) running = null
    }

    /** The driving engine's upload at a drive's end: the positions it recorded for [routeId]. */
    fun upload(routeId: String, positions: List<Triple<Long, Double, Double>>) = synchronized(this) {
        drives[routeId]?.locations?.run { clear(); addAll(positions) }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = parseForm(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        requests.add("${exchange.requestMethod} $path")
        val (status, bytes, type) = if (path.startsWith(IMAGES)) image(path.removePrefix(IMAGES)) else
            runCatching { route(exchange.requestMethod, path, query, body) }
                .getOrElse { Triple(500, json(mapOf("status" to "UnexpectedError")), JSON) }
                .let { (code, text, textType) -> Triple(code, text.toByteArray(), textType) }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, query: Map<String, String>, body: String): Triple<Int, String, String> {
        val driving = "/carappbackend/car-driving-api-prod/"
        return when {
            path.endsWith("/access_token") -> ok(mapOf("access_token" to rewardToken(), "issued_at" to stamp(clock())))
            path == "${driving}v3/issue-route-id/" -> issueRouteId()
            path.startsWith("${driving}v3/driving-status/") -> drivingStatus(path.substringAfterLast('/'))
            path == "${driving}v3/end-driving/" && method == "PUT" -> endDriving(mapAdapter.fromJson(body).orEmpty())
            path.startsWith("${driving}v3/driving-log-detail/") -> drivingLogDetail(path.substringAfterLast('/'))
            path.startsWith("${driving}v3/driving-log/") -> drivingLog(path.substringAfterLast('/'))
            path == "${driving}v3/grant-rewards/" && method == "PUT" -> grantRewards(mapAdapter.fromJson(body).orEmpty())
            path == "${driving}v3/consecutive-status/" -> consecutiveStatus()
            path == "${driving}v3/aisin-error-log/" -> ok(mapOf("status" to "Success"))
            path.startsWith("/carappbackend/car-summary-api-prod/v1/user-summary/") -> userSummary(path.substringAfterLast('/').toIntOrNull() ?: 1)
            path == "/carservice/favorite/" -> favorite(query)
            path == "/mydata/internal/membership/lannoza" -> ok(mapOf("status" to memberStatus))
            path.endsWith("/MemberInformation/GetPoint/20160519") -> ok(memberPoints)
            path.endsWith("/simpleAppraisal/") -> estimation(parseForm(body))
            path.endsWith("/createNaviConURL") -> navicon(parseForm(body))
            path.endsWith("shop-cpn.json") -> Triple(200, anyAdapter.toJson(campaignBanners), JSON)
            else -> Triple(404, json(mapOf("status" to "NotFound")), JSON)
        }
    }

    /** A file of [imageDir] (the campaign banners' images), by name. */
    private fun image(name: String): Triple<Int, ByteArray, String> {
        val file = File(imageDir, name)
        if ('/' in name || !file.isFile) return Triple(404, ByteArray(0), JSON)
        return Triple(200, file.readBytes(), URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream")
    }

    private fun issueRouteId(): Triple<Int, String, String> {
        drives.values.firstOrNull { it.endTime == null }?.let {
            return ok(mapOf("status" to "HasValidRouteID", "result" to mapOf("routeId" to it.routeId, "startTime" to stamp(it.startTime))))
        }
        val drive = Drive("R${ids.incrementAndGet()}", clock())
        drives[drive.routeId] = drive
        return ok(mapOf("status" to "Success", "result" to mapOf("routeId" to drive.routeId, "startTime" to stamp(drive.startTime))))
    }

    private fun drivingStatus(routeId: String): Triple<Int, String, String> {
        val drive = drives[routeId] ?: return ok(mapOf("status" to "RouteIDNotFound"))
        if (drive.endTime != null) return ok(mapOf("status" to "DriveFinished", "result" to mapOf("startTime" to stamp(drive.startTime), "remainingTime" to "00:00:00", "routeIdStatus" to "finished")))
        val left = Duration.ofHours(DRIVE_LIMIT_HOURS).minus(Duration.between(drive.startTime, clock())).let { if (it.isNegative) Duration.ZERO else it }
        val remaining = "%02d:%02d:%02d".format(left.toHours(), left.toMinutesPart(), left.toSecondsPart())
        return ok(mapOf("status" to "Success", "result" to mapOf("startTime" to stamp(drive.startTime), "remainingTime" to remaining, "routeIdStatus" to "driving")))
    }

    private fun endDriving(request: Map<String, Any?>): Triple<Int, String, String> {
        val drive = drives[request["routeId"] as? String] ?: return ok(mapOf("status" to "RouteIDNotFound"))
        if (drive.endTime != null) return ok(mapOf("status" to "AlreadyFinished", "result" to mapOf("startTime" to stamp(drive.startTime), "endTime" to stamp(drive.endTime!!))))
        drive.endTime = clock()
        drive.totalDistance = (request["totalDistance"] as? Number)?.toDouble()
        drive.drivingTime = request["drivingTime"] as? String
        drive.endType = request["endType"] as? String
        return ok(mapOf("status" to "Success", "result" to mapOf("startTime" to stamp(drive.startTime), "endTime" to stamp(drive.endTime!!))))
    }

    private fun drivingLog(month: String): Triple<Int, String, String> {
        val ended = drives.values.filter { it.endTime != null && it.startTime.format(MONTH) == month }.sortedByDescending { it.startTime }
        val logs = ended.map { d ->
            mapOf(
                "routeId" to d.routeId, "startTime" to stamp(d.startTime), "endTime" to stamp(d.endTime!!),
                "totalTime" to d.drivingTime, "drivingDistance" to "%.1f".format((d.totalDistance ?: 0.0) / 1000.0),
                "totalDistance" to "%.1f".format((d.totalDistance ?: 0.0) / 1000.0), "drivingDistancePoint" to d.point.toString(),
                "drivingDistancePointStatus" to if (d.rewardGranted) "Granted" else "WillBeGranted", "logFileExist" to true,
                "rewardPointAcquiredFlag" to d.rewardGranted, "acquirableRewardPoint" to if (d.rewardGranted) "0" else d.point.toString(),
                "acquiredRewardPoint" to if (d.rewardGranted) d.point.toString() else "0"
            )
        }
        val acquirable = ended.filter { !it.rewardGranted && it.point > 0 }
        return ok(mapOf("status" to "Success", "result" to mapOf(
            "resultCount" to logs.size.toString(), "totalDrivingPoint" to ended.sumOf { it.point }.toString(),
            "rewardPointAcquisitionableStatus" to if (acquirable.isEmpty()) "none" else "acquirable",
            "acquirableRouteIdList" to acquirable.map { it.routeId }, "totalAcquirableRewardPoints" to acquirable.sumOf { it.point }.toString(),
            "drivingLogList" to logs
        )))
    }

    private fun drivingLogDetail(routeId: String): Triple<Int, String, String> {
        val drive = drives[routeId] ?: return Triple(404, json(mapOf("status" to "RouteIDNotFound")), JSON)
        return ok(mapOf("locations" to drive.locations.map { (time, lat, lng) ->
            mapOf("time" to time.toString(), "latitude" to lat.toString(), "longitude" to lng.toString())
        }))
    }

    private fun grantRewards(request: Map<String, Any?>): Triple<Int, String, String> {
        val details = (request["routeIdList"] as? List<*>).orEmpty().mapNotNull { drives[it as? String] }.map { d ->
            val granted = !d.rewardGranted && d.endTime != null
            if (granted) d.rewardGranted = true
            mapOf("routeID" to d.routeId, "rewardPoint" to if (granted) d.point.toString() else "0", "targetRouteStatus" to if (granted) "Success" else "AlreadyGotReward")
        }
        val total = details.sumOf { (it["rewardPoint"] as String).toInt() }
        return ok(mapOf("status" to "Success", "result" to mapOf("acquiredRewardPointTotal" to total.toString(), "resultDetailList" to details)))
    }

    private fun consecutiveStatus(): Triple<Int, String, String> {
        val weeks = drives.values.filter { it.endTime != null }.map { it.startTime.toLocalDate().let { d -> d.minusDays(d.dayOfWeek.value - 1L) } }.toSortedSet().reversed()
        var count = 0
        var expected = clock().toLocalDate().let { it.minusDays(it.dayOfWeek.value - 1L) }
        for (week in weeks) { if (week == expected) { count++; expected = expected.minusWeeks(1) } else break }
        return ok(mapOf("status" to "Success", "result" to mapOf("challengeStartDate" to weeks.lastOrNull()?.toString(), "consecutiveDrivingWeeks" to count, "displayAsConfirming" to false, "nextStampPeriod" to null)))
    }

    private fun userSummary(days: Int): Triple<Int, String, String> {
        val since = clock().toLocalDate().minusDays(days.toLong() - 1)
        val recent = drives.values.filter { it.endTime != null && !it.startTime.toLocalDate().isBefore(since) }
        return ok(mapOf("status" to "Success", "serverTime" to stamp(clock()), "result" to mapOf("drivingInfo" to mapOf(
            "totalDriving" to recent.size, "drivingDetails" to recent.map { mapOf("routeId" to it.routeId, "startTime" to stamp(it.startTime)) }
        ))))
    }

    private fun favorite(query: Map<String, String>): Triple<Int, String, String> {
        when (query["req"]) {
            "register" -> {
                val type = query["service_type"].orEmpty()
                val id = query["shop_id"]?.toIntOrNull()
                if (favorites.none { it["type"] == type && it["id"] == id }) {
                    favorites.add(mutableMapOf("seq" to ids.incrementAndGet(), "type" to type, "id" to id, "create_date" to stamp(clock())))
                }
            }
            "delete" -> favorites.removeAll { it["seq"] == query["seq"]?.toIntOrNull() }
        }
        return ok(mapOf("status" to 0, "contents" to favorites))
    }

    /**
     * A reference price from the form: a base by maker and model, less 10% a year of age and 3 yen a km;
     * the range is given in thousands of yen, as the estimation service answers.
     */
    private fun estimation(form: Map<String, String>): Triple<Int, String, String> {
        val year = form["year"]?.toIntOrNull()
        val mileage = form["mileage"]?.toIntOrNull()
        if (form["makerCode"].isNullOrEmpty() || form["modelCode"].isNullOrEmpty() || year == null || mileage == null) {
            return Triple(200, "<root><statusCode>9</statusCode></root>", XML)
        }
        val base = 1_500_000 + Math.floorMod((form["makerCode"] + form["modelCode"]).hashCode(), 20) * 100_000
        val age = (clock().year - year).coerceAtLeast(0)
        val price = (base * Math.pow(0.9, age.toDouble()) - mileage * 3.0).toInt().coerceAtLeast(MIN_PRICE)
        val from = (price * 0.9).toInt() / 1000
        val to = (price * 1.1).toInt() / 1000
        return Triple(200, "<root><statusCode>1</statusCode><referencePriceFrom>$from</referencePriceFrom><referencePriceTo>$to</referencePriceTo></root>", XML)
    }

    private fun navicon(form: Map<String, String>): Triple<Int, String, String> {
        val url = "navicon://navicon.denso.co.jp/setPOI?ver=${form["ver"]}&ll=${form["coordinates1"]}&appName=${form["name1"]}"
        return ok(mapOf("resultCode" to "0000", "urlschema" to url))
    }

    private fun ok(value: Map<String, Any?>) = Triple(200, json(value), JSON)

    private fun json(value: Map<String, Any?>): String = mapAdapter.serializeNulls().toJson(value)

    private fun stamp(time: LocalDateTime): String = time.format(STAMP)

    private fun parseForm(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    companion object {
        /** The server started last (the one the HostSettings keys point at), where the engine uploads. */
        @Volatile
        var running: CarLifeBackend? = null
            private set
        /** The HostSettings keys of the backends this server answers for. */
        val HOST_KEYS = listOf("car-api", "app-24x7", "car-estimation", "navicon", "gateway-api", "rae-24x7", "campaign-image")
        const val IMAGES = "/images/"
        const val JSON = "application/json; charset=utf-8"
        const val XML = "text/xml; charset=utf-8"
        const val DRIVE_LIMIT_HOURS = 12L
        const val MAX_POINT = 10
        const val MIN_PRICE = 50_000
        val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
    }
}
