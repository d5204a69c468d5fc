// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (Flutter is not served). Carries
// method calls between the platform side and the Dart side of one engine, by channel name; calls
// are delivered as objects rather than encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sends a call from the platform side to the Dart side of channel; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** Sets the platform side's handler of calls the Dart side makes on channel; null removes it. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
