package util

import app.util3.VersionComparator

/** Checks a version saved with a refusal against the version a campaign asks about again from. */
object VersionChecker {

    /** True when nothing was saved, or the saved version is older than [requiredVersion]. */
    @JvmStatic
    fun isVersionSupported(requiredVersion: String, savedVersion: String): Boolean =
        savedVersion.isBlank() || VersionComparator.compare(savedVersion, requiredVersion) < 0
}
