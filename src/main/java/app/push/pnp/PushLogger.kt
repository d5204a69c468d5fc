/*
 * A logger whose enabled state is read once, at construction, from the shared debug flag. Because
 * of that, setDebug affects only loggers created after it is called.
 */
package app.push.pnp

import logging.BaseLogger

internal class PushLogger(tag: String) : BaseLogger(tag) {

    init {
        setEnabled(LoggerConfig.debugEnabled)
    }

    internal companion object LoggerConfig {
        private var debugEnabled = false
        internal fun setDebug(debugEnabled: Boolean) {
            this.debugEnabled = debugEnabled
        }
    }
}
