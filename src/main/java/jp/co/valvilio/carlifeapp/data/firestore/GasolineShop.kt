package jp.co.valvilio.carlifeapp.data.firestore

import jp.co.valvilio.carlifeapp.data.AbstractShop
import jp.co.valvilio.carlifeapp.domain.GasStationBrand
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus

// Index of latitude in degCoordinateList
private const val DEG_COORDINATE_LATITUDE = 0

// Index of longitude in degCoordinateList
private const val DEG_COORDINATE_LONGITUDE = 1

/**
 * Every field defaults to null, so an instance can be built with no arguments and any field may be
 * absent.
 */
data class GasolineShop(
    val id: Int? = null,
    override val name: String? = null,
    override val latitude: Long? = null,
    override val longitude: Long? = null,
    val degCoordinateList: List<Double>? = null,
    val address: String? = null,
    val aggregateGroup: String? = null,
    val brand: String? = null,
    val phoneNumber: String? = null,
    val shakenShopId: Int? = null,
    val washShopId: Int? = null
) : AbstractShop() {
    /**
     * Returns null when degCoordinateList is null; an empty list throws instead of returning null.
     */
    override val correctedLat: Double? get() = degCoordinateList?.get(DEG_COORDINATE_LATITUDE)
    /**
     * Needs at least two entries in degCoordinateList, otherwise get throws.
     */
    override val correctedLng: Double? get() = degCoordinateList?.get(DEG_COORDINATE_LONGITUDE)

    /**
     * Check for matching [GasStationBrand]
     *
     * @param status Search status
     * @return `true` if gas station brand matches search status
     */
    fun matches(status: GasStationSearchStatus): Boolean {
        // Brand and aggregate group are resolved together, so a null brand still goes through
        // GasStationBrand.of.
        return GasStationBrand.of(brand, aggregateGroup) in status.validBrands
    }
}
