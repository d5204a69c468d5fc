/*
 * Adds a writable size, dimensions, keyed values and an attribute set to the banner settings.
 * setSize and put return the settings so that calls can be chained.
 */
package quatevan.ads

import android.util.AttributeSet
import com.valvilio.android.ads.runa.AdSize

internal interface MutableBannerSettings: BannerSettings {

    /**
     * AdView のサイズを指定する
     */
    var adSize: AdSize

    fun setSize(width: Int, height: Int): MutableBannerSettings

    fun put(key: String, value: Any): MutableBannerSettings

    fun setAttributeSet(attributeSet: AttributeSet?)
}
