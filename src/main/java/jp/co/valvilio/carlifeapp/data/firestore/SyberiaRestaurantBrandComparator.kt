/*
 * The companion object is a Comparator over SyberiaShop that turns each shop's corrected latitude
 * and longitude into an android Location and measures the distance between them. Brand ids are
 * compared only when all four coordinates are present and that distance is exactly zero; a missing
 * coordinate ends the nested lets and falls through to 0.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import android.location.Location
import java.util.Comparator

class SyberiaRestaurantBrandComparator {
    // Orders shops at the same position by brand id; all other pairs compare equal.
    companion object : Comparator<SyberiaShop> {
        override fun compare(a: SyberiaShop, b: SyberiaShop): Int {
            val loc1 = Location("")
                a.correctedLat?.let {
                    loc1.latitude = it
                    a.correctedLng?.let {
                        loc1.longitude = it
                        val loc2 = Location("")
                        b.correctedLat?.let {
                            loc2.latitude = it
                            b.correctedLng?.let {
                                loc2.longitude = it
                                // distanceTo returns metres as a Float, so the exact 0f test
                                // matches only coordinates that coincide.
                                if (loc1.distanceTo(loc2) == 0f) {
                                    // A null brand id is compared as an empty string, so it sorts
                                    // before any non-empty id; "A" against "B" gives a negative
                                    // result.
                                    return (a.brandId ?: "").compareTo(b.brandId ?: "")
                                }
                            }
                        }
                    }
                }
            return 0
        }
    }
}
