/*
 * Hands a logger name to b_2.j and returns the resulting ErrorLogger.
 */
package app.log

import logging.ErrorLogger
import Ed.b_2

object LoggerFactory {
    fun getLogger2(name: String): ErrorLogger {
        return b_2.j(name)
    }
}
