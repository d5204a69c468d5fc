/*
 * Holds a cookie's value and full value with its validity times, implementing TokenLifetime and
 * Parcelable. issuedAt defaults to the current time in epoch milliseconds from Date().time.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

import java.util.Date

@Serializable
data class Cookie(
    val value: String,
    val fullValue: String,
    override val validUntil: Long,
    override val issuedAt: Long = Date().time,
) : TokenLifetime, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(fullValue)
        dest.writeLong(validUntil)
        dest.writeLong(issuedAt)
    }

    class CookieCreator : Parcelable.Creator<Cookie> {
        /**
         * Passes the parcelled issuedAt explicitly, so the original issue time is kept instead of
         * the default taking the current time again.
         */
        override fun createFromParcel(parcel: Parcel) = Cookie(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
        )


        override fun newArray(size: Int) = arrayOfNulls<Cookie>(size)
    }

    companion object {
        @JvmField
        val CREATOR = CookieCreator()
    }

}
