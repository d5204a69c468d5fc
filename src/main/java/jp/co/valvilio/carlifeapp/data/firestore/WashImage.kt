/*
 * Parcels a wash shop gallery image's number, order and caption so it can be passed between
 * components.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import android.os.Parcel
import android.os.Parcelable

/** A gallery image of a wash shop (sub-collection of "WashShops"): its number and caption. */
data class WashImage(
    val num: Int? = null,
    val order: Int? = null,
    val caption: String? = null
) : Parcelable {
    /**
     * The read order num, order, caption must match writeToParcel; the nullable Ints go through
     * readValue, so a missing number returns null instead of 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(num)
        parcel.writeValue(order)
        parcel.writeString(caption)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WashImage> {
        override fun createFromParcel(parcel: Parcel): WashImage = WashImage(parcel)

        override fun newArray(size: Int): Array<WashImage?> = arrayOfNulls(size)
    }
}
