/*
 * Checks the build tags first and then each listed directory in turn, stopping at the first hit.
 */
package root

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Tells whether the device is rooted: a build signed with test keys, or an `su` binary in one of
 * the usual places.
 */
class RootDetector(private val context: Context) {

    fun isRooted(): Boolean = isTestKeysBuild() || hasSuBinary()

    /**
     * A null tag string counts as not signed with test keys.
     */
    private fun isTestKeysBuild(): Boolean = Build.TAGS?.contains("test-keys") == true

    /**
     * Only tests whether a file named su exists in each directory.
     */
    private fun hasSuBinary(): Boolean = SU_PATHS.any { File(it, "su").exists() }

    private companion object {
        val SU_PATHS = listOf(
            "/system/bin",
            "/system/xbin",
            "/sbin",
            "/system/sd/xbin",
            "/system/bin/failsafe",
            "/data/local/xbin",
            "/data/local/bin",
            "/data/local",
            "/su/bin",
        )
    }
}
