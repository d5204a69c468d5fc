/*
 * Success and Failure are the only subclasses, so a when over an Outcome can be exhaustive.
 */
package app.resource

/**
 * The result of one attempt: a value or the throwable that ended it.
 */
sealed class Outcome<out T> {
    class Success<out T>(val value: T) : Outcome<T>()

    class Failure(val exception: Throwable) : Outcome<Nothing>()
}
