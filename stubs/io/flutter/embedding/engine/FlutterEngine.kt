// Stands in for Flutter's engine (io.flutter:flutter_embedding, not served): holds the Dart executor
// whose channels connect the app to the (stand-in) Dart side. Engines made in this process are
// listed in createdEngines so a run can reach their Dart side.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Starts no native engine, unlike Flutter's constructor, which loads and attaches one.
 */
class FlutterEngine(val context: Context) {
    val dartExecutor = DartExecutor()

    init {
        createdEngines.add(this)
    }

    fun destroy() {
        createdEngines.remove(this)
    }

    companion object {
        @JvmStatic
        val createdEngines: MutableList<FlutterEngine> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
