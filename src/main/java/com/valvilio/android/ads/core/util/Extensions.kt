package com.valvilio.android.ads.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.core.logging.Logger
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.URLEncoder
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 *  Contains useful extension functions.
 */

/**
 * @return The content of string in the input stream, or an empty string if reading fails
 */
fun InputStream.convertString(): String {
    var reader: BufferedReader? = null
    val builder = StringBuilder()
    return try {
        val input = BufferedInputStream(this)
        // InputStreamReader replaces malformed UTF-8 bytes instead of throwing, so bad input
        // yields replacement characters rather than "".
        reader = BufferedReader(InputStreamReader(input, "UTF-8"))
        // readLine() strips line breaks and they are not added back, so multi-line content comes
        // out joined into a single line.
        while (reader.readLine()?.let { builder.append(it) } != null) {
        }
        builder.toString()
    } catch (e: Exception) {
        ""
    } finally {
        // Closing the reader also closes this stream, even when the read failed and an empty
        // string is returned.
        reader?.close()
    }
}

/**
 * @param divide The divisor
 * @param truncateIndex The number of decimal digits to keep (0 means no truncation)
 * @return The integral part and the decimal part of the quotient formed into Pair
 */
fun Float.divideAndSeparate(divide: Float, truncateIndex: Int): Pair<Float, Float> {
    // Example: 7.5f.divideAndSeparate(2f, 0) gives 3.0f and 0.75f. The sign stays on the integral
    // part only, so -7.5f / 2f gives -3.0f and 0.75f.
    val (quotient, remainder) = divideAndSeparateStr(divide)
    val quotientFloat = quotient.toFloat()

    fun truncateRemainder(remainder: String, truncateIndex: Int): String {
        // The length check counts the "0." prefix, so truncateIndex 2 on "0.125" keeps "0.12". A
        // remainder that already has no more digits than truncateIndex is returned unchanged.
        return if (truncateIndex > 0 && truncateIndex < remainder.length && remainder != "0") {
            // "0." followed by at most truncateIndex digits
            remainder.substring(0, minOf(truncateIndex + 2, remainder.length))
        } else {
            remainder
        }
    }

    val updatedRemainder = truncateRemainder(remainder, truncateIndex)
    val remainderFloat = updatedRemainder.toFloat()

    return quotientFloat to remainderFloat
}

/**
 * @return The status bar height, or 0 if the status bar is not found
 */
fun View.getStatusBarHeight(): Int = getStatusBar()?.height ?: 0

/**
 * @return The status bar background view from the root view, or null if not found
 */
fun View.getStatusBar(): View? = rootView.findViewById(android.R.id.statusBarBackground)

/**
 * @return The status bar height from Context.getResources()
 */
fun Context.getStatusBarHeight(): Int {
    val result = 0
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the resource is missing, so 0 is returned in that case.
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        result
    }
}

/**
 * @return Input stream from string
 */
fun String.toInputStream(): InputStream {
    // toByteArray() encodes as UTF-8, which matches ByteArray.convertString().
    val bytes = this.toByteArray()
    return bytes.toInputStream()
}

/**
 * @return Map to the format of url query. (For instance, "foo=1&bar=2")
 */
fun Map<String, String>.toUrlQueryParams(): String {
    val query = StringBuilder()
    if (isNotEmpty()) {
        var i = 0
        for ((key, value1) in this) {
            val key1 = key.urlEncode()
            val value2 = value1.urlEncode()
            // The "&" goes before every pair except the first. Example: {a=1, b=x y} gives
            // "a=1&b=x+y", since URLEncoder encodes spaces as "+".
            if (i++ > 0) query.append("&")
            query.append(key1)
            query.append("=")
            query.append(value2)
        }
    } else {
        query.append("")
    }
    return query.toString()
}

/**
 * @return The content of byte array decoded as UTF-8
 */
fun ByteArray.convertString(): String {
    // String(ByteArray) in Kotlin decodes as UTF-8.
    return String(this)
}

