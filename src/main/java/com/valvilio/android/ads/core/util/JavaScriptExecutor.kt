package com.valvilio.android.ads.core.util

import android.webkit.WebView
import java.io.StringWriter

/**
 * Builder class to build the JavaScript we want to execute.
 */
class JavaScriptExecutor(private val webView: WebView, private val initialSize: Int = 0) {

    /**
     * This builds a new string on each call, so its cost grows with the length of the buffer.
     */
    fun StringWriter.size(): Int = toString().length

    /**
     * A size of 0 means no capacity hint, so the default StringWriter constructor is used.
     */
    private val writer = if (initialSize == 0) {
        StringWriter()
    } else {
        StringWriter(initialSize)
    }

    /**
     * Append a string into this builder.
     *
     * @param stg is the string you want to append to the builder.
     * @return this [JavaScriptExecutor] builder object for chaining calls
     */
    infix fun append(stg: String): JavaScriptExecutor {
        writer.write(stg)
        return this
    }

    /**
     * Executes the final JavaScript string
     */
    fun execute() {
        val js = toString()
        // An empty buffer is skipped, so calling execute() with nothing appended never reaches the
        // WebView.
        if (js.isNotEmpty()) {
            webView.executeJavaScript(js)
        }
    }

    /**
     * Do what it says; simply returns the javascript that's currently being built
     * in this builder object as a [String]
     */
    override fun toString() = writer.toString()
}
