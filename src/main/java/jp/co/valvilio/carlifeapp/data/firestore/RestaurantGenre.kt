/*
 * Carries a genre id and name between screens as a Parcelable, writing and reading the two strings
 * in the same order.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A restaurant genre of the "RestaurantGenres" collection: its code and display name. Serializable as
 * well, as the refine screens hand it on (and inside the Serializable RestaurantSearchStatus).
 */
data class RestaurantGenre(
    val id: String? = null,
    val name: String? = null
) : Parcelable, Serializable {
    /**
     * Reads id then name, mirroring writeToParcel; changing either order alone would swap the two
     * fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion must be named CREATOR for Android to find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantGenre> {
        override fun createFromParcel(parcel: Parcel): RestaurantGenre = RestaurantGenre(parcel)

        override fun newArray(size: Int): Array<RestaurantGenre?> = arrayOfNulls(size)
    }
}
