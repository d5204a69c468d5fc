/*
 * Writes a request body string to an HttpURLConnection's output stream, in a form that can be
 * passed around as a plain function. The writer uses the default charset and is closed even when
 * writing fails. Only an IOException from close is swallowed.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.util.Logger

import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection

internal class RequestBodyWriter(private val connection: HttpURLConnection) : (String) -> Unit {

    fun writeBody(body: String) {

        var outputStreamWriter: OutputStreamWriter? = null
        try {
            val outputStream = connection.outputStream
            outputStreamWriter = OutputStreamWriter(outputStream)

            Logger.d("Request body : ${body}")

            outputStreamWriter.write(body)
        } finally {
            outputStreamWriter?.run {
                try {
                    close()
                } catch (ignore: IOException) {
                }
            }
        }
    }

    override fun invoke(body: String) = writeBody(body)
}
