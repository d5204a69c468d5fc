/*
 * Holds a vehicle's maker, model and grade codes and names, model years, shaken size and type, and
 * every field defaults to null.
 */
package jp.co.valvilio.carlifeapp.data.firestore

data class CarTypeDetails(
    val gradeCD: String? = null,
    val gradeName: String? = null,
    val makerCD: String? = null,
    val makerName: String? = null,
    val modelCD: String? = null,
    val modelLastYear: String? = null,
    val modelName: String? = null,
    val modelStartYear: String? = null,
    val shakenSize: String? = null,
    val type: String? = null
)
