/*
 * Reads and writes APICAccessToken as a JSON object with keys access_token and issued_at for
 * Moshi. Both values pass through one nullable string adapter, so nulls and missing keys simply
 * give null fields. Unknown keys are skipped. toJson writes both keys, including nulls.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class APICAccessTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<APICAccessToken>() {

    /**
     * selectName returns 0 for access_token and 1 for issued_at, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "issued_at")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): APICAccessToken {
        reader.beginObject()
        var accessToken: String? = null
        var issuedAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is accepted here, and a key absent from the input leaves its field
                // null.
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                1 -> issuedAt = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return APICAccessToken(
                accessToken = accessToken,
                issuedAt = issuedAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: APICAccessToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("issued_at")
        nullableStringAdapter.toJson(writer, value_.issuedAt)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the built string: 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("APICAccessToken")
        append(')')
    }
}
