/*
 * Runs its own Flutter engine and uses one method channel in both directions between native
 * callers and the Dart code in that engine. Each outgoing request, such as start, stop, suspend,
 * resume, the travel queries or notification setup, attaches a handler object. The handler reduces
 * Dart's reply to an Int status, a notify function logs selected failure statuses through
 * DiagnosticLog, and then the caller's completed callback receives the status. Incoming Dart calls
 * go through handleCall, which answers path and setting queries, sends location and information
 * events to LocationCallbacks, and sends error events to the DiagnosticLog listener. The listener
 * setters may be called at any time.
 */
package app.diagnosis

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.util.PathUtils

class DrivingDiagnosisPlugin(
    context: Context
) {

    /**
     * Each plugin instance creates and owns a separate engine, and that engine's Dart code answers
     * every invokeMethod below.
     */
    private val engine = FlutterEngine(context)

    /**
     * Declared nullable, so every use goes through ?.; a null channel would skip both the request
     * and its completed callback.
     */
    private val channel: MethodChannel?

    private val callbacks: LocationCallbacks

    /**
     * Built on the same channel: log() writes back to Dart, while logError() serves error events
     * that come from Dart.
     */
    private val logger: DiagnosticLog

    init {

        // Starts the engine's default Dart entrypoint, which is the code that receives the
        // requests sent through the channel below.
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())

        channel =
            engine.dartExecutor.binaryMessenger.let {

                MethodChannel(
                    it,
                    "com.aisin.driving_diagnosis"
                )
            }

        // Incoming calls are routed to the static handleCall together with the app context and
        // this plugin, which is how handleCall reaches callbacks and logger.
        channel?.setMethodCallHandler { call, result ->

            handleCall(context, this, call, result)
        }

        callbacks =
            LocationCallbacks()

        logger =
            DiagnosticLog(channel)
    }

    /**
     * Receives code and detail from Dart error calls; any that arrived earlier are replayed when a
     * listener is set.
     */
    fun setLogListener(listener: ((Int, String) -> Unit)?) {

        logger.setListener(listener)
    }

    /**
     * Receives code and detail from Dart information calls; these are dropped while no listener is
     * set.
     */
    fun setErrorListener(listener: ((Int, String) -> Unit)?) {

        callbacks.setErrorListener(listener)
    }

    /**
     * Receives each location from Dart that passed validation in handleCall; locations are dropped
     * while no listener is set.
     */
    fun setLocationListener(listener: ((LocationData) -> Unit)?) {

        callbacks.setLocationListener(listener)
    }

    fun resume(
        id: String,
        completed: ((Int) -> Unit)?
    ) {

        // Sends the id as the only argument; completed later gets Dart's Int reply, or -1 if the
        // reply is not an Int, is an error or has no handler.
        channel?.invokeMethod(
            "resume",
            id,
            ResumeHandler(completed, this)
        )
    }

    fun setBackgroundLocationNotification(
        title: String,
        message: String,
        icon: String,
        color: Int,
        channelName: String,
        packageName: String,
        className: String,
        completed: ((Int) -> Unit)?
    ) {

        // Sent as a list that is read by position, so this order has to match the receiver; color
        // is the only Int element.
        val arguments = listOf(
            title,
            message,
            icon,
            color,
            channelName,
            packageName,
            className
        )

        // Only status -1 is logged for this request, so any other negative reply reaches completed
        // without a log entry.
        channel?.invokeMethod(
            "setBackgroundLocationNotification",
            arguments,
            BackgroundNotificationHandler(completed, this)
        )
    }

    fun start(
        id: String,
        completed: ((Int) -> Unit)?
    ) {

        // Statuses -1 to -5 are each logged before completed runs; see notifyStart.
        channel?.invokeMethod(
            "start",
            id,
            StartHandler(completed, this)
        )
    }

    fun stop(
        completed: ((Int) -> Unit)?
    ) {

        // Sends no arguments; unlike start, stop does not log statuses -2 and -5.
        channel?.invokeMethod(
            "stop",
            null,
            StopHandler(completed, this)
        )
    }

    fun suspend(
        completed: ((Int) -> Unit)?
    ) {

        // Sends no arguments and logs the same set of statuses as stop, under its own ids.
        channel?.invokeMethod(
            "suspend",
            null,
            SuspendHandler(completed, this)
        )
    }

    fun getTravelDistance(
        completed: ((Int) -> Unit)?
    ) {

        // A successful Int reply is the value itself and goes to completed unchanged; failures
        // give -1.
        channel?.invokeMethod(
            "getTravelDistance",
            null,
            TravelDistanceHandler(completed, this)
        )
    }

    fun getTravelTime(
        completed: ((Int) -> Unit)?
    ) {

        // Handles the reply the same way as getTravelDistance, but logs under different ids.
        channel?.invokeMethod(
            "getTravelTime",
            null,
            TravelTimeHandler(completed, this)
        )
    }

    /**
     * Adapts the channel's three reply outcomes to one status for notifyTravelDistance. Every
     * failure path, including a non-Int success, produces -1, and -1 always has a log id. Those
     * paths therefore always write a log entry, and only the pattern message tells them apart.
     */
    private class TravelDistanceHandler(
        private val completed: ((Int) -> Unit)?,
        private val plugin: DrivingDiagnosisPlugin
    ) : MethodChannel.Result {

        override fun success(result: Any?) {

            // An Int reply is passed on unchanged: for example, 1200 reaches completed unlogged,
            // while -3 is logged as id 42 with the pattern 1 message.
            if (result is Int) {
                notifyTravelDistance(
                    plugin,
                    result,
                    completed,
                    pattern1ErrorMessage
                )

            } else {
                // Covers a null reply or any non-Int value such as a Long or Double, giving -1 and
                // log id 41.
                notifyTravelDistance(
                    plugin,
                    -1,
                    completed,
                    pattern2ErrorMessage
                )
            }
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            // Dart's error code, message and details are discarded; only the pattern 3 message
            // marks this path.
            notifyTravelDistance(
                plugin,
                -1,
                completed,
                pattern3ErrorMessage
            )
        }

        /**
         * Reached when the Dart side has no handler for the call; reported as -1 with the pattern
         * 4 message.
         */
        override fun notImplemented() {
            notifyTravelDistance(
                plugin,
                -1,
                completed,
                pattern4ErrorMessage
            )
        }

        /**
         * The pattern number names the reply path: 1 is an Int reply, 2 a non-Int reply, 3 an
         * error and 4 not implemented.
         */
        companion object {
            private const val pattern1ErrorMessage ="dds.getTravelDistance failed pattern 1"
            private const val pattern2ErrorMessage ="dds.getTravelDistance failed pattern 2"
            private const val pattern3ErrorMessage ="dds.getTravelDistance failed pattern 3"
            private const val pattern4ErrorMessage ="dds.getTravelDistance failed pattern 4"
        }
    }

    /**
     * Uses the same reply mapping as TravelDistanceHandler and feeds notifyTravelTime.
     */
    private class TravelTimeHandler(
        private val completed: ((Int) -> Unit)?,
        private val plugin: DrivingDiagnosisPlugin
    ) : MethodChannel.Result {
        override fun success(result: Any?) {

            // For example, an Int reply of -3 becomes log id 44 with the pattern 1 message, then
            // completed(-3).
            if (result is Int) {
                notifyTravelTime(
                    plugin,
                    result,
                    completed,
                    pattern1ErrorMessage
                )
            } else {
                // A non-Int or null reply becomes -1 and is logged as id 43.
                notifyTravelTime(
                    plugin,
                    -1,
                    completed,
                    pattern2ErrorMessage
                )
            }
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            // Error details from Dart are not forwarded; completed only sees -1.
            notifyTravelTime(
                plugin,
                -1,
                completed,
                pattern3ErrorMessage
            )
        }

        /**
         * With no Dart handler the result is -1 with the pattern 4 message, logged as id 43.
         */
        override fun notImplemented() {
            notifyTravelTime(
                plugin,
                -1,
                completed,
                pattern4ErrorMessage
            )
        }

        companion object {
            private const val pattern1ErrorMessage ="dds.getTravelTime failed pattern 1"
            private const val pattern2ErrorMessage ="dds.getTravelTime failed pattern 2"
            private const val pattern3ErrorMessage ="dds.getTravelTime failed pattern 3"
            private const val pattern4ErrorMessage ="dds.getTravelTime failed pattern 4"
        }
    }

    /**
     * Maps resume replies; unlike the travel handlers, notifyResume treats any negative Int from
     * -1 to -5 as a logged failure.
     */
    private class ResumeHandler(
        private val completed: ((Int) -> Unit)?,
        private val plugin: DrivingDiagnosisPlugin
    ) : MethodChannel.Result {
        override fun success(result: Any?) {

            // For example, reply -4 is logged as id 25 before completed(-4), while reply 0 is
            // passed through unlogged.
            if (result is Int) {
                notifyResume(
                    plugin,
                    result,
                    completed,
                    pattern1ErrorMessage
                )
            } else {
                // Non-Int replies collapse to -1, which completed cannot tell apart from a Dart
                // reply of -1; only the logged message differs.
                notifyResume(
                    plugin,
                    -1,
                    completed,
                    pattern2ErrorMessage
                )
            }
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            // An error reply becomes -1 with pattern 3 and is logged as id 22.
            notifyResume(
                plugin,
                -1,
                completed,
                pattern3ErrorMessage
            )
        }

        override fun notImplemented() {
            notifyResume(
                plugin,
                -1,
                completed,
                pattern4ErrorMessage
            )
        }

        companion object {
            private const val pattern1ErrorMessage ="dds.resume failed pattern 1"
            private const val pattern2ErrorMessage ="dds.resume failed pattern 2"
            private const val pattern3ErrorMessage ="dds.resume failed pattern 3"
            private const val pattern4ErrorMessage ="dds.resume failed pattern 4"
        }
    }

    /**
     * Maps replies for the notification request; notifyBackgroundNotification logs only -1, so
     * this handler's failure paths are logged but no other negative Int reply is.
     */
    private class BackgroundNotificationHandler(
        private val completed: ((Int) -> Unit)?,
        private val plugin: DrivingDiagnosisPlugin
    ) : MethodChannel.Result {
        override fun success(result: Any?) {

            // For example, Int reply -2 reaches completed(-2) with no log entry, since only -1 has
            // an id here.
            if (result is Int) {
                notifyBackgroundNotification(
                    plugin,
                    result,
                    completed,
                    pattern1ErrorMessage
                )
            } else {
                // Becomes -1, logged as id 45 with pattern 2.
                notifyBackgroundNotification(
                    plugin,
                    -1,
                    completed,
                    pattern2ErrorMessage
                )
            }
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            // An error also becomes -1 and id 45, so the message is the only way to tell the
            // failure paths apart in the log.
            notifyBackgroundNotification(
                plugin,
                -1,
                completed,
                pattern3ErrorMessage
            )
        }

        override fun notImplemented() {
            notifyBackgroundNotification(
                plugin,
                -1,
                completed,
                pattern4ErrorMessage
            )
        }

        companion object {
            private const val pattern1ErrorMessage ="dds.setBackgroundLocationNotification failed pattern 1"
            private const val pattern2ErrorMessage ="dds.setBackgroundLocationNotification failed pattern 2"
            private const val pattern3ErrorMessage ="dds.setBackgroundLocationNotification failed pattern 3"
            private const val pattern4ErrorMessage ="dds.setBackgroundLocationNotification failed pattern 4"
        }
    }

    /**
     * Maps start replies into notifyStart, which logs -1 through -5.
     */
    private class StartHandler(
        private val completed: ((Int) -> Unit)?,
        private val plugin: DrivingDiagnosisPlugin
    ) : MethodChannel.Result {
        override fun success(result: Any?) {

            // For example, reply -5 logs id 21 with pattern 1, while reply -6 passes through
            // unlogged.
            if (result is Int) {
                notifyStart(
                    plugin,
                    result,
                    completed,
                    pattern1ErrorMessage
                )
            } else {
                notifyStart(
                    plugin,
                    -1,
                    completed,
                    pattern2ErrorMessage
                )
            }
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            // The error and notImplemented paths both end as -1, logged as id 17 with their own
            // pattern messages.
            notifyStart(
                plugin,
                -1,
                completed,
                pattern3ErrorMessage
            )
        }

        override fun notImplemented() {
            notifyStart(
                plugin,
                -1,
                completed,
                pattern4ErrorMessage
            )
        }

        companion object {
            private const val pattern1ErrorMessage ="dds.start failed pattern 1"
            private const val pattern2ErrorMessage ="dds.start failed pattern 2"
            private const val pattern3ErrorMessage ="dds.start failed pattern 3"
            private const val pattern4ErrorMessage ="dds.start failed pattern 4"
        }
    }

    /**
     * Maps stop replies; notifyStop logs only -1, -3, -4 and -6.
     */
    private class StopHandler(
        private val completed: ((Int) -> Unit)?,
        private val plugin: DrivingDiagnosisPlugin
    ) : MethodChannel.Result {
        override fun success(result: Any?) {

            // For example, reply -6 logs id 30, while reply -2 or -5 reaches completed without a
            // log entry.
            if (result is Int) {
                notifyStop(
                    plugin,
                    result,
                    completed,
                    pattern1ErrorMessage
                )
            } else {
                notifyStop(
                    plugin,
                    -1,
                    completed,
                    pattern2ErrorMessage
                )
            }
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            // The error path becomes -1, logged as id 27 with pattern 3.
            notifyStop(
                plugin,
                -1,
                completed,
                pattern3ErrorMessage
            )
        }

        override fun notImplemented() {
            notifyStop(
                plugin,
                -1,
                completed,
                pattern4ErrorMessage
            )
        }

        companion object {
            private const val pattern1ErrorMessage ="dds.stop failed pattern 1"
            private const val pattern2ErrorMessage ="dds.stop failed pattern 2"
            private const val pattern3ErrorMessage ="dds.stop failed pattern 3"
            private const val pattern4ErrorMessage ="dds.stop failed pattern 4"
        }
    }

    /**
     * Maps suspend replies into notifySuspend, which uses the same statuses as stop with ids 31 to
     * 34.
     */
    private class SuspendHandler(
        private val completed: ((Int) -> Unit)?,
        private val plugin: DrivingDiagnosisPlugin
    ) : MethodChannel.Result {
        override fun success(result: Any?) {

            // For example, reply -4 logs id 33 with pattern 1 before completed(-4).
            if (result is Int) {
                notifySuspend(
                    plugin,
                    result,
                    completed,
                    pattern1ErrorMessage
                )
            } else {
                notifySuspend(
                    plugin,
                    -1,
                    completed,
                    pattern2ErrorMessage
                )
            }
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            // The error path becomes -1, logged as id 31 with pattern 3.
            notifySuspend(
                plugin,
                -1,
                completed,
                pattern3ErrorMessage
            )
        }

        /**
         * With no Dart handler the result is -1, logged as id 31 with pattern 4.
         */
        override fun notImplemented() {
            notifySuspend(
                plugin,
                -1,
                completed,
                pattern4ErrorMessage
            )
        }

        companion object {
            private const val pattern1ErrorMessage ="dds.suspend failed pattern 1"
            private const val pattern2ErrorMessage ="dds.suspend failed pattern 2"
            private const val pattern3ErrorMessage ="dds.suspend failed pattern 3"
            private const val pattern4ErrorMessage ="dds.suspend failed pattern 4"
        }
    }

    companion object {

        /**
         * Every branch answers the Result once, with success, error or notImplemented. For
         * location, information and error, success(0) is sent after validation and before the data
         * is forwarded. A failed validation returns right after the error reply, so nothing is
         * forwarded.
         */
        private fun handleCall(
            context: Context,
            plugin: DrivingDiagnosisPlugin,
            call: MethodCall,
            result: MethodChannel.Result
        ) {

            when (call.method) {

                "getExternalStorageDirectory" -> {
                    // getExternalFilesDir returns null when shared storage is unavailable, so Dart
                    // may receive null instead of a path.
                    result.success(context.getExternalFilesDir(null)?.absolutePath)
                }

                "getApplicationDocumentsDirectory" -> {
                    // Answers with the app's private data directory path.
                    result.success(PathUtils.getDataDirectory(context))
                }

                "getDefine" -> {

                    // Only a String argument is accepted; anything else, including null, gets
                    // BAD_ARGS.
                    if (call.arguments !is String) {
                        result.error("BAD_ARGS", "arguments type is different by getDefine", null)
                        return
                    }

                    // Exactly one key is supported and is answered with a fixed string; any other
                    // key gets BAD_ARGS.
                    when (call.arguments.toString()) {
                        "AISIN_SERVER" -> {
                            result.success("production")
                        }
                        else -> {
                            result.error("BAD_ARGS", "unsupported argument by getDefine", null)
                        }
                    }
                }

                "location" -> {

                    // Requires a map argument with non-null time, latitude and longitude;
                    // altitude, bearing, accuracy and speed are optional.
                    if (call.arguments is Map<*, *> &&
                        call.argument<Long?>("time") != null &&
                        call.argument<Double?>("latitude") != null &&
                        call.argument<Double?>("longitude") != null
                    ) {
                        // Acknowledged before the location is built and forwarded.
                        result.success(0)
                    } else {
                        result.error("BAD_ARGS", "arguments type is different by location", null)
                        return
                    }

                    // The check above ensures these three keys are non-null.
                    val time = call.argument<Long?>("time") as Long
                    val latitude = call.argument<Double?>("latitude") as Double
                    val longitude = call.argument<Double?>("longitude") as Double
                    // Optional fields stay null when the key is missing or its value is null in
                    // the map.
                    val altitude = if (call.argument<Double?>("altitude") != null)
                        call.argument<Double?>("altitude") else null
                    val bearing = if (call.argument<Double?>("bearing") != null)
                        call.argument<Double?>("bearing") else null
                    val accuracy = if (call.argument<Double?>("accuracy") != null)
                        call.argument<Double?>("accuracy") else null
                    val speed = if (call.argument<Double?>("speed") != null)
                        call.argument<Double?>("speed") else null

                    // Arguments are positional: time, latitude, longitude, then the four optional
                    // values.
                    val location = LocationData(
                        time,
                        latitude,
                        longitude,
                        altitude,
                        bearing,
                        accuracy,
                        speed
                    )

                    // Delivered to the location listener, or dropped if none is set.
                    plugin.callbacks?.onLocation(location)
                }

                "information" -> {

                    // Needs a map with non-null code and detail.
                    if (call.arguments is Map<*, *> &&
                        call.argument<Int?>("code") != null &&
                        call.argument<String?>("detail") != null
                    ) {
                        result.success(0)
                    } else {
                        result.error("BAD_ARGS", "arguments type is different by information", null)
                        return
                    }

                    // Information events go to the error listener in LocationCallbacks, which
                    // drops them when it is unset.
                    plugin.callbacks?.onError(
                        call.argument<Int?>("code") as Int,
                        call.argument<String?>("detail") as String
                    )
                }

                "error" -> {

                    // Uses the same validation as information.
                    if (call.arguments is Map<*, *> &&
                        call.argument<Int?>("code") != null &&
                        call.argument<String?>("detail") != null
                    ) {
                        result.success(0)
                    } else {
                        result.error("BAD_ARGS", "arguments type is different by error", null)
                        return
                    }

                    // Routed to the DiagnosticLog listener, so unlike information events these are
                    // held until a log listener exists.
                    plugin.logger?.logError(
                        call.argument<Int?>("code") as Int,
                        call.argument<String?>("detail") as String
                    )
                }

                else -> result.notImplemented()
            }
        }

        // Each notify function maps a failure status to the id written to the native log;
        // statuses without an id are only passed on to the caller.
        private fun notifyTravelDistance(
            plugin: DrivingDiagnosisPlugin,
            status: Int,
            completed: ((Int) -> Unit)?,
            errorMessage: String?
        ) {

            // For example, status -3 gives id 42, so log() sends [0, errorMessage, 42] before
            // completed(-3); status 500 gives null and is not logged.
            val logId = when (status) {
                -1 -> 41
                -3 -> 42
                else -> null
            }

            if (logId != null) {
                plugin.logger?.log(errorMessage ?: "", logId)
            }

            // completed runs after any log write and gets the status unchanged, whether or not it
            // was logged.
            completed?.invoke(status)
        }

        private fun notifyTravelTime(
            plugin: DrivingDiagnosisPlugin,
            status: Int,
            completed: ((Int) -> Unit)?,
            errorMessage: String?
        ) {

            // -1 becomes id 43 and -3 becomes id 44; other statuses only reach completed.
            val logId = when (status) {
                -1 -> 43
                -3 -> 44
                else -> null
            }

            if (logId != null) {
                plugin.logger?.log(errorMessage ?: "", logId)
            }

            completed?.invoke(status)
        }

        private fun notifyResume(
            plugin: DrivingDiagnosisPlugin,
            status: Int,
            completed: ((Int) -> Unit)?,
            errorMessage: String?
        ) {

            // Statuses -1 to -5 map to consecutive ids 22 to 26; for example, -2 logs id 23.
            val logId = when (status) {
                -1 -> 22
                -2 -> 23
                -3 -> 24
                -4 -> 25
                -5 -> 26
                else -> null
            }

            if (logId != null) {
                plugin.logger?.log(errorMessage ?: "", logId)
            }

            completed?.invoke(status)
        }

        private fun notifyBackgroundNotification(
            plugin: DrivingDiagnosisPlugin,
            status: Int,
            completed: ((Int) -> Unit)?,
            errorMessage: String?
        ) {

            // Only -1 is logged, as id 45.
            val logId = when (status) {
                -1 -> 45
                else -> null
            }

            if (logId != null) {
                plugin.logger?.log(errorMessage ?: "", logId)
            }

            completed?.invoke(status)
        }

        private fun notifyStart(
            plugin: DrivingDiagnosisPlugin,
            status: Int,
            completed: ((Int) -> Unit)?,
            errorMessage: String?
        ) {

            // Statuses -1 to -5 map to ids 17 to 21; for example, -3 logs id 19.
            val logId = when (status) {
                -1 -> 17
                -2 -> 18
                -3 -> 19
                -4 -> 20
                -5 -> 21
                else -> null
            }

            if (logId != null) {
                plugin.logger?.log(errorMessage ?: "", logId)
            }

            completed?.invoke(status)
        }

        private fun notifyStop(
            plugin: DrivingDiagnosisPlugin,
            status: Int,
            completed: ((Int) -> Unit)?,
            errorMessage: String?
        ) {

            // -2 and -5 have no id here; for example, -4 logs 29 and -6 logs 30.
            val logId = when (status) {
                -1 -> 27
                -3 -> 28
                -4 -> 29
                -6 -> 30
                else -> null
            }

            if (logId != null) {
                plugin.logger?.log(errorMessage ?: "", logId)
            }

            completed?.invoke(status)
        }

        private fun notifySuspend(
            plugin: DrivingDiagnosisPlugin,
            status: Int,
            completed: ((Int) -> Unit)?,
            errorMessage: String?
        ) {

            // Uses the same statuses as notifyStop with ids 31 to 34; for example, -3 logs 32.
            val logId = when (status) {
                -1 -> 31
                -3 -> 32
                -4 -> 33
                -6 -> 34
                else -> null
            }

            if (logId != null) {
                plugin.logger?.log(errorMessage ?: "", logId)
            }

            // Called with the status whether or not it was logged.
            completed?.invoke(status)
        }
    }
}
