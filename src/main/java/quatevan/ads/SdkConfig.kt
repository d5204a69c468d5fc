/*
 * Two process-wide mutable flags that every caller shares through one object.
 */
package quatevan.ads

/**
 * SDK-wide switches: [sdkEnabled] turns open measurement on, [isTest] selects the test partner.
 */
internal object SdkConfig {
    var sdkEnabled: Boolean = true
    var isTest: Boolean = false
}
