/*
 * Normalizes each path so that Files.walk results can be mapped to cleaned paths.
 */
package app.deeplink

import java.nio.file.Path

/**
Custom [Path] normalizer.
*/
class PathNormalizer : (Path) -> Path {
    override fun invoke(p1: Path) = p1.normalize()

    companion object {
        val NORMALIZER = PathNormalizer()
    }
}
