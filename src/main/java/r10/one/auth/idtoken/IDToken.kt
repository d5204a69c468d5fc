/*
 * Wraps a raw JWT string and lazily decodes it into plain Kotlin maps. segments splits and
 * Base64-decodes the parts, payloads parses the first two parts as JSON objects, and claims
 * returns the second one. Malformed input therefore throws only when claims is first read.
 * Equality, hashing, toString and parceling all use the raw string alone.
 */
package r10.one.auth.idtoken

import android.os.Parcel
import android.os.Parcelable
import app.codec.Base64Codec
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.util.JsonFormat

/**
 * Representation of a simple `JWT`
 */
@Serializable
class IDToken(val raw: String) : Parcelable {

    /**
     * Exactly three parts are required, so a five-part token fails. Every part, including the
     * signature, is decoded before the count is checked.
     */
    private val segments by lazy {
        raw.split(".").map(Base64Codec::decode)
            .takeIf { it.size == 3 } ?: throw IllegalArgumentException("Token is either nested, encrypted or both")
    }
    private val payloads by lazy {
        segments.take(2)
            .map {
                val element = JsonFormat.json.parseToJsonElement(String(it)) as? JsonObject ?: throw IllegalArgumentException("Not a JSON object")
                @Suppress("UNCHECKED_CAST")
                (toPlainValue(element) as Map<String, *>)
            }
    }

    val claims: Map<String, *>
        get() = payloads[1]

    /**
     * A primitive becomes its string content, so a claim of 42 yields "42". Nulls inside arrays
     * and objects are filtered out before the recursion.
     */
    private fun toPlainValue(element: JsonElement): Any {
        return when (element) {
            is JsonNull -> throw IllegalArgumentException("The token contains null values")
            is JsonPrimitive -> element.content
            is JsonArray -> element.filter {it != JsonNull}.map(::toPlainValue)
            is JsonObject -> element.filter {it.value != JsonNull}.mapValues { toPlainValue(it.value) }
        }
    }

    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is IDToken -> false
            else -> raw == other.raw
        }
    }

    override fun hashCode() = raw.hashCode()
    override fun toString() = raw
    /**
     * Only raw is written. ParcelCreator rebuilds the token from it, and the decoded state is
     * derived again lazily.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toString())
    }

    class ParcelCreator : Parcelable.Creator<IDToken> {
        override fun createFromParcel(parcel: Parcel): IDToken = IDToken(parcel.readString()!!)
        override fun newArray(size: Int): Array<IDToken?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IDToken> = ParcelCreator()
    }
}
