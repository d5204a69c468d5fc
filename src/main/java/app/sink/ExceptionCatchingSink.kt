/*
 * Wraps a sink so that IOExceptions from the delegate go to a callback instead of being thrown.
 * The first failure in I, flush or close sets the shared failed flag, so onException runs once and
 * every later call does nothing.
 */
package app.sink

import okio.Sink
import okio.Buffer
import okio.ForwardingSink
import java.io.IOException

/**
 * Reports the first IOException to [onException] and silently discards all later operations.
 */
open class ExceptionCatchingSink(delegate: Sink, private val onException: (IOException) -> Unit) :
    ForwardingSink(delegate) {
    private var failed = false
    override fun I(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping still consumes the bytes, so the caller's buffer drains as if they had been
            // written.
            source.skip(byteCount)
            return
        }
        try {
            super.I(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
