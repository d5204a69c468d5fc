/*
 * Adds query parameters and path segments to Android Uris and builds URL-encoded query strings.
 */
package app.util

import android.net.Uri

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

fun Uri.Builder.appendParam(paramName: String, value: Any?): Uri.Builder {
    // A null value adds no parameter; any other value is added as its toString() text.
    value?.toString()?.let {
        appendQueryParameter(paramName, it)
    }
    return this
}

fun Uri.appendPath(path: String): Uri {
    if (path.isEmpty()) {
        return this
    } else if (path.startsWith('/')) {
        return buildUpon().path(path).build()
    } else {
        val builder = buildUpon()
        for (p in path.splitPath()) {
            builder.appendPath(p)
        }
        return builder.build()
    }
}

private fun String.splitPath() = ArrayList<String>().apply {
    split('/').forEach {
        // Empty parts and parts starting with ".." are dropped, so "a//../b" appends only a and b.
        if (it.isNotEmpty() && !it.startsWith("..")) {
            add(it)
        }
    }
}

/**
 * Only values are encoded and names are used as they are; for example, q to "a b" gives "q=a+b".
 */
fun Map<String, String>.toQueryString() =
    map { (name, value) -> "$name=${urlEncode(value)}" }.joinToString("&")

private fun urlEncode(str: String): String = try {
    URLEncoder.encode(str, "utf-8")
} catch (e: UnsupportedEncodingException) {
    throw IllegalStateException("Unable to encode using UTF-8")
}

fun String.parseUri(): Uri = Uri.parse(this)
