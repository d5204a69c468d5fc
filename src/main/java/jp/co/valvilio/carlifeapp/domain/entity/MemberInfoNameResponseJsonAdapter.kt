/*
 * Converts MemberInfoNameResponse to and from a JSON object with nine keys, sharing one String
 * adapter and one Int adapter from Moshi. fromJson accepts keys in any order and clears one mask
 * bit per key seen. It builds the object directly when every key appeared, or through the cached
 * Kotlin defaults constructor when some key was absent. toJson writes all nine keys back in
 * declaration order.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class MemberInfoNameResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MemberInfoNameResponse>() {
    /**
     * Indices 0 to 8 follow this order and must stay aligned with the when branches and the bits
     * 0x1 to 0x100 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstName",
            "lastName",
            "firstNameKataKana",
            "lastNameKataKana",
            "gender",
            "birthDay",
            "nickName",
            "prefectureCode",
            "prefectureName",
        )

    /**
     * One adapter serves all eight String properties; only gender uses the Int adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "firstName",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "gender",
    )

    @Volatile
    private var constructorRef: Constructor<MemberInfoNameResponse>? = null

    override fun fromJson(reader: JsonReader): MemberInfoNameResponse {
        reader.beginObject()

        // Each property read clears its bit; bits still set are filled with defaults.
        var mask = -1

        var firstName: String? = null
        var lastName: String? = null
        var firstNameKataKana: String? = null
        var lastNameKataKana: String? = null
        var gender: Int? = null
        var birthDay: String? = null
        var nickName: String? = null
        var prefectureCode: String? = null
        var prefectureName: String? = null

        // Each loop turn consumes one name and its value; a duplicate key overwrites the earlier
        // value and clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    firstNameKataKana = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    lastNameKataKana = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                // A JSON null here still clears bit 0x10, so the property is set to null
                // explicitly rather than defaulted.
                4 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    birthDay = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    prefectureCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                // Bit 0x100 is the ninth and highest; together the nine bits cover 0x1FF.
                8 -> {
                    prefectureName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }

        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for the caller.
        reader.endObject()

        // -512 is -1 with the low nine bits 0x1FF cleared, meaning every key appeared. Example:
        // JSON without gender leaves mask at -512 plus 0x10, that is -496, so the defaults path
        // runs.
        val iRes: MemberInfoNameResponse = if (mask == -512) {
            MemberInfoNameResponse(
                firstName = firstName,
                lastName = lastName,
                firstNameKataKana = firstNameKataKana,
                lastNameKataKana = lastNameKataKana,
                gender = gender,
                birthDay = birthDay,
                nickName = nickName,
                prefectureCode = prefectureCode,
                prefectureName = prefectureName,
            )
        } else {
            // The parameter types must match the declared property order exactly, followed by the
            // Int mask and the marker, or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")

            val thisConstructorRef: Constructor<MemberInfoNameResponse> =
                this@MemberInfoNameResponseJsonAdapter.constructorRef
                    ?: MemberInfoNameResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this@MemberInfoNameResponseJsonAdapter.constructorRef = it }

            // Every default here is null, so a missing key and an explicit JSON null give the same
            // property value; the mask only decides which constructor path is taken.
            thisConstructorRef.newInstance(
                firstName,
                lastName,
                firstNameKataKana,
                lastNameKataKana,
                gender,
                birthDay,
                nickName,
                prefectureCode,
                prefectureName,
                mask,
                null,
            )
        }

        return iRes
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MemberInfoNameResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // All nine keys are written in fixed order, with the same names fromJson accepts, so
        // fromJson can read this output back into the same values.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("firstNameKataKana")
        nullableStringAdapter.toJson(writer, value_.firstNameKataKana)

        writer.name("lastNameKataKana")
        nullableStringAdapter.toJson(writer, value_.lastNameKataKana)

        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)

        writer.name("birthDay")
        nullableStringAdapter.toJson(writer, value_.birthDay)

        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)

        writer.name("prefectureCode")
        nullableStringAdapter.toJson(writer, value_.prefectureCode)

        writer.name("prefectureName")
        nullableStringAdapter.toJson(writer, value_.prefectureName)

        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 for the prefix, 22 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MemberInfoNameResponse").append(')')
    }
}
