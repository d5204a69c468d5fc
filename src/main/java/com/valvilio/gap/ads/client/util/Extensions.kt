/*
 * Holds package-internal helpers for UTF-8 stream text, form-encoded URL queries, file-extension
 * checks, reflection checks that treat a primitive and its boxed class as one type, stack-trace
 * inspection, and dispatch to the main looper or Scheduler. Query building goes urlEncode, then
 * toUrlQueryParams(), then toUrlQueryParams(url); type matching goes toReferenceTypeName, then
 * isSameTypeName, then isEqualType.
 */
package com.valvilio.gap.ads.client.util

import android.os.Handler
import android.os.Looper
import com.valvilio.gap.ads.client.concurrent.Scheduler
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.Locale

/**
 * Joins the UTF-8 lines with no separator, so "a\nb" yields "ab". Any read error gives an empty
 * string, and finally closes the reader and with it this stream.
 */
internal fun InputStream.convertString(): String {
	val builder = StringBuilder()
	val reader: BufferedReader

	try {
		reader = BufferedReader(InputStreamReader(BufferedInputStream(this), "UTF-8"))
	} catch (ignore: Exception) {
		return ""
	}

	try {
		var line: String?
		line = reader.readLine()
		while (line != null) {
			builder.append(line)
			line = reader.readLine()
		}
		return builder.toString()
	} catch (ignore: Exception) {
		return ""
	} finally {
		reader.close()
	}
}

internal fun ByteArray.convertString(): String {
	return String(this, Charsets.UTF_8)
}

internal fun ByteArray.toInputStream(): InputStream {
	return ByteArrayInputStream(this)
}

internal fun String.toInputStream(): InputStream {
	return this.toByteArray().toInputStream()
}

/**
 * Writes name=value pairs in map iteration order, separated by &, with both sides form-encoded.
 */
internal fun Map<String, String>.toUrlQueryParams(): String {
    val buffer = StringBuilder()

    if (!this.isEmpty()) {
        var index = 0

        for ((key, value) in this) {
            val name = key.urlEncode()
            val param = value.urlEncode()

            if (index > 0) {
                buffer.append("&")
            }
            buffer.append(name)
            buffer.append("=")
            buffer.append(param)

            index++
        }
    } else {
        buffer.append("")
    }

    return buffer.toString()
}

/**
 * Returns only the suffix to append, not the whole URL: for "path?x=1" and {k: "v w"} it gives
 * "&k=v+w", for "path" it gives "?k=v+w", and an empty map gives "".
 */
internal fun Map<String, String>.toUrlQueryParams(url: String): String {
    var queryParams = ""
    if (!this.isEmpty()) {
        val index = url.indexOf("?")
        val query = this.toUrlQueryParams()
        queryParams = if (index == -1) {
            "?" + query
        } else {
            "&" + query
        }
    }

    return queryParams
}

/**
 * Takes the text after the last dot, so "a.tar.gz" gives "gz" and a name with no dot gives "".
 */
internal fun String.getExtension(): String {
	val n = this.lastIndexOf(".")
	var ext = ""

	if (n >= 0) {
		ext = this.substring(n + 1)
	}

	return ext
}

/**
 * For a class extending Base<String, Int> this gives [String, Int]. A plain superclass gives a
 * one-element array, and no superclass gives an empty array.
 */
internal fun Class<*>.getTypes(): Array<Type> {
	val type = this.genericSuperclass

	return if (type != null) {
		when (type) {
			is ParameterizedType -> type.actualTypeArguments

			is Class<*> -> arrayOf(type)

			else -> emptyArray()
		}
	} else {
		emptyArray()
	}
}

internal fun Class<*>.isEqualType(klass: Class<*>): Boolean {
	return (this.isAssignableFrom(klass) || this.isSameTypeName(klass))
}

internal fun String.isSameExtension(ext: String): Boolean {
	var sameExt = false

	if (ext.isNotEmpty() && this.isNotEmpty()) {
		sameExt = (ext.lowercase(Locale.US) == this.getExtension().lowercase(Locale.US))
	}

	return sameExt
}

/**
 * Compares by boxed name, so int with Integer or int with int is true. Two non-primitive classes
 * always give false here.
 */
internal fun Class<*>.isSameTypeName(klass: Class<*>): Boolean {
	var clazzName: String
	var klassName: String

	if (this.isPrimitive && klass.isPrimitive) {
		clazzName = this.toReferenceTypeName()
		klassName = klass.toReferenceTypeName()
	} else if (this.isPrimitive) {
		clazzName = this.toReferenceTypeName()
		klassName = klass.name
	} else if (klass.isPrimitive) {
		return (klass.toReferenceTypeName() == this.name)
	} else {
		return false
	}

	return (clazzName == klassName)
}

internal fun isUIThread(): Boolean {
	return (Looper.getMainLooper().thread == Thread.currentThread())
}

// Returns the last stack frame whose class is not excludeClass, or the first frame if none qualifies.
internal fun Throwable.latestStackTraceElement(excludeClass: Class<*>): StackTraceElement? {
	var element =
		if (!this.stackTrace.isNullOrEmpty()) {
			this.stackTrace[0]
		} else {
			null
		}

	this.stackTrace.forEach { elem ->
        if (elem.className != excludeClass.name) {
            element = elem
        }
    }

	return (element)
}

internal fun Class<*>.toReferenceTypeName(): String {
	val name =
		if (this.isPrimitive) {
			when (this.name) {
				"double" -> "java.lang.Double"
				"float" -> "java.lang.Float"
				"long" -> "java.lang.Long"
				"int" -> "java.lang.Integer"
				"short" -> "java.lang.Short"
				"byte" -> "java.lang.Byte"
				"boolean" -> "java.lang.Boolean"
				"char" -> "java.lang.Character"
				else -> ""
			}
		} else {
			""
		}

	return (name)
}

internal fun String?.notBlank(block: String.() -> Unit) {
    if (this != null && this.isNotBlank()) {
        block.invoke(this)
    }
}

internal fun runOnSubThread(r: () -> Unit) {
	Scheduler.execute(r)
}

/**
 * On the main thread run executes at once; elsewhere it is posted to the main looper and runs
 * after this call returns.
 */
internal fun runOnUIThread(run: () -> Unit) {
	if (!isUIThread()) {
		val handler = Handler(Looper.getMainLooper())

		handler.post(run)
	} else {
        run()
    }
}

/**
 * Each frame is prefixed with a literal backslash-n pair rather than a line break, so the result
 * stays on one line.
 */
internal fun Throwable.stackTraceToString(): String {
	var stack = StringBuilder()

	this.stackTrace.map {
			stack.append(" \\n ")
			.append("    at ")
			.append(it.toString())
	}

	return stack.toString()
}

internal fun String.urlEncode(): String {
	var data = this
	if (this.isNotBlank()) {
		try {
			data = URLEncoder.encode(this, "UTF-8")
		} catch (e: UnsupportedEncodingException) {
			Logger.e("URL encode error", e)
		}
	}

	return data
}
