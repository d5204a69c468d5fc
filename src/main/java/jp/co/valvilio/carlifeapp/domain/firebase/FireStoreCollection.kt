/*
 * Names the Firestore collection that gas station queries read.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

enum class FireStoreCollection(val collection: String) {
    GASOLINE_SHOPS("GasolineShopsV2")
}
