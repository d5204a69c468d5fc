// Stands in for Flutter's Dart executor (io.flutter:flutter_embedding, not served). No Dart runs:
// the Dart side of a channel is a handler registered with setDartHandler (the driving diagnosis
// channel has DrivingDiagnosisDartSide); calls on a channel with none are answered
// notImplemented. callApp lets that side call the app's handler.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DartExecutor : BinaryMessenger {
    class DartEntrypoint(val dartEntrypointFunctionName: String) {
        companion object {
            @JvmStatic
            fun createDefault() = DartEntrypoint("main")
        }
    }

    private val dartHandlers = HashMap<String, MethodChannel.MethodCallHandler>()
    private val appHandlers = HashMap<String, MethodChannel.MethodCallHandler>()
    var entrypoint: DartEntrypoint? = null
        private set

    val binaryMessenger: BinaryMessenger get() = this

    val drivingDiagnosis = DrivingDiagnosisDartSide(this).also { dartHandlers[DrivingDiagnosisDartSide.CHANNEL] = it }

    val isExecutingDart: Boolean get() = entrypoint != null

    /**
     * Only records the entrypoint and runs no Dart. A second call replaces the entrypoint, whereas
     * Flutter's DartExecutor logs a warning and ignores a call made once Dart is running.
     */
    fun executeDartEntrypoint(entrypoint: DartEntrypoint) {
        this.entrypoint = entrypoint
    }

    fun setDartHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) dartHandlers.remove(channel) else dartHandlers[channel] = handler
    }

    override fun sendToDart(channel: String, call: MethodCall, result: MethodChannel.Result?) {
        val handler = dartHandlers[channel]
        if (handler == null) result?.notImplemented() else handler.onMethodCall(call, result ?: IGNORE)
    }

    override fun setAppHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) appHandlers.remove(channel) else appHandlers[channel] = handler
    }

    /** A call from the Dart side to the app's handler of [channel]. */
    fun callApp(channel: String, method: String, arguments: Any?, result: MethodChannel.Result) {
        appHandlers[channel]?.onMethodCall(MethodCall(method, arguments), result) ?: result.notImplemented()
    }

    private object IGNORE : MethodChannel.Result {
        override fun success(result: Any?) {}
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
        override fun notImplemented() {}
    }
}
