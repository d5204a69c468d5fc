/*
 * Holds one inspection discount entry (name, order, price and description) in nullable fields with
 * defaults, so it can be built with no arguments. It also flattens itself into an Android Parcel
 * and rebuilds itself from one, so it can be passed between components.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import android.os.Parcel
import android.os.Parcelable

data class InspectionDiscount(
    val name: String? = null,
    val order: Int? = null,
    val price: Int? = null,
    val desc: String? = null

) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, and readValue keeps a
     * null Int as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeValue(order)
        parcel.writeValue(price)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InspectionDiscount> {
        override fun createFromParcel(parcel: Parcel): InspectionDiscount {
            return InspectionDiscount(parcel)
        }

        override fun newArray(size: Int): Array<InspectionDiscount?> {
            return arrayOfNulls(size)
        }
    }

}
