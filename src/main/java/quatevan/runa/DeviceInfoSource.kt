/*
 * Supplies the app and device data entities used by tracking.
 */
package quatevan.runa

import com.valvilio.android.ads.runa.track.internal.domain.entity.AppData
import com.valvilio.android.ads.runa.track.internal.domain.entity.DeviceData

interface DeviceInfoSource {
    fun getAppData(): AppData
    fun getDeviceData(): DeviceData
}
