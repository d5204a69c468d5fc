/*
 * Reads and writes GasStationSearchStatus as a JSON object with one boolean per brand flag, keyed
 * by the property names. Reading collects each key that is present into a nullable local, then
 * builds a default status and overwrites only those flags, so missing keys stay true. Writing
 * emits all eight keys in a fixed order. Both directions route every value through one boolean
 * adapter taken from the supplied Moshi instance.
 */
package jp.co.valvilio.carlifeapp.domain

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GasStationSearchStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<GasStationSearchStatus>() {
    /**
     * The order of names here fixes the indices that selectName returns, and branches 0 to 7 in
     * fromJson depend on them. Reordering one without the other would assign values to the wrong
     * flags.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isEneos",
        "isApollo",
        "isCosmo",
        "isKygnus",
        "isSolato",
        "isItochu",
        "isItochuEne",
        "isMarubeni"
    )

    /**
     * One primitive boolean adapter is shared by all eight fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEneos")


    override fun fromJson(reader: JsonReader): GasStationSearchStatus {
        // Each local stays null until its key is read, which separates an absent key from an
        // explicit false.
        var localEneos : Boolean? = null
        var localApollo : Boolean? = null
        var localCosmo : Boolean? = null
        var localKygnus : Boolean? = null
        var localSolato : Boolean? = null
        var localItochu : Boolean? = null
        var localItochuEne : Boolean? = null
        var localMarubeni : Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a flag is rejected with an exception naming the field,
                // rather than falling back to the default.
                0 -> localEneos = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isEneos",
                        "isEneos",
                        reader
                    )
                1 -> localApollo = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isApollo",
                        "isApollo",
                        reader
                    )
                2 -> localCosmo = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isCosmo",
                        "isCosmo",
                        reader
                    )
                3 -> localKygnus = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isKygnus",
                        "isKygnus",
                        reader
                    )
                4 -> localSolato = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isSolato",
                        "isSolato",
                        reader
                    )
                5 -> localItochu = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isItochu",
                        "isItochu",
                        reader
                    )
                6 -> localItochuEne = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isItochuEne",
                        "isItochuEne",
                        reader
                    )
                7 -> localMarubeni = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isMarubeni",
                        "isMarubeni",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 for any key not in options. Both the key and its value
                    // are skipped, so extra fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Inside apply, the right-hand names such as isEneos read the new instance's defaults. So
        // {"isCosmo":false} yields every flag true except isCosmo.
        return GasStationSearchStatus().apply {
            this.isEneos = localEneos ?: isEneos
            this.isApollo = localApollo ?: isApollo
            this.isCosmo = localCosmo ?: isCosmo
            this.isKygnus = localKygnus ?: isKygnus
            this.isSolato = localSolato ?: isSolato
            this.isItochu = localItochu ?: isItochu
            this.isItochuEne = localItochuEne ?: isItochuEne
            this.isMarubeni = localMarubeni ?: isMarubeni
        }
    }
    /**
     * A null status cannot be written directly, and nullable values need this adapter wrapped with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: GasStationSearchStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight flags are written, so a round trip through toJson and fromJson keeps every
        // flag.
        writer.beginObject()
        writer.name("isEneos")
        booleanAdapter.toJson(writer, value_.isEneos)
        writer.name("isApollo")
        booleanAdapter.toJson(writer, value_.isApollo)
        writer.name("isCosmo")
        booleanAdapter.toJson(writer, value_.isCosmo)
        writer.name("isKygnus")
        booleanAdapter.toJson(writer, value_.isKygnus)
        writer.name("isSolato")
        booleanAdapter.toJson(writer, value_.isSolato)
        writer.name("isItochu")
        booleanAdapter.toJson(writer, value_.isItochu)
        writer.name("isItochuEne")
        booleanAdapter.toJson(writer, value_.isItochuEne)
        writer.name("isMarubeni")
        booleanAdapter.toJson(writer, value_.isMarubeni)
        writer.endObject()
    }

    /**
     * The 44 passed to buildString is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GasStationSearchStatus").append(')')
    }
}
