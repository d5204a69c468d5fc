/*
 * Holds one inspection shop read from the store, with a default on every field so a deserializer
 * can build it empty. It derives decimal-degree coordinates and answers service-tag and point-area
 * checks.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import jp.co.valvilio.carlifeapp.data.AbstractShop
import jp.co.valvilio.carlifeapp.domain.InspectionServiceTag

/**
 * An inspection (shaken) shop as stored in the "InspectionShops" collection. Coordinates are in
 * milliseconds of arc; every field may be absent.
 */
data class InspectionShop(
    val id: Int? = null,
    override val name: String? = null,
    override val latitude: Long? = null,
    override val longitude: Long? = null,
    val address: String? = null,
    val tel: String? = null,
    val brand: String? = null,
    val brandUrl: String? = null,
    val serviceTags: List<String>? = null,
    val lowestCost: Int? = null,
    val pointRate: Int? = null,
    val reviewAverage: Double? = null,
    val reviewCount: Int? = null,
    val discountAttention: String? = null,
    val maxDiscount: Int? = null,
    val privilege: String? = null,
    val receptionTime: String? = null,
    val closeDay: String? = null,
) : AbstractShop() {
    /**
     * Dividing by 3,600,000 turns milliseconds of arc into degrees, so 126000000 becomes 35.0; a
     * null coordinate stays null.
     */
    override val correctedLat: Double?
        get() = latitude?.let { it / 3600000.0 }
    override val correctedLng: Double?
        get() = longitude?.let { it / 3600000.0 }

    /**
     * Matches a tag by its value string; a null tag list gives false rather than an exception.
     */
    fun provides(tag: InspectionServiceTag): Boolean = serviceTags?.contains(tag.value) == true

    /** The point area shows when there is a text to show and the shop grants points. */
    fun isDisplayPointArea(pointDescText: String?): Boolean =
        !pointDescText.isNullOrEmpty() && (pointRate ?: 0) > 0
}