/**
 * @param divide The divisor
 * @return The integral part and the decimal part of the quotient as strings formed into Pair
 */
private fun Float.divideAndSeparateStr(divide: Float): Pair<String, String> {
    val quotient = this / divide

    // An exact division returns "0" as the decimal, so callers can tell it apart from a real
    // fraction. The quotient string then still ends in ".0", which toFloat() accepts.
    return if (this % divide == 0F) {
        //if the result is integer.
        quotient.toString() to "0"
    } else {
        val quotientString = if (quotient.isFinite()) quotient.toBigDecimal().toPlainString() else quotient.toString()
        val point = quotientString.indexOf(".")
        // Finite quotients are written in plain notation, so the part after the point holds only
        // digits. The no-point branch covers results like "Infinity" or "NaN" from
        // dividing by zero.
        if (point >= 0) {
            val integral = quotientString.substring(0, point)    //before . (integral part)
            var decimal = quotientString.substring(point)        //after . (decimal part)
            // Prefixing "0" turns ".25" into "0.25" so it parses as a Float and sits in the range
            // [0, 1).
            decimal = "0$decimal"
            integral to decimal
        } else {
            quotient.toString() to "0"
        }
    }
}

/**
 * @return The smallest whole number not less than this Float.
 */
fun Float.ceil(): Float = ceil(this)

/**
 * @return The smallest whole number not less than this Float, as a Double.
 */
fun Float.ceilToDouble(): Double = ceil(this.toDouble())

/**
 * @return The smallest whole number not less than this Float, as an Int.
 */
fun Float.ceilToInt(): Int = this.ceil().toInt()

fun getCurrentUnixTime(): Long = System.currentTimeMillis()

/**
 * @return A Date corresponding to the given UNIX time(in millisecond )
 */
fun toDate(unixTime: Long): Date {
    val timestamp = Timestamp(unixTime)
    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    // Formatting and then parsing again drops nothing but returns a plain Date instead of the
    // Timestamp. Both steps use the default time zone.
    return df.parse(df.format(timestamp))
}

/**
 * @return A String representing the given UNIX time(in millisecond )
 */
fun toDateString(unixTime: Long): String {
    val timestamp = Timestamp(unixTime)
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(timestamp)
}

/**
 * Converts a Date string to UNIX time
 * @param date The Date string to convert
 * @return corresponding UNIX time in millisecond
 */
fun toUnixTime(date: String): Long{
    val simpleDateFormat = SimpleDateFormat()
    // Hours use the single-letter "H" pattern, so both "9:05:00.000" and "09:05:00.000" parse.
    // parse() throws ParseException on any other shape.
    simpleDateFormat.applyPattern("yyyy-MM-dd H:mm:ss.SSS")
    return simpleDateFormat.parse(date).time
}

/**
 * @return the display width if this width exceeds it, otherwise this width.
 */
fun Int.getOptimizedWidth(): Int = if (Env.data.displayWidth < this) Env.data.displayWidth.toInt() else this

/**
 * @return the class name, the message (if not blank) and the stack trace of this Throwable
 */
fun Throwable.getDetails(): String {
    val builder = StringBuilder(this::class.java.name)
    if (!this.message.isNullOrBlank()) {
        builder.append(": ").append(this.message)
    }

    builder.append(this.stackTraceToString())
    return builder.toString()
}

/**
 * @return "Caused by: " followed by the details of the cause, or an empty string if there is no cause
 */
fun Throwable.getCauseDetails(): String = cause?.let { "Caused by: " + it.getDetails() } ?: ""

/**
 * @return the stack trace elements, each preceded by " \n " and "    at "
 */
fun Throwable.stackTraceToString(): String {
    val builder = StringBuilder()
    // The separator is the literal backslash-n text, not a newline, so the whole trace stays on
    // one line in logs.
    stackTrace.map { builder.append(" \\n ").append("    at ").append(it.toString()) }
    return builder.toString()
}


