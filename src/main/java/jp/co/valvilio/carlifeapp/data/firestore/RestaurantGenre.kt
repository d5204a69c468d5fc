package jp.co.valvilio.carlifeapp.data.firestore

import android.os.Parcel
import android.os.Parcelable

/** A restaurant genre of the "RestaurantGenres" collection: its code and display name. */
data class RestaurantGenre(
    val id: String? = null,
    val name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RestaurantGenre> {
        override fun createFromParcel(parcel: Parcel): RestaurantGenre = RestaurantGenre(parcel)

        override fun newArray(size: Int): Array<RestaurantGenre?> = arrayOfNulls(size)
    }
}
