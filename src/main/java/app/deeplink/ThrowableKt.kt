/*
 * Throwables that are not Exceptions become a new, empty Exception.
 */
package app.deeplink

internal fun Throwable.toException(): Exception {
  return this as? Exception ?: Exception()
}
