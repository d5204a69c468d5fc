/*
 * Stores header fields as one flat array of alternating names and values. The mutable Builder
 * creates and edits that array, and build freezes a copy into an immutable Header. Builder checks
 * characters on add and set and trims values; set first removes every earlier entry for the name.
 * Name lookups ignore case: get returns the last matching entry, while values, toMap and
 * toMultimap gather every value for a name in insertion order. newBuilder copies the pairs into a
 * fresh Builder so they can be edited again.
 */
package com.valvilio.gap.ads.client.http

import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

/**
 * Field i keeps its name at slot i*2 and its value at slot i*2+1.
 */
class Header private constructor(private val keysAndValues: Array<String>) {

    /**
     * toTypedArray makes a new array, so later changes to the builder don't reach this Header.
     */
    constructor(builder: Builder) : this(builder.keysAndValues.toTypedArray())

    operator fun get(key: String): String? {
        return get(keysAndValues, key)
    }

    fun key(index: Int): String {
        return keysAndValues[index * 2]
    }

    fun keys(): Set<String> {
        // Names that differ only in case collapse into one entry, and the spelling added first is
        // kept; Accept followed by accept yields just Accept.
        val result = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            result.add(key(i))
        }
        return Collections.unmodifiableSet(result)
    }

    fun newBuilder(): Builder {
        val result = Builder()
        result.keysAndValues.addAll(keysAndValues)
        return result
    }

    fun size(): Int {
        // Two slots per field, so 6 strings make 3 fields.
        return keysAndValues.size / 2
    }

    /** Returns a map from lowercased field name to all its values joined with "; ".  */
    fun toMap(): Map<String, String> {
        val result = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            val field = key(i)
            val value = field.lowercase(Locale.US)
            val sb = StringBuilder()
            // Gathers every entry with that name, ignoring case; Accept: a and accept: b give the
            // key accept the value "a; b". When a name repeats, the same joined string is written
            // to the same key again.
            val toAddResult = values(value)
            for (it in toAddResult.indices) {
                sb.append(toAddResult[it])
                if (it != toAddResult.size - 1) {
                    sb.append("; ")
                }
            }
            var retVal = sb.toString()
            if (retVal.isEmpty()) {
                retVal = ""
            }
            result[value] = retVal
        }
        return result
    }

    /** Returns a multimap from field name to a list of values for that field.  */
    fun toMultimap(): Map<String, MutableList<String>> {
        val result = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            val field = key(i).lowercase(Locale.US)

            // A name's list is created the first time the name appears and then collects its
            // values in order.
            var value = result[field]
            if (value == null) {
                value = ArrayList(2)
                result[field] = value
            }

            value.add(value(i))
        }
        return result
    }

    fun value(index: Int): String {
        return keysAndValues[index * 2 + 1]
    }

    fun values(key: String): List<String> {
        // The list is allocated only on the first match; with no match an empty list is returned.
        var result: MutableList<String>? = null
        for (i in 0 until size()) {
            if (key.equals(key(i), ignoreCase = true)) {
                if (result == null) {
                    result = ArrayList<String>()
                }
                result.add(value(i))
            }
        }
        return if (result != null) Collections.unmodifiableList(result) else emptyList<String>()
    }

    class Builder {
        /**
         * Alternating name and value strings; this list is public, so the even length holds only
         * while it is changed through Builder methods.
         */
        val keysAndValues = ArrayList<String>()

        fun add(key: String, value: String?): Builder {
            // A null value is ignored and nothing is added.
            value?.let {
                checkKeyAndValue(key, it)
                addStack(
                    key = key,
                    value = it
                )
            }
            return this
        }

        fun add(map: Map<String, String>): Builder {
            // Each entry is checked on its own, so an invalid entry throws after the entries
            // before it have already been added.
            map.forEach { add(key = it.key, value = it.value) }
            return this
        }

        private fun addStack(key: String, value: String): Builder {
            keysAndValues.add(key)
            // Only the value is trimmed; the name is stored exactly as given.
            keysAndValues.add(value.trim())
            return this
        }

        private fun checkKeyAndValue(key: String, value: String) {
            if (key.isEmpty()) throw IllegalArgumentException("key is empty")
            for (i in key.indices) {
                val c = key[i]
                // Names may not contain space, control characters, DEL or any non-ASCII character.
                if (c.code <= 0x20 || c.code >= 0x7f) {
                    throw IllegalArgumentException(
                        format(
                            "Unexpected char %#04x at %d in header name: %s",
                            c.code,
                            i,
                            key
                        )
                    )
                }
            }
            for (i in value.indices) {
                val c = value[i]
                // Values may contain tab and space, but other control characters, DEL and
                // non-ASCII characters are rejected.
                if (c.code <= 0x1f && c != '\t' || c.code >= 0x7f) {
                    throw IllegalArgumentException(
                        format(
                            "Unexpected char %#04x at %d in %s value: %s",
                            c.code,
                            i,
                            key,
                            value
                        )
                    )
                }
            }
        }

        private fun format(format: String, vararg args: Any): String {
            return String.format(Locale.US, format, *args)
        }

        fun build(): Header = Header(builder = this)

        fun contain(key: String): Boolean {
            return get(key) != null
        }

        operator fun get(key: String): String? {
            // Copies the list into an array on every call and uses the same last-match lookup as
            // Header.
            return get(keysAndValues.toTypedArray(), key)
        }

        fun remove(key: String) {
            // Does nothing if the list has fewer than two strings or an odd length.
            if (keysAndValues.lastIndex < 1 || keysAndValues.size % 2 != 0) return

            // Walk key slots from the end so removals don't shift unvisited entries
            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    keysAndValues.removeAt(i)
                    // The second removal takes the value, which moved into slot i after its name
                    // was removed.
                    keysAndValues.removeAt(i)
                }
            }
        }

        fun set(key: String, value: String?): Builder {
            value?.let {
                checkKeyAndValue(
                    key = key,
                    value = it
                )
                // Checking happens before removal, so an invalid value throws and leaves the
                // existing entries intact.
                remove(key = key)
                addStack(
                    key = key,
                    value = it
                )
            }
            return this
        }

        /**
         * Counts strings, not fields: two pairs give 4, while Header.size gives 2.
         */
        fun size(): Int = keysAndValues.size
    }

    companion object {
        private fun get(keysAndValues: Array<String>, key: String): String? {
            // Scanning back from the last name slot finds the newest match first; after
            // add("X","1") and add("x","2"), get("X") returns "2".
            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
            }
            return null
        }
    }
}
