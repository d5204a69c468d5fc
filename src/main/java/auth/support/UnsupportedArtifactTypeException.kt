package auth.support

/**
 * The specified artifact types are unsupported.
 */
class UnsupportedArtifactTypeException(
    private val unsupportedTypes: Set<String>,
    cause: Throwable? = null,
) : ArtifactException("Unsupported artifact types: $unsupportedTypes",cause)
