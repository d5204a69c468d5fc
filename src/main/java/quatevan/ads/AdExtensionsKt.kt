/*
 * Extension functions for the ad views. They size ad views from paired FloatSize values and pick
 * the tallest one, track objects in lists of weak references, turn bundles and banner clients into
 * spot data, convert org.json trees into plain maps and lists, and search view hierarchies. The
 * weak-reference helpers share one matching rule from getContainedIndex: equal hash codes match,
 * and a cleared reference also counts as a match. The sync variants lock on the list object
 * itself.
 */
package quatevan.ads

import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Bound
import com.valvilio.android.ads.core.util.putAny
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.InterstitialAdSpotData
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.BaseAdView
import com.valvilio.android.ads.runa.key.AdKeys
import com.valvilio.android.ads.runa.key.Extension
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Apply each paired size to its ad view's layout params
 */
fun List<Pair<AdView, FloatSize>>.applySize() {
    // Float sizes are cut to ints, so 320.7 x 50.2 becomes 320 x 50. A view with no params gets
    // new LinearLayout params; otherwise the existing params object is changed and assigned again
    // so the view requests a new layout.
    forEach { (adView, bound) ->
        val layoutParams = if (adView.layoutParams == null) {
            LinearLayout.LayoutParams(bound.width.toInt(), bound.height.toInt())
        } else {
            adView.layoutParams?.also {
                it.width = bound.width.toInt()
                it.height = bound.height.toInt()
            }
        }
        adView.layoutParams = layoutParams
    }
}

/**
 *  calculate height by given width ratio
 */
fun Size.calcHeightByRatio(widthRatio: Float): Float {
    // Keeps the size's aspect ratio. For a 320x50 size and widthRatio 640 the result is 640 * 50 /
    // 320 = 100. Because the math is in Float, a zero width gives Infinity or NaN instead of
    // throwing.
    return (widthRatio * height) / width
}

/**
 *  calculate width by given height ratio
 */
fun Size.calcWidthByRatio(heightRatio: Float): Float {
    // For a 320x50 size and heightRatio 100 the result is 100 * 320 / 50 = 640.
    return (heightRatio * width) / height
}

/**
 * Retrieve target index from WeakReference by given parameter
 * (a cleared reference also yields its index)
 * return -1 if not found it
 */
fun <T> List<WeakReference<T>>.getContainedIndex(
    target: T?
): Int {
    // Only hash codes are compared, so different objects with the same hash code also match. A
    // null target is compared against 0.
    forEachIndexed { index, reference ->
        try {
            // A cleared reference returns at once, so callers that remove by this index drop dead
            // entries before they reach the target.
            val referent = reference.get() ?: return index
            if (referent.hashCode() == (target?.hashCode() ?: 0)) {
                return index
            }
        } catch (e: NullPointerException) {
            return index
        }
    }
    return -1
}

/**
 * remove old reference by target object
 */
fun <T> MutableList<WeakReference<T>>.removeTarget(target: T?) {
    // Each pass rescans from the start and recurses until nothing matches. For [cleared, A, B, A]
    // with target A, the list ends as [B].
    val index = this.getContainedIndex(target)
    if (index != -1) {
        this.removeAt(index)
        // remove all reference which points to same object
        removeTarget(target)
    }
}

/**
 * thread safety remove old ref by target object
 */
fun <T> MutableList<WeakReference<T>>.syncRemoveTarget(target: T?) {
    // The lock only excludes other code that also synchronizes on this same list.
    synchronized(this) {
        removeTarget(target)
    }
}

/**
 * thread safety remove old refs by targets
 */
fun <T> MutableList<WeakReference<T>>.syncRemoveTargets(targets: List<WeakReference<T>>) {
    // For a live referent, every entry that hashes equal (and any cleared entry) is removed. For a
    // cleared reference, that exact WeakReference instance is removed from this list.
    synchronized(this) {
        targets.forEach {
            try {
                it.get()?.also {
                    removeTarget(it)
                } ?: this.remove(it)
            } catch (e: NullPointerException) {
                // do nothing
            }
        }
    }
}

/**
 * Judge target reference contained
 */
