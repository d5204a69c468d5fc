/*
 * Extension keys for genre, geo latitude and longitude, targeting, extra and others; each key is
 * its object's lowercased name, so Geo.Lon gives "lon".
 */
package com.valvilio.android.ads.runa.key

sealed class Extension : Keys() {
    object Rz : Extension()
    object Genre : Extension()
    object Rpoint : Extension()
    object Easy_Id : Extension()
    object Rp : Extension()
    object Geo : Extension() {
        object Lat : Extension()
        object Lon : Extension()
    }
    object Targeting : Extension()
    object Extra : Extension()
}
