// Stands in for the driving diagnosis engine that runs as Dart code behind the
// "com.aisin.driving_diagnosis" channel (not available): it keeps the drive it is told about
// (started, suspended, resumed, stopped), counts its travel time and the distance between the
// locations fed to it (which it also reports to the app as "location" calls), and keeps the
// log lines the app writes. When a drive stops it uploads the positions it kept while running,
// as the engine's upload would: to the backend stand-in's store for that route.
package io.flutter.embedding.engine.dart

import backend.CarLifeBackend
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class DrivingDiagnosisDartSide(private val executor: DartExecutor, private val clock: () -> Long = System::currentTimeMillis) :
    MethodChannel.MethodCallHandler {
    var routeId: String? = null
        private set
    var running = false
        private set
    private var runningSince = 0L
    private var travelMillis = 0L
    private var distanceMeters = 0.0
    private var last: Pair<Double, Double>? = null
    private val track = mutableListOf<Triple<Long, Double, Double>>()
    val logLines = mutableListOf<List<Any?>>()
    var notification: List<Any?>? = null
        private set

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "start" -> {
                routeId = call.arguments as? String ?: return result.success(ERROR)
                travelMillis = 0; distanceMeters = 0.0; last = null; track.clear()
                run(true)
                result.success(OK)
            }
            "resume" -> {
                if (call.arguments as? String != routeId) routeId = call.arguments as? String
                run(true)
                result.success(OK)
            }
            "suspend" -> { run(false); result.success(OK) }
            "stop" -> {
                run(false)
                routeId?.let { CarLifeBackend.running?.upload(it, track.toList()) }
                result.success(if (routeId == null) ERROR else OK)
            }
            "getTravelTime" -> result.success(((travelMillis + if (running) clock() - runningSince else 0L) / 1000).toInt())
            "getTravelDistance" -> result.success(distanceMeters.toInt())
            "setBackgroundLocationNotification" -> { notification = call.arguments as? List<Any?>; result.success(OK) }
            "logWrite" -> { logLines.add(call.arguments as? List<Any?> ?: emptyList()); result.success(OK) }
            else -> result.notImplemented()
        }
    }

    private fun run(on: Boolean) {
        if (running && !on) travelMillis += clock() - runningSince
        if (!running && on) runningSince = clock()
        running = on
    }

    /** A position from the device: counted into the distance and kept while running, and reported to the app. */
    fun feedLocation(latitude: Double, longitude: Double, result: MethodChannel.Result) {
        if (running) {
            last?.let { (lat0, lng0) -> distanceMeters += meters(lat0, lng0, latitude, longitude) }
            last = latitude to longitude
            track.add(Triple(clock(), latitude, longitude))
        }
        executor.callApp(CHANNEL, "location", mapOf("time" to clock(), "latitude" to latitude, "longitude" to longitude), result)
    }

    private fun meters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * 6371008.8 * asin(sqrt(h))
    }

    companion object {
        const val CHANNEL = "com.aisin.driving_diagnosis"
        const val OK = 0
        const val ERROR = -1
    }
}
