/*
 * Holds the options for a pending authorization step: an optional authentication method, an
 * optional forced AuthState, the required prompts, and two PendingIntents for completion and
 * failure. It implements Parcelable so it can be written to a Parcel and rebuilt. writeToParcel
 * and the nested creator work as a pair. The creator reads fields in exactly the order they are
 * written, so a change to one must be mirrored in the other. Equality and hashing cover all five
 * fields.
 */
package auth.support

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

class PendingAuthorization(
    val requestedAuthenticationMethod: String?,
    val forceAccount: AuthState?,
    val requiredPrompts: Set<PromptOption>,
    val complete: PendingIntent,
    val failure: PendingIntent
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingAuthorization) return false
        if (requestedAuthenticationMethod != other.requestedAuthenticationMethod) return false
        if (forceAccount != other.forceAccount) return false
        if (requiredPrompts != other.requiredPrompts) return false
        if (complete != other.complete) return false
        if (failure != other.failure) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, using the usual multiplier of 31 and 0
     * for a null value, so equal objects get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = requestedAuthenticationMethod?.hashCode() ?: 0
        result = 31 * result + (forceAccount?.hashCode() ?: 0)
        result = 31 * result + requiredPrompts.hashCode()
        result = 31 * result + complete.hashCode()
        result = 31 * result + failure.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediationOptions(requestedAuthenticationMethod=$requestedAuthenticationMethod," +
                " forceAccount=$forceAccount, requiredPrompts=$requiredPrompts," +
                " complete=$complete, failure=$failure)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestedAuthenticationMethod)

        // A 0/1 flag comes before the optional enum so the reader knows whether a name follows;
        // for example, a set account writes 1 and then the constant's name.
        if (forceAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(forceAccount.name)
        }

        // The count is written first so the reader knows how many names follow; for example, two
        // prompts write 2 and then two name strings.
        out.writeInt(requiredPrompts.size)

        for (prompt in requiredPrompts) {
            out.writeString(prompt.name)
        }

        // The PendingIntents go last, complete before failure, and createFromParcel reads them in
        // that same order.
        out.writeParcelable(complete, flags)
        out.writeParcelable(failure, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingAuthorization> = MediationOptionsCreator()
    }

    class MediationOptionsCreator : Parcelable.Creator<PendingAuthorization> {
        override fun createFromParcel(parcel: Parcel): PendingAuthorization {
            val requestedAuthenticationMethod = parcel.readString()

            // Reads the flag written by writeToParcel; valueOf throws IllegalArgumentException if
            // the stored name matches no AuthState constant.
            val forceAccount =
                if (parcel.readInt() == 0)
                    null
                else
                    AuthState.valueOf(parcel.readString()!!)

            val requiredPromptsCount = parcel.readInt()
            // A LinkedHashSet keeps the prompts in the order they were written and is presized to
            // the stored count.
            val requiredPrompts = LinkedHashSet<PromptOption>(requiredPromptsCount)

            for (ii in 0 until requiredPromptsCount) {
                requiredPrompts.add(PromptOption.valueOf(parcel.readString()!!))
            }

            // Passes this class's loader so the stored Parcelable type can be resolved.
            val complete = parcel.readParcelable<PendingIntent>(PendingAuthorization::class.java.classLoader)
            val failure = parcel.readParcelable<PendingIntent>(PendingAuthorization::class.java.classLoader)

            // The non-null assertions throw NullPointerException if either PendingIntent comes
            // back null.
            return PendingAuthorization(
                requestedAuthenticationMethod,
                forceAccount,
                requiredPrompts,
                complete!!, failure!!)
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<PendingAuthorization?> {
            return arrayOfNulls(size)
        }
    }
}
