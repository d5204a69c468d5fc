package jp.co.valvilio.carlifeapp.data.firestore

/** A gallery image of a wash shop (sub-collection of "WashShops"): its number and caption. */
data class WashImage(
    val num: Int? = null,
    val order: Int? = null,
    val caption: String? = null
)