fun <T> List<WeakReference<T>>.contains(target: T?): Boolean {
    // The empty check runs before the lock is taken.
    if (size <= 0) return false
    synchronized(this) {
        this.forEach {
            try {
                it.get()?.also {
                    // Matches on equals or on equal hash codes; a null target matches a referent
                    // whose hash code is 0. Unlike getContainedIndex, cleared references are
                    // skipped here.
                    if (it.equals(target) || it.hashCode() == (target?.hashCode() ?: 0)) {
                        return true
                    }
                }
            } catch (e: Exception) {
                return@forEach
            }
        }
    }
    return false
}

/**
 * retrieve max height ad view from map
 * return null if does not contain any ad
 */
fun List<Pair<AdView, FloatSize>>.retrieveMaxHeightSize(): FloatSize? {
    // The comparison is strict, so on equal heights the first pair with that height wins.
    if (isEmpty()) return null
    if (size == 1) return this[0].second
    var maxHeightSize = this[0].second
    for (i in 1 until size) {
        if (maxHeightSize.height < this[i].second.height) {
            maxHeightSize = this[i].second
        }
    }
    return maxHeightSize
}

/**
 * Compares raw layoutParams.height values, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) lose to any
 * pixel height. An empty list gives 0.
 */
fun List<AdView>.retrieveMaxHeightHeight(): Int {
    if (isEmpty()) return 0
    if (size == 1) return this[0].layoutParams.height
    var maxHeightSize = this[0].layoutParams.height
    for (i in 1 until size) {
        if (maxHeightSize < this[i].layoutParams.height) {
            maxHeightSize = this[i].layoutParams.height
        }
    }
    return maxHeightSize
}

fun Bundle.putObject(key: String, value: Any): Bundle {
    // String and the boxed numbers are Serializable, so their branches must come before the
    // Serializable one. A Function1 that is not Serializable is not stored under key; it goes in
    // an ExtraPairHolder under Extension.Extra.key with the key upper-cased, so a later one
    // replaces it.
    when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Double -> putDouble(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Serializable -> putSerializable(key, value)
        is Function1<*, *> -> putSerializable(
            Extension.Extra.key,
            ExtraPairHolder(key.uppercase(Locale.getDefault()) to value)
        )
        else -> putAny(key, value)
    }
    // Returns the same bundle so calls can be chained.
    return this
}

fun Bundle.toInterstitialAdSpotData(): InterstitialAdSpotData {
    // Missing string keys become "". A missing ad_size reads as 0 before it is passed to
    // AdSize.fromValue.
    val adSpotId = getString("ad_spot_id", "")
    val adSpotCode = getString("ad_spot_code", "")
    val aspectFillAdSize = AdSize.fromValue(getInt("ad_size"))
    // Only CUSTOM takes its width and height from the bundle; missing keys give 0.
    if (aspectFillAdSize == AdSize.CUSTOM) {
        with(aspectFillAdSize) {
            width = getInt("ad_size_width")
            height = getInt("ad_size_height")
        }
    }
    // This is null when the bundle has no ad_properties; the color and close-button resource fall
    // back to 0.
    val adSpotData = getBundle("ad_properties")
    val backgroundColor = getInt("ad_background_color")
    val closeButtonId = getInt("ad_close_btn_res")
    return InterstitialAdSpotData(
        adSpotId,
        adSpotCode,
        adSize = aspectFillAdSize,
        properties = adSpotData,
        backgroundColor = backgroundColor,
        closeButtonDrawable = closeButtonId
    )
}

fun BannerAdClient.toAdSpotData(): AdSpotData {
    val adSpotId = adSpotId
    val adSpotCode = adSpotCode
    val adSizeSpecType = adSpotBranchId.id
    val bundle = property
    // Writes the session id into the bundle that property returns, under the impression id key,
    // before that bundle is passed on as the spot's properties.
    bundle.putString(AdKeys.Ad_IMP_ID.key, sessionId)
    return AdSpotData(adSpotId, adSpotCode, adSizeSpecType, properties = bundle)
}

