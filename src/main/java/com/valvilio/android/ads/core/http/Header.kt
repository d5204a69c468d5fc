package com.valvilio.android.ads.core.http

import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

/**
 * HTTP header fields stored as alternating keys and values. Field names are case-insensitive.
 * */
class Header(builder: Builder) {
    /**
     * The array holds keys at even indexes and values at the following odd index.
     */
    val keysAndValues = builder.keysAndValues.toTypedArray()

    operator fun get(key: String): String? =
        kotlin.run { get(keysAndValues, key) }

    fun key(index: Int) = keysAndValues[index * 2]

    fun keys(): Set<String> {
        // The case-insensitive set keeps one spelling per name, the first one met.
        val result: MutableSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            result.add(key(i))
        }
        return Collections.unmodifiableSet(result)
    }

    /**
     * The new builder gets a copy of the pairs, so changes to it do not affect this header.
     */
    fun newBuilder() = Builder().apply { Collections.addAll(keysAndValues, *this@Header.keysAndValues) }

    /** Returns the number of field lines. */
    fun size() = keysAndValues.size / 2

    /**
     * Returns all values for the field named [key], or an empty list if no such field is
     * present. Field names are case-insensitive.
     */
    fun values(key: String): List<String> {
        // The list is created only when a match is found, so absent fields return a shared empty
        // list.
        var result: MutableList<String>? = null
        for (i in 0 until size()) {
            if (key.equals(key(i), ignoreCase = true)) {
                if (result == null) result = mutableListOf()
                result.add(value(i))
            }
        }
        return if (result == null) {
            listOf()
        } else {
            Collections.unmodifiableList(result)
        }
    }

    fun value(index: Int) = keysAndValues[index * 2 + 1]

    fun toMap(): Map<String, String> {
        val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            // Lowercasing the key and reusing values() means repeated fields collapse to one
            // entry; for "A: 1" and "a: 2" the map holds "a" -> "1; 2".
            val key = key(index = i).lowercase(Locale.US)
            val value = StringBuilder()
            val values = values(key)
            for (i1 in values.indices) {
                value.append(values[i1])
                if (i1 != values.size - 1) {
                    value.append("; ")
                }
            }
            // A field whose values are all empty maps to an empty string.
            var valueResult = ""
            if (value.isNotEmpty()) {
                valueResult = value.toString()
            }
            // Repeated keys overwrite the entry with the same joined string, so the result does
            // not depend on how many times a key occurs.
            headers[key] = valueResult
        }
        return headers
    }

    /**
     * Keys are lowercased and grouped case-insensitively; values keep the order in which they were
     * added.
     */
    fun toMultimap(): Map<String, List<String>> {
        val result = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size()) {
            val key = key(index = i).lowercase(Locale.US)
            var values = result[key]
            if (values == null) {
                values = ArrayList(2)
                result[key] = values
            }
            values.add(element = value(i))
        }
        return result
    }

    /**
     * Collects header fields; keys and values are validated when added or set.
     * */
    class Builder {
        val keysAndValues = ArrayList<String>()

        /**
         * Add a header entry with [key] equal [value]. A null [value] is ignored.
         * */
        fun add(key: String, value: String?): Builder = apply {
            value?.let {
                checkKeyAndValue(key = key, value = it)
                addStack(key = key, value = it)
            }
        }

        /**
         * Add header entries from [map]
         * */
        fun add(map: Map<String, String>): Builder =
            apply { map.forEach { add(key = it.key, value = it.value) } }

        /**
         * HTTP technical like header names can contain only ASCII.
         */
        private fun checkKeyAndValue(key: String, value: String) {
            if (key.isEmpty()) {
                throw IllegalArgumentException("key is empty")
            } else {
                for (i in 0 until key.length) {
                    val c = key.toCharArray()[i]

                    // Header names reject control characters, space and anything at or above 127.
                    if (c.toInt() <= 32 || c.toInt() >= 127) {
                        throw IllegalArgumentException(
                            format("Unexpected char %#04x at %d in header name: %s", c.toInt(), i, key)
                        )
                    }
                }
                for (j in 0 until value.length) {
                    val c = value.toCharArray()[j]
                    // Values accept tab but no other control characters, nor anything at or above
                    // 127.
                    if (c.toInt() <= 31 && c != '\t' || c.toInt() >= 127) {
                        throw IllegalArgumentException(
                            format("Unexpected char %#04x at %d in %s value: %s", c.toInt(), j, key, value)
                        )
                    }
                }
            }
        }

        /**
         * Returns true if a [key] header field exists. If there is no defined value, then the method return
         * false
         * */
        fun contain(key: String) = get(key = key) != null

        /**
         * Returns the last value of field [key] if there is any
         * */
        fun get(key: String): String? {
            // Scanning backwards from the last key returns the most recently added value when a
            // field repeats.
            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(other = keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
            }
            return null
        }

        /**
         * Replaces all fields [key] with a single [value]. A null [value] is ignored.
         * */
        operator fun set(key: String, value: String?): Builder = apply {
            value?.let {
                checkKeyAndValue(key = key, value = it)
                // Every existing field with this key is removed before the new pair is appended.
                remove(key = key)
                addStack(key = key, value = it)
            }
        }

        fun build() = Header(this)

        /**
         * Counts list entries, which is twice the number of fields.
         */
        fun size() = keysAndValues.size

        private fun addStack(key: String, value: String) = apply {
            keysAndValues.add(key)
            // Values are stored trimmed, after validation ran on the untrimmed text.
            keysAndValues.add(value.trim())
        }

        /**
         * Remove field [key] if exists
         * */
        fun remove(key: String) {
            // The size guard skips an empty or odd-length list; walking backwards by pairs keeps
            // the indexes of pairs not yet visited valid after each removal.
            if (keysAndValues.size - 2 >= 0 && keysAndValues.size % 2 == 0) {
                for (i in keysAndValues.size - 2 downTo 0 step 2) {
                    if (key.equals(other = keysAndValues[i], ignoreCase = true)) {
                        // Removing at the same index twice drops the key and then its value, which
                        // has shifted into that slot.
                        keysAndValues.removeAt(index = i)
                        keysAndValues.removeAt(index = i)
                    }
                }
            }
        }

        /**
         * Formats with [Locale.US].
         * */
        private fun format(format: String, vararg args: Any?) = String.format(Locale.US, format, *args)
    }

    companion object {
        private operator fun get(keysAndValues: Array<String>, key: String): String? {
            // Returns the last value for the key, matching case-insensitively, or null if none.
            for (i in keysAndValues.size - 2 downTo 0 step 2) {
                if (key.equals(other = keysAndValues[i], ignoreCase = true)) {
                    return keysAndValues[i + 1]
                }
            }
            return null
        }
    }
}
