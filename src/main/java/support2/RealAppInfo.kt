/*
 * Implements DeviceIdProvider as a value that pairs the package name with the version name from
 * PackageManager. equals, hashCode and toString all use both fields. The Context constructor fills
 * both from the app running the code.
 */
package support2

import android.content.Context
import android.content.pm.PackageManager
import analytics.core.Logger

/**
 * App info built from the package name and version name of the app calling this library.
 */
internal class RealAppInfo(
        val name: String,
        override val version: String?
) : DeviceIdProvider() {

    /**
     * Reads the package name and its version from the same context, so they describe one app.
     */
    internal constructor(context: Context) : this(context.packageName, loadVersion(context))

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RealAppInfo) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (version != other.version) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses a multiplier of 31, and a null version contributes 0. This matches equals, which
        // treats two null versions as equal.
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "RealAppInfo(name=$name, version=$version)"
    }

    companion object {

        private fun loadVersion(context: Context): String? =
                try {
                    val packageName = context.packageName
                    val packageManager = context.packageManager
                    @Suppress(
                            "DEPRECATION"
                    ) val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    // versionName can itself be null, and it is passed through unchanged.
                    packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger().warnThrowable(e, "Failed to load current app version")
                    null
                }
    }
}
