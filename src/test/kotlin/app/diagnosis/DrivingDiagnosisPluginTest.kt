/*
 * Checks the diagnosis plugin against a Dart side on its channel. Building the plugin creates an
 * engine, and the plugin is then started with a route id while two positions are fed from the
 * engine side. Each fed position must reach the app's location listener and be answered with 0.
 * The travel distance must follow from the gap between the two positions. Once the channel's
 * handler is removed, the plugin's stop must report -1.
 */
package app.diagnosis

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DrivingDiagnosisDartSide
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The plugin drives the diagnosis engine over its channel and hands the engine's positions to the app. */
@RunWith(RobolectricTestRunner::class)
class DrivingDiagnosisPluginTest {
    @Test
    fun startedDriveReportsPositionsAndDistanceAndAFailedCallIsMinusOne() {
        val plugin = DrivingDiagnosisPlugin(RuntimeEnvironment.getApplication())
        // This is read right after the plugin is built, so the last entry of createdEngines is the
        // engine that plugin made.
        val engine = FlutterEngine.createdEngines.last().dartExecutor
        val statuses = mutableListOf<Int>()
        val positions = mutableListOf<LocationData>()
        // The listener is set before any location is fed, so both positions land in the list.
        plugin.setLocationListener { positions.add(it) }

        plugin.start("R1") { statuses.add(it) }
        val answers = mutableListOf<Any?>()
        val reply = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
            override fun notImplemented() { answers.add("none") }
        }
        engine.drivingDiagnosis.feedLocation(35.6812, 139.7671, reply)
        engine.drivingDiagnosis.feedLocation(35.6900, 139.7671, reply)
        // -99 lies outside the expected range, so the range check fails if the distance callback
        // never runs.
        var distance = -99
        plugin.getTravelDistance { distance = it }

        assertEquals(listOf(0), statuses)
        assertEquals(listOf<Any?>(0, 0), answers)
        assertEquals(listOf(35.6812, 35.6900), positions.map { it.latitude })
        // The two points differ only by 0.0088 degrees of latitude on one meridian, which is about
        // 0.0088 × 111,000 ≈ 977 m, hence the 950 to 1000 window.
        assertTrue(distance in 950..1000)

        // with no engine side for the calls the plugin reports -1
        engine.setDartHandler(DrivingDiagnosisDartSide.CHANNEL, null)
        plugin.stop { statuses.add(it) }
        assertEquals(listOf(0, -1), statuses)
    }
}
