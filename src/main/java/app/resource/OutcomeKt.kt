package app.resource

import app.resource.Outcome.Failure
import app.resource.Outcome.Success

/**
 * Wraps the given throwable into a failed outcome.
 */
@Suppress("UNCHECKED_CAST")
private fun toFailure(e: Throwable): Outcome<Any?> {
    return Failure(e)
}

/**
 * Wraps the given value into a successful outcome.
 */
@Suppress("UNCHECKED_CAST")
private fun toSuccess(result: Any?): Outcome<Any?> =
    Success(result)

/**
 * The result may be null, so a Success does not guarantee a non-null value.
 */
fun success(result: Any?): Outcome<Any?> = toSuccess(result)
fun failure(e: Throwable): Outcome<Any?> = toFailure(e)


    /**
     * A Success holding null and a Failure both give null here, so the two cannot be told apart.
     */
    fun Outcome<*>.getOrNull(): Any? = when (this) {
        is Success<*> -> value
        is Failure -> null
    }
fun Outcome<*>.getOrThrow(): Any? = when (this) {
        is Success<*> -> value
        is Failure -> throw exception
    }
