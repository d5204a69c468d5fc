// Stands in for Flutter's platform channels (io.flutter:flutter_embedding, not served): named
// channels over a messenger that carries method calls between the app and the Dart side.
package io.flutter.plugin.common

interface BinaryMessenger {
    /** Delivers a call made by the app on [channel] to the Dart side. */
    fun sendToDart(channel: String, call: MethodCall, result: MethodChannel.Result?)

    /** Registers (or with null removes) the app's handler for calls the Dart side makes on [channel]. */
    fun setAppHandler(channel: String, handler: MethodChannel.MethodCallHandler?)
}

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
    /**
     * Arguments that are neither null nor a map give null here, and false from hasArgument,
     * whereas Flutter's MethodCall throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?

    fun hasArgument(key: String): Boolean = (arguments as? Map<*, *>)?.containsKey(key) == true
}

class MethodChannel(private val messenger: BinaryMessenger, val name: String) {
    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) = messenger.setAppHandler(name, handler)

    fun invokeMethod(method: String, arguments: Any?) = invokeMethod(method, arguments, null)

    fun invokeMethod(method: String, arguments: Any?, callback: Result?) =
        messenger.sendToDart(name, MethodCall(method, arguments), callback)
}
