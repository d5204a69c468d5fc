/*
 * Three cases: platform fragments, androidx fragments, or no supported fragment library.
 */
package quatevan.ads

internal enum class FragmentLibraryType {
    NORMAL,
    ANDROIDX,
    NOT_SUPPORTED
}
