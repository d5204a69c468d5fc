package quatevan.ads

/**
 * Attach and detach contract for an AdTarget; attach returns a Boolean result.
 */
internal interface TargetLifecycle<T> {
    fun attach(target: AdTarget): Boolean
    fun detach(target: AdTarget)
}
