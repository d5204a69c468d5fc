/*
 * Holds a dialog's title, message, image and two button labels, all required strings.
 */
package jp.co.valvilio.carlifeapp.data.firestore

data class DialogBody(
    val button1:String,
    val button2:String,
    val image:String,
    val message:String,
    val title:String
)
