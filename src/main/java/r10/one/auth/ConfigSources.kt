package r10.one.auth

/**
 * Wraps this [OpenIdConfiguration] instance as a [ConfigSource.Wrapped].
 *
 * This allows an already available configuration to be used
 * where a [ConfigSource] is required.
 */
fun OpenIdConfiguration.wrap(): ConfigSource.Wrapped {
    // The wrapper keeps this instance, so later loads return this very object.
    return ConfigSource.Wrapped(this)
}

/**
 * Converts this [String] (interpreted as a base URL) into a [ConfigSource.WrappedFromUrl].
 *
 * The resulting source loads the configuration of the provider
 * at this base URL via [OpenIdConfiguration.fetch].
 */
fun String.fromUrl(): ConfigSource.WrappedFromUrl {
    // No request is made here; the fetch happens only when the source is loaded.
    return ConfigSource.WrappedFromUrl(this)
}
