/*
 * Reads the last-modified time of the file that holds this class, once, when the object is
 * initialized.
 */
package build

import java.util.Date

/** When this build of the app was made, shown with the version on the splash and other screens. */
object BuildInfo {
    /**
     * If there is no protection domain or code source, the value is Date(0).
     */
    @JvmField
    val buildTime: Date = Date(BuildInfo::class.java.protectionDomain?.codeSource?.location?.let {
        java.io.File(it.toURI()).lastModified()
    } ?: 0L)

    val date: Date get() = buildTime
}
