/*
 * Describes one shop of a brand, with coordinates held as Long values that the corrected
 * properties convert to degrees for AbstractRestaurant, plus business hours and a name built from
 * brand and shop names.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import jp.co.valvilio.carlifeapp.data.AbstractRestaurant

data class SyberiaShop(
        override val name: String? = null,
        override val latitude: Long? = null,
        override val longitude: Long? = null,
        val brandId: String? = null,
        val brandName: String? = null,
        val businessHour1: String? = null,
        val businessHour2: String? = null,
        val businessHour3: String? = null,
        val businessHourNote: String? = null,
        val driveThru: Boolean = true,
        val g: String? = null,
        val locationId: String? = null,
        val zipCode: String? = null
) : AbstractRestaurant(){

    /**
     * Joins brand name and shop name with a full-width space; a null part becomes empty, so a
     * missing brand still leaves the leading space.
     */
    fun displayShopName():String{
        return brandName.orEmpty()+"　"+name.orEmpty()
    }
    // Coordinates are stored in milliseconds of arc; convert to degrees.
    override val correctedLat: Double?
        get() = latitude?.let { it.toDouble().div(3.6E6) }
    /**
     * Same conversion as correctedLat; 500400000 / 3.6E6 gives 139.0 degrees.
     */
    override val correctedLng: Double?
        get() = longitude?.let { it.toDouble().div(3.6E6) }
}
