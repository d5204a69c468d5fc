/*
 * Pairs a string key with one dialog's body, and neither may be null.
 */
package jp.co.valvilio.carlifeapp.data.firestore

data class Dialog(
    val key:String,
    val body:DialogBody
)
