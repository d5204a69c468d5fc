/*
 * Describes one wash course, with prices for five car sizes from SS to LL, and parcels all eleven
 * fields so it can be passed in an Intent or Bundle.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import android.os.Parcel
import android.os.Parcelable

/** A course of a wash shop (sub-collection of "WashShops"), priced per car size. */
data class WashCourse(
    val num: Int? = null,
    val order: Int? = null,
    val name: String? = null,
    val desc: String? = null,
    val estimatedTime: String? = null,
    val discountRate: Int? = null,
    val priceSS: Int? = null,
    val priceS: Int? = null,
    val priceM: Int? = null,
    val priceL: Int? = null,
    val priceLL: Int? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must go at the
     * same position in both, or every later value shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each Int with its type, so null is written distinctly from 0.
        parcel.writeValue(num)
        parcel.writeValue(order)
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeString(estimatedTime)
        parcel.writeValue(discountRate)
        parcel.writeValue(priceSS)
        parcel.writeValue(priceS)
        parcel.writeValue(priceM)
        parcel.writeValue(priceL)
        parcel.writeValue(priceLL)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WashCourse> {
        override fun createFromParcel(parcel: Parcel): WashCourse = WashCourse(parcel)

        override fun newArray(size: Int): Array<WashCourse?> = arrayOfNulls(size)
    }
}
