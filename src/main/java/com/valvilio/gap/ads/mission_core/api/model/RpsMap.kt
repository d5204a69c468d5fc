/*
 * add puts the pair and returns this same map; a repeated key replaces the earlier value.
 */
package com.valvilio.gap.ads.mission_core.api.model

/**
 * Request parameter map whose [add] returns the map, so parameters can be chained.
 */
class RpsMap<K, V> : HashMap<K, V>() {
    fun add(key: K, value: V): RpsMap<K, V> = apply { put(key, value) }
}
