/*
 * Reads header lines until the first empty one and collects them into okhttp Headers.
 */
package net.selrelio

import okio.BufferedSource

import okhttp3.Headers

class HeadersReader(private val source: BufferedSource) {

    /**
     * All lines share this budget, and each line's length is subtracted from it. The strict read
     * throws when no newline falls within the remaining budget.
     */
    private var remaining: Long = 256L * 1024L

    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.length == 0) {
                return headers.build()
            }

            headers.add(line)
        }
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(remaining)
        remaining -= line.length
        return line
    }

    companion object
}
