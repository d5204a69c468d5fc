/*
 * Describes a restaurant record with optional location, genre, price, hours and amenity fields,
 * all nullable and defaulted so that any missing field stays null. The parent's
 * corrected-coordinate properties are overridden here to turn the stored integer coordinates into
 * decimal degrees, and a fallback parking description is supplied.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import jp.co.valvilio.carlifeapp.data.AbstractRestaurant

data class GurunaviRestaurant(
    override val name: String? = null,
    override val latitude: Long? = null,
    override val longitude: Long? = null,
    val genreCode: String? = null,
    val genreName: String? = null,
    val averagePrice: Int? = null,
    val businessHours: String? = null,
    val closeDays: String? = null,
    val imageUrl: String? = null,
    val parking: String? = null,
    val creditCard: Boolean? = null,
    val emoney: Boolean? = null,
    val children: Boolean? = null,
    val privateRoom: Boolean? = null,
    val smoking: Boolean? = null,
    val attention: String? = null
): AbstractRestaurant() {
    // Coordinates are stored in milliseconds of arc; dividing by 3,600,000 gives degrees.
    override val correctedLat: Double? get() {
        // For example, 128,000,000 becomes about 35.56 degrees; a null latitude yields null.
        return latitude?.let { it.toDouble() / 3_600_000 }
    }

    override val correctedLng: Double? get() {
        return longitude?.let { it.toDouble() / 3_600_000 }
    }

    /**
     * Returns a fixed default label when parking is null or empty, so callers never get null.
     */
    fun getParkingDesc(): String {
        return if (parking.isNullOrEmpty()) "駐車場あり" else parking!!
    }
}