/**
 * @return the details of this Throwable followed by the details of its cause
 */
fun Throwable.allStackTraceToString(): String {
    return StringBuilder(this.getDetails())
        .append(" \\n ")
        .append(this.getCauseDetails())
        .toString()
}

/**
 * Get the extension of the given url string
 * @return the extension of Url without '.'. i.e. "jpg"
 */
fun String.getExtension(): String =
    lastIndexOf(".").let { if (it >= 0) substring(it + 1) else "" }

/**
 * @return true, if an object is a non-empty Array whose first element is of type T
 */
inline fun <reified T> Any.isValidArray(): Boolean {
    return this is Array<*> && this.isNotEmpty() && this[0] is T
}

/**
 * @return true, if an object is a non-empty ArrayList whose first element is of type T
 */
inline fun <reified T> Any.isValidArrayList(): Boolean {
    return this is ArrayList<*> && this.isNotEmpty() && this[0] is T
}


/**
 * @return The safe value of the given type from the Bundle
 */
inline fun <reified T> Bundle.safeGet(key: String): T? =
    if (containsKey(key) && get(key) != null && get(key) is T) {
        get(key) as T
    } else null

/**
 * Performs division of this Float number by the given divisor and returns the result as a Float.
 * @param divide The Float value to divide this number by.
 * @param truncateIndex The truncation index for the decimal part (e.g., 0 means no truncation).
 * @return A Float representing the result of the division.
 */
fun Float.divide(divide: Float, truncateIndex: Int): Float {
    val (quotient, decimal) = divideAndSeparateStr(divide)
    val sign = if (quotient.startsWith("-")) -1f else 1f

    // With truncateIndex 0 the whole decimal is kept. Example: 7f.divide(2f, 0) gives "3" and
    // "0.5", so 3.5. When the decimal is "0" (exact division) only the quotient is returned.
    return if ((truncateIndex == 0 || decimal.length <= truncateIndex) && decimal != "0") {
        quotient.toFloat() + sign * decimal.toFloat()
    } else if (truncateIndex > 0 && truncateIndex < decimal.length && decimal != "0") {
        // "0." followed by at most truncateIndex digits
        quotient.toFloat() + sign * decimal.substring(0, minOf(truncateIndex + 2, decimal.length)).toFloat()
    } else {
        quotient.toFloat()
    }
}

/**
 * @return This JSONObject if it contains data, otherwise null.
 */
fun JSONObject.checkExist(): JSONObject? = if (this.length() > 0) this else null

/**
 * @return The JSONObject of given key from Bundle
 */
fun Bundle.getJSONObject(key: String): JSONObject? {
    val value: String? = getString(key)
    return if (value != null) {
        JSONObject(value)
    } else {
        null
    }
}

/**
 * Stores the JSONObject as a string under the given key in the Bundle
 */
fun Bundle.putJSONObject(key: String, value: JSONObject): Unit = this.putString(key, value.toString())

/**
 * @return Check and set the key, value if the value is not null
 */
fun <T> JSONObject.safePut(key: String, value: T?): JSONObject {
    if (value != null) put(key, value)
    return this
}

/**
 * @return The type arguments of the generic superclass, the superclass itself if it is not parameterized,
 * or an empty array
 */
fun Class<*>.getTypes(): Array<Type> {
    val types = ArrayList<Type>()
    // A raw superclass gives itself as the only entry. Object and interfaces have no generic
    // superclass and give an empty array.
    genericSuperclass?.let {
        if (it is ParameterizedType) {
            types.addAll(it.actualTypeArguments)
        } else if (it is Class<*>) {
            types.add(it)
        }
    }
    return types.toTypedArray()
}

/**
 * @return The height of the navigation bar, or 0 if the navigation bar is not found
 */
fun View.getCurrentNavigationBarHeight(): Int = getNavigationBar()?.height ?: 0

/**
 * @return The navigation bar background view from the root view, or null if not found
 */
