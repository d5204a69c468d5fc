/*
 * Describes a provider by package and class names, a string-to-string config map and four key
 * strings, carried through kotlinx.serialization or an Android Parcel. writeToParcel and
 * createFromParcel must handle the fields in the same order. The map is written as a count
 * followed by alternating keys and values.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class ClientAssertionProvider(
    val pkg: String,
    val cls: String,
    val config: Map<String, String>,
    val reqKey: String,
    val resKey: String,
    val configExtraKey: String,
    val clientAssertionExtraKey: String,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pkg)
        dest.writeString(cls)
        // The count tells the reader how many pairs follow, so a two-entry map writes 2 and then
        // four strings.
        dest.writeInt(config.size)
        for ((k, v) in config) {
            dest.writeString(k)
            dest.writeString(v)
        }
        // These four strings come after the map, so the reader must finish every pair before
        // reading them.
        dest.writeString(reqKey)
        dest.writeString(resKey)
        dest.writeString(configExtraKey)
        dest.writeString(clientAssertionExtraKey)
    }

    class ClientAssertionProviderCreator : Parcelable.Creator<ClientAssertionProvider> {
        override fun createFromParcel(parcel: Parcel): ClientAssertionProvider {
            val pkg = parcel.readString()!!
            val cls = parcel.readString()!!
            // Reads the count once, then one key and one value per index; associate keeps the last
            // value if a key repeats.
            val config = (0..<parcel.readInt()).associate { parcel.readString()!! to parcel.readString()!! }
            val reqKey = parcel.readString()!!
            val resKey = parcel.readString()!!
            val configExtraKey = parcel.readString()!!
            val clientAssertionExtraKey = parcel.readString()!!
            return ClientAssertionProvider(
                pkg,
                cls,
                config,
                reqKey,
                resKey,
                configExtraKey,
                clientAssertionExtraKey,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ClientAssertionProvider>(size)

    }

    companion object {
        @JvmField
        val CREATOR = ClientAssertionProviderCreator()
    }
}
