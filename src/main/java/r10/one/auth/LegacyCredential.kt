/*
 * Holds a user id and password that can be serialized with kotlinx.serialization or passed through
 * an Android Parcel. The two strings are written to the parcel in one order, and CredentialCreator
 * reads them back in that same order.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LegacyCredential(val userId: String, val password: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(password)
    }

    class CredentialCreator: Parcelable.Creator<LegacyCredential> {
        override fun createFromParcel(source: Parcel): LegacyCredential {
            // Reads userId and then password, matching the write order; a null string from the
            // parcel fails the non-null assertion.
            return LegacyCredential(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<LegacyCredential?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyCredential> = CredentialCreator()
    }
}
