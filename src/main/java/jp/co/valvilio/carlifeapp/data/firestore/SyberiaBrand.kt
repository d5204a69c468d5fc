/*
 * Plain holder for a brand's id, name and validity flag; every field has a default.
 */
package jp.co.valvilio.carlifeapp.data.firestore

data class SyberiaBrand(
        val brandId: String? = null,
        val brandName: String? = null,
        val valid: Boolean? = false
)
