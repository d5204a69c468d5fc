/*
 * ServiceException subtype for a service that cannot be reached.
 */
package app.support

class ServiceUnavailableException(message: String, cause: Throwable?) : ServiceException(message, cause)
