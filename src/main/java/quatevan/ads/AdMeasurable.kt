package quatevan.ads

/**
 * Implementations pass each method name with its handler to onHandler.
 */
interface AdMeasurable {

  fun <T> registerHandler(onHandler: (method: String, handler: ((arg: T) -> Unit)) -> Unit)

  fun <T, R> registerHandlerWithArgs(
    onHandler: (method: String, handler: ((arg1: T, arg2: R) -> Unit)) -> Unit)
}
