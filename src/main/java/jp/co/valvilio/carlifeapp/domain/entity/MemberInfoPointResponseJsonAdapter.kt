/*
 * Converts MemberInfoPointResponse to and from JSON objects with six nullable integer keys.
 * fromJson matches each key against a fixed name table and reads its value through one shared Int?
 * adapter. It clears that key's bit in a mask. When all six keys appeared, it calls the primary
 * constructor. Otherwise it calls Kotlin's default-argument constructor through reflection,
 * passing the mask so absent properties take their defaults, and caches that constructor in
 * constructorRef. toJson writes the six properties back under the same names.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [MemberInfoPointResponse]. Each bit of the mask marks a property
 * that was absent from the JSON and therefore takes its default value.
 */
@Suppress("unused", "DEPRECATION")
class MemberInfoPointResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberInfoPointResponse>() {
    /**
     * Name order fixes the indexes selectName returns, from 0 for fixedPoint to 5 for futurePoint,
     * so reordering names means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fixedPoint",
            "temporaryPoint",
            "limitedPoint",
            "rank",
            "cash",
            "futurePoint")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "fixedPoint")

    /**
     * Set on the first parse that lacks a key; concurrent first calls may each do the lookup, and
     * the volatile write makes a stored constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MemberInfoPointResponse>? = null

    override fun fromJson(reader: JsonReader): MemberInfoPointResponse {
        var fixedPoint: Int? = null
        var temporaryPoint: Int? = null
        var limitedPoint: Int? = null
        var rank: Int? = null
        var cash: Int? = null
        var futurePoint: Int? = null
        // Starts with every bit set; bits 0 to 5 are cleared as their keys are read, so a bit
        // still set marks an absent property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fixedPoint = nullableIntAdapter.fromJson(reader)
                    // A duplicate key overwrites the earlier value, and clearing an already
                    // cleared bit changes nothing.
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    temporaryPoint = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    limitedPoint = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    cash = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }

                5 -> {
                    futurePoint = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every key was present; JSON with only
        // fixedPoint and rank leaves -1 and not 1 and not 8 = -10, which takes the reflective
        // path.
        if (mask0 == -64) {
            return MemberInfoPointResponse(fixedPoint = fixedPoint,
                    temporaryPoint = temporaryPoint,
                    limitedPoint = limitedPoint,
                    rank = rank,
                    cash = cash,
                    futurePoint = futurePoint)
        } else {
            // Six Int? parameters, then the Int mask, then the marker type, matching Kotlin's
            // default-argument constructor; changing the class's properties means changing this
            // list.
            val localConstructor = constructorRef ?: MemberInfoPointResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            // The trailing null fills the marker parameter; every default here is null, so absent
            // fields end up null on either path.
            return localConstructor.newInstance(fixedPoint,
                temporaryPoint,
                limitedPoint,
                rank,
                cash,
                futurePoint,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MemberInfoPointResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fixedPoint")
        nullableIntAdapter.toJson(writer, value_.fixedPoint)
        writer.name("temporaryPoint")
        nullableIntAdapter.toJson(writer, value_.temporaryPoint)
        writer.name("limitedPoint")
        nullableIntAdapter.toJson(writer, value_.limitedPoint)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("cash")
        nullableIntAdapter.toJson(writer, value_.cash)
        writer.name("futurePoint")
        nullableIntAdapter.toJson(writer, value_.futurePoint)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MemberInfoPointResponse").append(')')
    }
}
