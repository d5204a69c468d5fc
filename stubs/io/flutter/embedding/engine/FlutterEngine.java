// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (Flutter is not served): an
// engine whose DartExecutor runs the app's Dart entry point, here the Java stand-in of the Dart
// modules the app embeds (see DartExecutor).
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor;

    public FlutterEngine(Context context) {
        dartExecutor = new DartExecutor(context.getApplicationContext());
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
