/*
 * Compares version strings as numbers, part by part, and checks through the package manager
 * whether a package is installed.
 */
package app.util3

/** Compares dotted version names ("3.2.6") part by part as numbers; a missing part counts as 0. */
object VersionComparator {

    /** Returns a negative number, zero or a positive number as [a] is older than, equal to or newer than [b]. */
    @JvmStatic
    fun compare(a: String, b: String): Int {
        // A part that is not a number becomes 0, so "3.2b" reads as [3, 0] and a blank string
        // reads as [0].
        val left = a.trim().split(".").map { it.trim().toIntOrNull() ?: 0 }
        val right = b.trim().split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            // Returns the first non-zero difference itself rather than -1 or 1: "3.2.6" against
            // "3.10" gives 2 - 10 = -8.
            val diff = left.getOrElse(i) { 0 } - right.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }

    /** True when [latestVersion] is [savedVersion] or newer; a blank saved version counts as 0, so it holds. */
    @JvmStatic
    fun isCurrentOrAfter(latestVersion: String, savedVersion: String): Boolean =
        compare(latestVersion, savedVersion) >= 0

    /** Whether the app with the package name is installed on the device. */
    @JvmStatic
    fun isAppInstalled(context: android.content.Context, packageName: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess
}
