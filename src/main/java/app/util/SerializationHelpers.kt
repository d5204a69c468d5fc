/*
 * Provides a per-thread UTC date formatter and shortcut decoding helpers that use the shared
 * lenient JsonFormat.
 */
package app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Each thread lazily gets its own formatter, which writes dates such as 2024-01-02T03:04:05Z; the
 * Z is a literal character and the time zone is UTC.
 */
val formatThreadLocal = object : ThreadLocal<DateFormat>() {
    override fun initialValue() =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.forLanguageTag("en-US-x-lvariant-POSIX"))
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
}

/** Runs [block], yielding null when it fails on a missing or null element. */
fun <T> JsonObject.decodeOrNull(block: (JsonObject) -> T): T? = try {
    // Only these two exception types become null, and any other failure inside the block
    // propagates.
    block(this)
} catch (e: NoSuchElementException) {
    null
} catch (e: NullPointerException) {
    null
}

/**
 * Both decode helpers go through JsonFormat.json, so unknown keys are ignored.
 */
fun <T> DeserializationStrategy<T>.decodeFromString(s: String) =
    JsonFormat.json.decodeFromString(this, s)

fun <T> DeserializationStrategy<T>.decodeFromElement(e: JsonElement) =
    JsonFormat.json.decodeFromJsonElement(this, e)
