/*
 * Parcelable bundle of a session request, a refresh token, an ID token string and kid.
 * writeToParcel writes the request, then the token, then the two strings, and CREATOR reads them
 * back in that same order, so both must change together.
 */
package auth.support

import android.os.Parcel
import android.os.Parcelable
import r10.one.auth.SessionRequest
import r10.one.auth.Token

data class PendingSession(
    val request: SessionRequest,
    val refreshToken: Token,
    val idToken: String,
    val kid: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
        refreshToken.writeToParcel(dest, flags)
        dest.writeString(idToken)
        dest.writeString(kid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PendingSession> {
            override fun createFromParcel(parcel: Parcel) = PendingSession(
                SessionRequest.CREATOR.createFromParcel(parcel),
                Token.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<PendingSession>(size)
        }
    }
}
