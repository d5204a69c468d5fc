/*
 * Holds a string value together with validUntil and issuedAt longs, exposed through TokenLifetime.
 * issuedAt defaults to Date().time, the current epoch milliseconds at construction. equals and
 * hashCode cover all three fields. writeToParcel and ParcelCreator must keep the same order:
 * value, then validUntil, then issuedAt.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@Suppress("unused")
public class Token(
	public val value: String,
	override val validUntil: Long,
	override val issuedAt: Long = Date().time,
) : TokenLifetime, Parcelable {
	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Token) return false

		if (value != other.value) return false
		if (validUntil != other.validUntil) return false
		if (issuedAt != other.issuedAt) return false

		return true
	}

	override fun hashCode(): Int {
		var result = value.hashCode()
		result = 31 * result + validUntil.hashCode()
		result = 31 * result + issuedAt.hashCode()
		return result
	}

	override fun toString(): String = "Token(value=$value, validUntil=$validUntil, issuedAt=$issuedAt)"

	/**
	 * Writes value first, then the two longs; createFromParcel reads them back in this exact
	 * order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(value)
		out.writeLong(validUntil)
		out.writeLong(issuedAt)
	}

	public companion object {
		@Suppress("unused")
		@JvmField
		public val CREATOR: Parcelable.Creator<Token> = ParcelCreator()
	}

	internal class ParcelCreator : Parcelable.Creator<Token> {
		/**
		 * The !! throws NullPointerException if the parcel holds a null string where value is
		 * expected.
		 */
		override fun createFromParcel(parcel: Parcel): Token =
			Token(
				value = parcel.readString()!!,
				validUntil = parcel.readLong(),
				issuedAt = parcel.readLong(),
			)

		override fun newArray(size: Int): Array<out Token?> = arrayOfNulls(size)
	}
}
