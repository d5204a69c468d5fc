package jp.co.valvilio.carlifeapp.data

import java.io.Serializable

/**
 * Declares the coordinates and name every shop exposes, and is Serializable so subclasses can use
 * Java serialization.
 */
abstract class AbstractShop : Serializable {
    abstract val latitude: Long?
    abstract val longitude: Long?
    abstract val correctedLat: Double?
    abstract val correctedLng: Double?
    abstract val name: String?
}
