/*
 * Collects app and device attributes for tracking payloads through the DeviceInfoSource overrides.
 * App name, version, screen size, density and connection type are read once in init and cached in
 * fields. getDeviceData reads the user agent and advertising id from Env.data on every call, so
 * those values follow the current Env state.
 */
package quatevan.runa

import android.content.Context
import android.os.Build
import com.valvilio.android.ads.core.util.DeviceUtil
import com.valvilio.android.ads.core.util.DisplayUtil
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.whichConnectionMethod
import com.valvilio.android.ads.runa.track.internal.domain.entity.AppData
import com.valvilio.android.ads.runa.track.internal.domain.entity.DeviceData
import kotlin.UninitializedPropertyAccessException

internal class DeviceInfoProvider(context: Context) :
    DeviceInfoSource {

    private val screenWidth: Int
    private val screenHeight: Int
    private val density: Double
    private val connectionType: Int

    private val appData: AppData
    init {
        val packageInfo =context.packageManager.getPackageInfo(context.packageName, 0)
        // The package name, not a display label, serves as the app name.
        val appName = context.packageName
        // versionName can be null; the fallback keeps AppData's version non-null.
        val appVersion = packageInfo.versionName ?: "Unknown"
        appData = AppData(appName, appVersion)

        // Falls back to a local DisplayUtil when Env has not been initialized yet
        val displayUtil: DisplayUtil = try {
            Env.displayUtil
        } catch (e: UninitializedPropertyAccessException) {
            DisplayUtil(context)
        }
        // Connection type is sampled only here, so later network changes never reach
        // getDeviceData.
        connectionType = context.whichConnectionMethod().value
        screenWidth = displayUtil.screenSize.intWidth
        screenHeight = displayUtil.screenSize.intHeight
        density = displayUtil.density.toDouble()
    }

    override fun getAppData(): AppData {
        return appData
    }

    override fun getDeviceData(): DeviceData {
        val userAgent = Env.data.userAgent
        // 2 for tablets, 1 otherwise
        val deviceType = if (DeviceUtil.isTablet(Env.data.userAgent)) {
            2
        } else {
            1
        }

        val terminalId = Env.data.adid?.id ?: ""
        // 0 only when an ad id is present and ad tracking is not limited
        val isLiteServiceFlag = if (Env.data.adid?.isLimitAdTrackingEnabled == false) {
            0
        } else {
            1
        }
        val osVersion = Build.VERSION.SDK_INT.toString()

        val connectionType = getConnectionType()
        // Width goes into displaySize and height into displayRowSize, following DeviceData's
        // positional parameter order.
        val displaySize = getScreenWidth()
        val displayRowSize = getScreenHeight()
        val displayDensity = getDensity()

        return DeviceData(
            userAgent,
            Build.MODEL,
            deviceType,
            terminalId,
            isLiteServiceFlag,
            osVersion,
            connectionType,
            displaySize,
            displayRowSize,
            displayDensity)
    }

    fun getScreenWidth(): Int = screenWidth

    fun getScreenHeight(): Int = screenHeight

    fun getDensity(): Double = density

    fun getConnectionType(): Int {
        return connectionType
    }

}
