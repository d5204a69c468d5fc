/*
 * Declares what an ad spot reports: load state, spot id and expiry.
 */
package quatevan.ads

interface AdEventSink {
    fun isLoaded(): Boolean
    fun getSpotId(): String
    fun isExpired(): Boolean
}
