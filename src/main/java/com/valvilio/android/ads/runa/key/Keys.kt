/*
 * Derives key from the lowercased simple class name, so Extension.Geo.Lat gives "lat".
 */
package com.valvilio.android.ads.runa.key

open class Keys {
    val key = javaClass.simpleName.lowercase()
}
