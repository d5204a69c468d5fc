/*
 * Holds an inspection course: its number, name, description, a discount price, four size-tiered
 * prices and service tags. It implements Parcelable so it can be passed through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * is the entry point the platform uses to rebuild instances.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import android.os.Parcel
import android.os.Parcelable

data class InspectionCourse(
        val num: Int? = null,
        val name: String? = null,
        val desc: String? = null,
        val discountPrice: Int? = null,
        val priceK: Int? = null,
        val priceS: Int? = null,
        val priceM: Int? = null,
        val priceL: Int? = null,
        val serviceTags: List<String>? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; readValue with as? turns a
     * written null back into null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used instead of writeInt so that null Ints survive the round trip.
        parcel.writeValue(num)
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeValue(discountPrice)
        parcel.writeValue(priceK)
        parcel.writeValue(priceS)
        parcel.writeValue(priceM)
        parcel.writeValue(priceL)
        // Paired with createStringArrayList on read, which gives back null for a null list.
        parcel.writeStringList(serviceTags)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InspectionCourse> {
        override fun createFromParcel(parcel: Parcel): InspectionCourse {
            return InspectionCourse(parcel)
        }

        override fun newArray(size: Int): Array<InspectionCourse?> {
            return arrayOfNulls(size)
        }
    }

}
