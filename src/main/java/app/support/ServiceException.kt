/*
 * Base exception for service failures, carrying a message and an optional cause.
 */
package app.support

open class ServiceException(message: String, cause: Throwable? = null) : Exception(message, cause)