fun View.getNavigationBar(): View? = rootView.findViewById(android.R.id.navigationBarBackground)

/**
 * @return The height of the navigation bar from Context.getResources()
 */
fun Context.getNavigationBarHeight(): Int {
    val result = 0
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        result
    }
}

/**
 * @param ext a string extension which will be compared with this string.
 * @return Boolean value depending on the extension is same or not.
 */
fun String.isSameExtension(ext: String): Boolean {
    return if (ext.isEmpty() || this.isEmpty()) {
        false
    } else {
        // Both sides are lowercased, so "PNG" matches "image.png". getExtension takes everything
        // after the last ".", including any query string.
        ext.lowercase(Locale.getDefault()) == this.getExtension().lowercase(Locale.getDefault())
    }
}

/**
 * @param divide The divisor
 * @return The integral part and the decimal part of the quotient formed into Pair
 */
fun Float.divideAndSeparate(divide: Float): Pair<Float, Float> = divideAndSeparate(divide, 0)


/**
 * @return Whether in the UI thread its is returned true
 */
fun isUIThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

/**
 * @return The name of the network operator
 */
fun Context.getCarrierName(): String {
    val manager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return manager.networkOperatorName
}

/**
 * @return The last stack trace element whose class is not the exclude class,
 * otherwise the first element (or null if there is no stack trace)
 */
fun Throwable.latestStackTraceElement(excludeClass: Class<*>): StackTraceElement? {
    // This starts at the first element and is overwritten by each later element from another
    // class, so the deepest such frame wins. If every frame belongs to excludeClass, the first
    // frame is kept.
    var element: StackTraceElement? =
        if (stackTrace.isNullOrEmpty()) null else stackTrace[0]
    stackTrace.forEach {
        if (it.className != excludeClass.name) {
            element = it
        }
    }
    return element
}

/**
 * Checks whether this value is a relative layout size.
 * @return true if it is -1 or -2, or false otherwise.
 */
fun Int.isRelativeSize() = this == ViewGroup.LayoutParams.MATCH_PARENT || this == ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Checks whether this Size contains a relative layout size.
 * @return true if either width or the height is relative.
 */
fun Size.isRelative(): Boolean = width.isRelativeSize() || height.isRelativeSize()

/**
 * Puts a value of any supported type into the bundle
 * @throws IllegalArgumentException if the type of the value is not supported
 */
fun Bundle.putAny(key: String, value: Any): Bundle {
    when {
        value is JSONObject -> putString(key, value.toString())
        value is Byte -> putByte(key, value as Byte)
        value is Char -> putChar(key, value as Char)
        value is Short -> putShort(key, value as Short)
        // CharSequence is checked before Serializable, so a String is stored with putCharSequence.
        // Byte, Char and Short get their own branches, but Int, Long, Boolean and the other boxed
        // primitives fall through to putSerializable.
        value is CharSequence -> putCharSequence(key, value as CharSequence)
        value is Size -> putSize(key, value)
        value is SizeF -> putSizeF(key, value)
        // Only the first element is checked, and an empty list fails this check. An empty
        // ArrayList is Serializable, so it is stored with putSerializable.
        value is ArrayList<*> && value.isNotEmpty() && value[0] is Parcelable ->
            putParcelableArrayList(key, value as java.util.ArrayList<out Parcelable?>?)
        value is ByteArray -> putByteArray(key, value as ByteArray?)
        value is ShortArray -> putShortArray(key, value as ShortArray?)
        value is CharArray -> putCharArray(key, value as CharArray?)
        value is FloatArray -> putFloatArray(key, value as FloatArray?)
        // An empty array or a non-CharSequence array is not matched here. Object arrays are
        // Serializable, so it ends up in putSerializable.
        value is Array<*> && value.isNotEmpty() && value[0] is CharSequence ->
            putCharSequenceArray(key, value as Array<CharSequence>)
        // Bundle and Binder come before Parcelable because Bundle is itself Parcelable and needs
        // its own put method.
        value is Bundle -> putBundle(key, value)
        value is Binder -> putBinder(key, value)
        value is Parcelable -> putParcelable(key, value)
        value is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Unsupported type " + value.javaClass)
    }
    return this
}

