/*
 * Wraps one credential string so it can be serialized by kotlinx.serialization and passed through
 * an Android Parcel. writeToParcel writes the single string, and the nested creator reads it back.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CredentialEncryptionResponse(val credential: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(
            credential
        )
    }

    class CredentialEncryptionResponseCreator : Parcelable.Creator<CredentialEncryptionResponse> {
        override fun createFromParcel(parcel: Parcel): CredentialEncryptionResponse {
            // The !! throws a NullPointerException if the parcel held a null string, because the
            // credential is non-null.
            return CredentialEncryptionResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CredentialEncryptionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialEncryptionResponse> =
            CredentialEncryptionResponseCreator()
    }
}
