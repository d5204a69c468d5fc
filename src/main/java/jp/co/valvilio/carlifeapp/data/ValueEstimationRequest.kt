/*
 * Holds the four nullable strings for a value estimation request and makes them Parcelable so they
 * can be passed between Android components.
 */
package jp.co.valvilio.carlifeapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Param for getting value estimation info for user
 */
data class ValueEstimationRequest(
    val makerCode: String? = "",
    val modelCode: String? = "",
    val year: String? = "",
    val mileage: String? = ""
): Parcelable {
    /**
     * Reads the four fields in the same order that writeToParcel writes them. Reordering either
     * side would shift values between fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(makerCode)
        parcel.writeString(modelCode)
        parcel.writeString(year)
        parcel.writeString(mileage)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this Parcelable.Creator under the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ValueEstimationRequest> {
        override fun createFromParcel(parcel: Parcel) = ValueEstimationRequest(parcel)

        override fun newArray(size: Int): Array<ValueEstimationRequest?> = arrayOfNulls(size)
    }
}
