/*
 * Pair of nullable strings, hoyu and shaken, both defaulting to null.
 */
package jp.co.valvilio.carlifeapp.data.firestore

data class CarMaker(
    val hoyu: String? = null,
    val shaken: String? = null
)
