/*
 * Enum without fields; callers compare its entries or use their names.
 */
package quatevan.ads

/**
 * The connection state sent with a bid request: only Wi-Fi counts as active.
 */
enum class ConnectionType {
    NETWORK_UNAVAILABLE,
    NETWORK_ACTIVE
}
