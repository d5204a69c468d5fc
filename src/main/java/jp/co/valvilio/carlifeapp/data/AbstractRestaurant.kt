/*
 * Adds restaurant distance, contact, link and id fields on top of the shop's coordinates and name.
 */
package jp.co.valvilio.carlifeapp.data

abstract class AbstractRestaurant : AbstractShop() {
    var distanceFromMapCenterKms: Double = 0.0
    var distanceFromCurrentLocationKms: String = "0.0"
    val tel: String? = null
    val address: String? = null
    var url: String? = null
    val id: String? = null
}
