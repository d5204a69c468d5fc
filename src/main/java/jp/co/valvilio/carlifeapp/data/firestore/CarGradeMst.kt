/*
 * Car grade record with its maker and model codes and names. Because every field defaults to null,
 * Kotlin also generates a no-argument constructor.
 */
package jp.co.valvilio.carlifeapp.data.firestore

data class CarGradeMst(
    val gradeCD: String? = null,
    val gradeName: String? = null,
    val makerCD: String? = null,
    val makerName: String? = null,
    val modelCD:  String? = null,
    val modelName:String? = null,
    val shakenSize: String? = null)
