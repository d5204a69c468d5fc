package build

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.TimeZone

/** When this build of the app was made, shown with the version on the splash and other screens. */
object BuildInfo {
    // The build writes its time (UTC) into build-info.properties next to this class; without it,
    // the time the class files were written, which only a JVM can tell (on Android the class has
    // no code source).
    @JvmField
    val buildTime: Date = BuildInfo::class.java.getResourceAsStream("build-info.properties")
        ?.use { Properties().apply { load(it) }.getProperty("buildTime") }
        ?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it, ParsePosition(0)) }
        ?: Date(BuildInfo::class.java.protectionDomain?.codeSource?.location?.let {
        java.io.File(it.toURI()).lastModified()
    } ?: 0L)

    val date: Date get() = buildTime
}
