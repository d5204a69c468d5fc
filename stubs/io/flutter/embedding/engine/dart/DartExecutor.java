// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (Flutter is not served).
// The app's Dart bundle is absent; running the default entry point starts the Java stand-ins of
// the Dart modules the app talks to over method channels (com.aisin.driving_diagnosis). Calls
// cross between the two sides through the main looper, as platform-channel messages do.
package io.flutter.embedding.engine.dart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aisin.driving_diagnosis.DrivingDiagnosisModule;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, MethodChannel.MethodCallHandler> platformHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private boolean executing;

    public DartExecutor(Context context) {
        this.context = context;
    }

    /** Starts the Dart side once; later calls do nothing, as on an engine already running. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (executing) {
            return;
        }
        executing = true;
        dartHandlers.put(DrivingDiagnosisModule.CHANNEL, new DrivingDiagnosisModule(context, this));
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        mainHandler.post(() -> deliver(dartHandlers.get(channel), call, reply));
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    /** A call from the Dart side to the platform side's handler of channel. */
    public void invokePlatform(String channel, String method, Object arguments, MethodChannel.Result reply) {
        mainHandler.post(() -> deliver(platformHandlers.get(channel), new MethodCall(method, arguments), reply));
    }

    private void deliver(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.Result result = reply != null ? reply : new MethodChannel.Result() {
            @Override
            public void success(Object value) {
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void notImplemented() {
            }
        };
        if (handler == null) {
            // No one listens on the channel: the caller sees it as not implemented.
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
