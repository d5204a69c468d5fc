/*
 * Turns a Date into a string and back. It uses the per-thread UTC formatter from
 * formatThreadLocal.
 */
package app.util

import java.util.Date

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("DateSerializer", PrimitiveKind.STRING)

    /**
     * Each thread reads its own DateFormat instance, because SimpleDateFormat is not thread-safe.
     */
    private val formatter
        get() = formatThreadLocal.get()
            ?: error("Cannot acquire date formatter")


    override fun deserialize(decoder: Decoder) = formatter
        .parse(decoder.decodeString())
        ?: throw SerializationException("Date format not recognized: [${decoder.decodeString()}]")


    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(formatter.format(value))
    }
}