/**
 * Removes this view from its parent if the parent is a ViewGroup
 * @return Unit if the view has a parent, otherwise null
 */
fun View.removeSelfFromParent(): Unit? = parent?.let {
    if (it is ViewGroup) {
        it.removeView(this)
    }
}

/**
 * @return The mode from View.MeasureSpec.getMode
 */
fun Int.toMeasureSpecMode(): MeasureSpecMode {
    val mode = View.MeasureSpec.getMode(this)
    return if (mode == View.MeasureSpec.EXACTLY) {
        MeasureSpecMode.EXACTLY
    } else if (mode == View.MeasureSpec.AT_MOST) {
        MeasureSpecMode.AT_MOST
    } else {
        MeasureSpecMode.UNSPECIFIED
    }
}

/**
 * @return a float value of the measured pixel size from View.MeasureSpec.getSize
 */
fun Int.toMeasuredFloat(): Float = this.toMeasuredPixel().toFloat()

/**
 * @return the measured pixel size from View.MeasureSpec.getSize
 */
fun Int.toMeasuredPixel(): Int = View.MeasureSpec.getSize(this)

/**
 * @return the width of the Size calculated with the display density
 */
fun Size.calcPixelWidth(): Int = (this.width * Env.data.density).toInt()

/**
 * Determines the connection method of the active network using ConnectivityManager.
 * Ethernet is checked first, then Wi-Fi, then cellular.
 *
 * @return the ConnectionMethod of the active network, UNKNOWN if there is none,
 * or CELLULAR_UNKNOWN if the lookup fails.
 */
internal fun Context.whichConnectionMethod(): ConnectionMethod {
    val connectionMethod: ConnectionMethod = try {
        val connectivityManager = this
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val nw = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(nw)

        if (networkCapabilities != null) {
            when {
                // Ethernet is checked before Wi-Fi, so a network reporting both transports counts
                // as ETHERNET. The "== true" comparisons have no effect on a plain Boolean.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> ConnectionMethod.ETHERNET
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> ConnectionMethod.WIFI
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> ConnectionMethod.CELLULAR_UNKNOWN
                else -> ConnectionMethod.UNKNOWN
            }
        } else {
            ConnectionMethod.UNKNOWN
        }
    } catch (e: Exception) {
        // A failed lookup, such as a missing network-state permission, is reported as cellular
        // rather than UNKNOWN.
        ConnectionMethod.CELLULAR_UNKNOWN
    }
    return connectionMethod
}

fun Context.isWifiUsingFromConnectivityManager() =
    this.whichConnectionMethod() == ConnectionMethod.WIFI

fun runOnUIThread(run: () -> Unit) {
    // Off the main thread the block runs later through the main Looper's queue. On the main thread
    // it runs right away, before this function returns.
    if (!isUIThread()) {
        Handler(Looper.getMainLooper()).post {
            run()
        }
    } else {
        run()
    }
}

fun runOnSubThread(r: () -> Unit) {
    Scheduler.execute(r)
}

fun String.urlEncode(): String {
    // Blank strings are returned as they are, so a key or value made only of spaces reaches the
    // query without encoding.
    return if (this.isBlank()) {
        this
    } else {
        try {
            URLEncoder.encode(this, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Logger.e("URL encode error", e)
            this
        }
    }
}

fun Map<String, String>.toUrlQueryParams(url: String): String {
    return if (isNotEmpty()) {
        StringBuilder()
                .append(if (url.indexOf("?") == -1) '?' else '&')
                .append(this.toUrlQueryParams())
                .toString()
    } else {
        ""
    }
}

fun ByteArray.toInputStream(): InputStream {
    return ByteArrayInputStream(this)
}
