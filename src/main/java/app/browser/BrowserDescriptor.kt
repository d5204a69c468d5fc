/*
 * Immutable record of a browser's package name, version name and Custom Tabs support.
 */
package app.browser

data class BrowserDescriptor internal constructor(
    val packageName: String,
    val version: String,
    val useCustomTab: Boolean
)
