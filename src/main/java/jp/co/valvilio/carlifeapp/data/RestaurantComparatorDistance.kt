/*
 * Orders restaurants by distance from the map center, nearest first, with a tie-break for equal
 * distances. When two distances match exactly, SyberiaShop entries come before GurunaviRestaurant
 * ones. Pairs of the same type defer to that type's own comparator.
 */
package jp.co.valvilio.carlifeapp.data

import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant
import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurantPriceComparator
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaRestaurantBrandComparator
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop

class RestaurantComparatorDistance {
    /**
     * The companion object itself is the comparator, so the class name can be passed wherever a
     * Comparator<AbstractRestaurant> is expected.
     */
    companion object : Comparator<AbstractRestaurant> {
        override fun compare(a: AbstractRestaurant, b: AbstractRestaurant): Int {
            // 距離が異なっている場合は, 否応なく距離順でソートされる

            if (a.distanceFromMapCenterKms == b.distanceFromMapCenterKms) {

                // 同じ距離では全商の店舗をぐるナビより先に並べる
                if (a is GurunaviRestaurant && b is SyberiaShop) {
                    // Example: a GurunaviRestaurant and a SyberiaShop that are both 1.2 km away
                    // give 1 here, which places the SyberiaShop first.
                    return 1
                }

                if (a is SyberiaShop && b is GurunaviRestaurant) {
                    return -1
                }

                if (a is GurunaviRestaurant && b is GurunaviRestaurant) {
                    return GurunaviRestaurantPriceComparator.compare(a, b)
                }

                if (a is SyberiaShop && b is SyberiaShop) {
                    return SyberiaRestaurantBrandComparator.compare(a, b)
                }

                // 並び替えは発生しないためともみなす
                return 0
            }

            /* min... 最小値を比較するため，順に並ぶ */
            return a.distanceFromMapCenterKms.compareTo(b.distanceFromMapCenterKms)
        }
    }
}
