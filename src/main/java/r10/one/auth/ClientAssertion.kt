/*
 * Holds an assertion type and value that can go through kotlinx.serialization or an Android
 * Parcel. The creator reads the two strings back in the order writeToParcel wrote them.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class ClientAssertion(
    val type: String,
    val value: String,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }

    class ClientAssertionCreator : Parcelable.Creator<ClientAssertion> {
        /**
         * Both reads use !!, so a null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = ClientAssertion(
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<ClientAssertion>(size)

    }

    companion object {
        @JvmField
        val CREATOR = ClientAssertionCreator()
    }
}
