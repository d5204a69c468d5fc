/*
 * Describes a session request as up to eight optional values: client assertion data, scopes, a
 * preferred account, a legacy credential, two ID tokens and required user info. It can be
 * compared, printed and passed through an Android Parcel. writeToParcel and
 * ParcelCreator.createFromParcel share one wire layout: each nullable object gets a 0/1 presence
 * int before its payload, and each set is stored as its size followed by its strings. The two must
 * keep the same field order, or every later read lands on the wrong bytes.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import r10.one.auth.idtoken.IDToken
import java.util.LinkedHashSet

@Serializable
public class SessionRequest internal constructor(
	private val clientAssertion: ClientAssertion? = null,
	public val clientAssertionProvider: ClientAssertionProvider? = null,
	public val scope: Set<String>? = null,
	public val preferredAccount: String? = null,
	public val legacyCredential: LegacyCredential? = null,
	public val idToken: IDToken? = null,
	public val federatedToken: IDToken? = null,
	public val requiredUserInfo: Set<String>? = null,
): Parcelable {
	/** The requested scopes with "openid" always included. */
	public fun getScopeOrDefault(): Set<String> =
		scope?.plus("openid") ?: DEFAULT_SCOPE

	public companion object {
		/**
		 * Instance with every field left at its null default.
		 */
		private val EMPTY = SessionRequest()
		/**
		 * Returned by getScopeOrDefault when scope is null, so for example scope {"email"} gives
		 * {"email","openid"} while null gives this shared set.
		 */
		private val DEFAULT_SCOPE = setOf("openid")

		@Suppress("unused")
		@JvmField
		public val CREATOR: Parcelable.Creator<SessionRequest> = ParcelCreator()
	}

	/**
	 * Zero signals that the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int = 0

	/**
	 * Compares all eight properties, including the private clientAssertion, using each property
	 * type's own equals.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SessionRequest) return false

		if (clientAssertion != other.clientAssertion) return false
		if (clientAssertionProvider != other.clientAssertionProvider) return false
		if (scope != other.scope) return false
		if (preferredAccount != other.preferredAccount) return false
		if (legacyCredential != other.legacyCredential) return false
		if (idToken != other.idToken) return false
		if (federatedToken != other.federatedToken) return false
		if (requiredUserInfo != other.requiredUserInfo) return false

		return true
	}

	/**
	 * Combines the same eight fields in the same order with the usual 31 multiplier, counting null
	 * as 0, so equal requests hash equally.
	 */
	override fun hashCode(): Int {
		var result = clientAssertion?.hashCode() ?: 0
		result = 31 * result + (clientAssertionProvider?.hashCode() ?: 0)
		result = 31 * result + (scope?.hashCode() ?: 0)
		result = 31 * result + (preferredAccount?.hashCode() ?: 0)
		result = 31 * result + (legacyCredential?.hashCode() ?: 0)
		result = 31 * result + (idToken?.hashCode() ?: 0)
		result = 31 * result + (federatedToken?.hashCode() ?: 0)
		result = 31 * result + (requiredUserInfo?.hashCode() ?: 0)
		return result
	}

	/**
	 * Lists all eight fields through their own toString implementations.
	 */
	override fun toString(): String {
		return "SessionRequest(" +
			"clientAssertion=$clientAssertion, " +
			"clientAssertionProvider=$clientAssertionProvider, " +
			"scope=$scope, " +
			"preferredAccount=$preferredAccount, " +
			"legacyCredential=$legacyCredential, " +
			"idToken=$idToken, " +
			"federatedToken=$federatedToken, " +
			"requiredUserInfo=$requiredUserInfo)"
	}

	/**
	 * Each flag int is 0 for null and 1 for present, and flags are written in constructor order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		if (clientAssertion === null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			clientAssertion.writeToParcel(out, flags)
		}

		if (clientAssertionProvider === null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			clientAssertionProvider.writeToParcel(out, flags)
		}

		if (scope === null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The count goes first so the reader knows how many strings to read back.
			out.writeInt(scope.size)
			for (item in scope) out.writeString(item)
		}

		// No flag here, because Parcel.writeString stores null itself and readString returns it.
		out.writeString(preferredAccount)

		if (legacyCredential === null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			legacyCredential.writeToParcel(out, flags)
		}

		if (idToken === null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			idToken.writeToParcel(out, flags)
		}

		if (federatedToken === null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			federatedToken.writeToParcel(out, flags)
		}

		if (requiredUserInfo === null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(requiredUserInfo.size)
			for (item in requiredUserInfo) out.writeString(item)
		}
	}

	internal class ParcelCreator : Parcelable.Creator<SessionRequest> {
		/**
		 * Reads in exactly the writer's order, and any nonzero flag counts as present. Sets are
		 * rebuilt as LinkedHashSet, so they keep the written iteration order. They are typed
		 * String? because readString may return null, which is why the casts below are unchecked.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun createFromParcel(parcel: Parcel): SessionRequest {
			val clientAssertion = if (parcel.readInt() == 0) null else ClientAssertion.CREATOR.createFromParcel(parcel)
			val clientAssertionProvider = if (parcel.readInt() == 0) null else ClientAssertionProvider.CREATOR.createFromParcel(parcel)
			val scope = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val result = LinkedHashSet<String?>(size)
				repeat(size) { result.add(parcel.readString()) }
				result
			}
			val preferredAccount = parcel.readString()
			val legacyCredential = if (parcel.readInt() == 0) null else LegacyCredential.CREATOR.createFromParcel(parcel)
			val idToken = if (parcel.readInt() == 0) null else IDToken.CREATOR.createFromParcel(parcel)
			val federatedToken = if (parcel.readInt() == 0) null else IDToken.CREATOR.createFromParcel(parcel)
			val requiredUserInfo = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val result = LinkedHashSet<String?>(size)
				repeat(size) { result.add(parcel.readString()) }
				result
			}

			return SessionRequest(
				clientAssertion = clientAssertion,
				clientAssertionProvider = clientAssertionProvider,
				scope = scope as Set<String>?,
				preferredAccount = preferredAccount,
				legacyCredential = legacyCredential,
				idToken = idToken,
				federatedToken = federatedToken,
				requiredUserInfo = requiredUserInfo as Set<String>?,
			)
		}

		/**
		 * Required by Parcelable.Creator; the array starts out filled with nulls.
		 */
		override fun newArray(size: Int): Array<out SessionRequest?> {
			return arrayOfNulls(size)
		}
	}
}
