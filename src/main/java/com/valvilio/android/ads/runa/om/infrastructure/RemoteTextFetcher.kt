/*
 * Downloads a URL's body as text on the IO dispatcher through a Firebase Performance instrumented
 * connection, returning null instead of throwing on failure.
 */
package com.valvilio.android.ads.runa.om.infrastructure

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.android.ads.core.logging.Logger

import java.net.HttpURLConnection
import java.net.URL

internal class RemoteTextFetcher {
    internal companion object {
        // Returns the response body, or null on a non-200 response or any error
        suspend fun fetchText(url: URL): String? {
            return withContext(Dispatchers.IO) {
                // This runs outside the try, so a failure in openConnection or in the cast reaches
                // the caller instead of producing null.
                val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                try {
                    // Connect and each read are limited to 3000 ms.
                    conn.connectTimeout = 3000
                    conn.readTimeout = 3000
                    conn.requestMethod = "GET"
                    conn.connect()
                    val code = conn.responseCode
                    if (code != HttpURLConnection.HTTP_OK) {
                        return@withContext null
                    }
                    conn.inputStream.bufferedReader().use {
                        it.readText()
                    }
                } catch (e: Exception) {
                    Logger.e(e.toString())
                    null
                } finally {
                    // Runs on every path, including the early null return.
                    conn.disconnect()
                }
            }
        }
    }
}
