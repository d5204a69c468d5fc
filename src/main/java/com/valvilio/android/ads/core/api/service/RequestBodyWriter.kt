/*
 * Exposes a connection's request-body writing as a one-argument function: it logs the body, then
 * writes it to the output stream.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.logging.Logger
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection

internal class RequestBodyWriter(private val connection: HttpURLConnection) :
    Function1<String, Unit> {
    private fun writeBody(body: String) {
        val writer =
            OutputStreamWriter(connection.outputStream)
        try {
            Logger.d("Request body : $body")
            writer.write(body)
        } finally {
            // The writer is closed even if the write throws, and a close failure is swallowed so
            // it cannot hide an earlier write error.
            try {
                writer.close()
            } catch (e: IOException) {
                // ignore inner close error.
            }
        }
    }

    override fun invoke(p1: String) {
        writeBody(p1)
    }
}
