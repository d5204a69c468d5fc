/*
 * Sorts restaurants by average price, cheapest first, with those lacking a price placed after all
 * priced ones.
 */
package jp.co.valvilio.carlifeapp.data.firestore

class GurunaviRestaurantPriceComparator {
    companion object : Comparator<GurunaviRestaurant> {
        override fun compare(a: GurunaviRestaurant, b: GurunaviRestaurant): Int {
            return if (a.averagePrice == null && b.averagePrice == null) {
                0
            } else if (a.averagePrice == null) {
                1
            } else if (b.averagePrice == null) {
                -1
            } else {
                // For prices 800 and 1200 this returns -400, so the cheaper one comes first.
                a.averagePrice!! - b.averagePrice!!
            }
        }
    }
}