fun Array<BannerAdClient>.toAdSpotDataArray(): Array<AdSpotData> {
    val bannerAdSpotsArray = mutableListOf<AdSpotData>()
    forEach {
        bannerAdSpotsArray.add(it.toAdSpotData())
    }
    return bannerAdSpotsArray.toTypedArray()
}

/**
 * ad view container bound to size
 */
fun Bound.toSize(): FloatSize = FloatSize(width, height)

/**
 * Extract the ad views from the pairs
 */
fun List<Pair<AdView, FloatSize>>.toAdViewList(): List<AdView> {
    val list = mutableListOf<AdView>()
    this.forEach {
        list.add(it.first)
    }
    return list
}

/**
 * Set params by given [params]
 */
fun AdView.setParams(params: Map<String, Any?>) {
    // Entries with null values are skipped; toList copies the entries before iterating.
    if (params.isEmpty()) return
    params.toList().forEach { (key, value) ->
        if (value != null) putProperty(key, value)
    }
}

/**
 * Convert JSONObject to Map
 */
fun JSONObject.convertMap(): Map<String, Any?> {
    // Nested arrays and objects are converted recursively. Values that org.json stores as
    // JSONObject.NULL stay as that object, not as Kotlin null. For example, {"a":[1,{"b":2}]}
    // becomes a -> [1, {b=2}].
    val map = HashMap<String, Any?>()
    for (key in keys()) {
        var value = get(key)
        if (value is JSONArray) {
            value = value.convertList()
        } else if (value is JSONObject) {
            value = value.convertMap()
        }
        map[key] = value
    }
    return map
}

/**
 * Convert JSONArray to List
 */
fun JSONArray.convertList(): List<Any?> {
    val list = mutableListOf<Any?>()
    for ( i in 0 until length()) {
        var value = this[i]
        if (value is JSONArray) {
            value = value.convertList()
        } else if (value is JSONObject) {
            value = value.convertMap()
        }
        list.add(value)
    }
    return list
}

/**
 * Add sub value in to parent JSONObject
 */
fun JSONObject.nest(parent: String, child: String, value: Any) {
    try {
        // getJSONObject throws when the parent key is missing or is not an object, and the catch
        // then replaces it with a fresh object. So nest("p","y",2) turns {"p":{"x":1}} into
        // {"p":{"x":1,"y":2}} but turns {"p":5} into {"p":{"y":2}}.
        put(parent, getJSONObject(parent).put(child, value))
    } catch (e: JSONException) {
        put(parent, JSONObject().put(child, value))
    }
}

/**
 * Bind listener to All of banner ad client
 */
fun Array<BannerAdClient>.setToAll(listener: AdLoaderStateListener) {
    forEach {
        // Clients that are not BaseAdView instances are left without the listener.
        if ( it is BaseAdView )
            it.setExtraAdStateListener(listener)
    }
}

/**
 * Judge whether [target] is this view or one of its descendants
 */
fun View.contains(target: View): Boolean {
    // View equality is identity, so this only stops at the target itself; otherwise it searches
    // the children depth-first.
    if (this != target || this.id != target.id) {
        (this as? ViewGroup)?.let {
            for (index in 0 until it.childCount) {
                if (it.getChildAt(index).contains(target)) return true
            }
        }
        return false
    }
    return true
}

/**
 * judge aspect height | custom match parent size
 */
fun AdSizeSpec.isAspectFitOrCustomMatchParent() =
    this == AdSizeSpec.Standard || (this is AdSizeSpec.Custom && this.width == -1)


/**
 * Judge whether any enum value in this bundle is stored under its own encoded name
 */
fun Bundle.isEnableClickDelegation(): Boolean {
    // Every key is checked, and each matching enum's upper-cased name is logged. getSerializable
    // gives null for values that are not Serializable, and those keys are passed over.
    keySet().forEach { key ->
        val value = getSerializable(key)
        if (value != null && value is Enum<*> && value is SerializableEnum) {
            val str = value.toString().uppercase(Locale.getDefault())
            Logger.d("[GARHIRA] ${str}")
            if (CryptoUtil.instance.encode(str) == key) {
                return true
            }
        }

    }
    return false
}
