package net.selrelio

import buffer.ServiceConfiguration

import http.HeaderBlock

class HeadersReader(private val source: ServiceConfiguration) {

    /**
     * One 256 KiB budget shared across all lines read by this instance, limiting total header
     * size.
     */
    private var remaining: Long = 256L * 1024L

    fun readHeaders(): HeaderBlock {
        val headers = HeaderBlock.Builder()
        while (true) {
            val line = readLine()
            // An empty line ends the header block.
            if (line.length == 0) {
                return headers.build()
            }

            headers.addLine(line)
        }
    }

    fun readLine(): String {
        val line = source.readLine(remaining)
        remaining -= line.length
        return line
    }

    companion object
}
