/*
 * Collects a base URL, an optional port, path segments and query parameters. build then joins them
 * as url:port/p1/p2?k1=v1&k2=v2. Values are appended as given, so callers must encode them first.
 */
package com.valvilio.gap.ads.mission_core.helpers

class RequestQueryBuilder(private val url: String) {
    private val paths = mutableListOf<String>()
    private val queries = mutableMapOf<String, String>()
    private var port: String? = null

    fun addPath(path: String): RequestQueryBuilder {
        paths.add(path)
        return this
    }

    /**
     * Empty values are dropped. A repeated key replaces the earlier value but keeps its first
     * position, because the map keeps insertion order.
     */
    fun addQueryParameter(key: String, value: String): RequestQueryBuilder {
        if (value.isNotEmpty()) {
            queries[key] = value
        }
        return this
    }

    fun build(): String {
        // An empty base URL yields "" whatever port, paths or queries were added.
        if (url.isEmpty()) {
            return ""
        }

        val sb = StringBuilder()
        sb.append(url)

        if (port != null && "" != port) {
            sb.append(":")
            sb.append(port)
        }

        if (paths.isNotEmpty()) {
            paths.forEach {
                sb.append("/")
                sb.append(it)
            }
        }

        if (queries.isNotEmpty()) {
            sb.append("?")
            queries.entries.forEach { (key, value) ->
                sb.append(key)
                sb.append("=")
                sb.append(value)
                sb.append("&")
            }
            // Removes the trailing "&" left by the loop.
            sb.deleteCharAt(sb.length - 1)
        }

        return sb.toString()
    }

    fun setPort(port: String): RequestQueryBuilder {
        this.port = port
        return this
    }
}
