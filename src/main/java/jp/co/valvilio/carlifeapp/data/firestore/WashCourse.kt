package jp.co.valvilio.carlifeapp.data.firestore

/** A course of a wash shop (sub-collection of "WashShops"), priced per car size. */
data class WashCourse(
    val num: Int? = null,
    val order: Int? = null,
    val name: String? = null,
    val desc: String? = null,
    val estimatedTime: String? = null,
    val discountRate: Int? = null,
    val priceSS: Int? = null,
    val priceS: Int? = null,
    val priceM: Int? = null,
    val priceL: Int? = null,
    val priceLL: Int? = null
)
