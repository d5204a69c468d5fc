/*
 * Holds a serializable location record whose nullable private fields all default to null. Equality
 * and hashing come from the data class, while toString prints short keys such as lat, lon and
 * utcoffset.
 */
package quatevan.ads

import java.io.Serializable

data class Geo(
    private var latitude: Float? = null,
    private var longitude: Float? = null,
    private var geoType: Int? = null,
    private var country: String? = null,
    private var region: String? = null,
    private var regionFips104: String? = null,
    private var metro: String? = null,
    private var city: String? = null,
    private var zip: String? = null,
    private var utcOffset: Int? = null,
    private var extension: GeoExt? = null
) : Serializable {

    override fun toString(): String {
        return "Geo(lat=$latitude, lon=$longitude, type=$geoType, country=$country, region=$region, regionfips104=" +
                "$regionFips104, metro=$metro, city=$city, zip=$zip, utcoffset=$utcOffset, ext=$extension)"
    }

    data class GeoExt(
        private var id: String? = null

    ) : Serializable {

        /**
         * Prints as Ext(id=...), so Geo's output reads ext=Ext(id=...).
         */
        override fun toString(): String {
            return "Ext(id=$id)"
        }
    }
}
