/*
 * Provides helpers shared by the shop screen tests: placing the simulated device, pumping the main
 * looper until a condition holds, reading a pager page by page, and walking view trees for texts,
 * lists or a view of a given type. idleUntil is the common wait. pagesOf and tapDrawn both rely on
 * it, so work that moves to other threads and posts back has up to 5 s to land. The tree walkers
 * are plain depth-first recursions over ViewGroup children.
 */
package jp.co.valvilio.carlifeapp.shop

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the shop screens' tests share: the device's place and a main looper run while work hops threads. */
object ShopRig {

    /** Grants location and puts the device at the given place. */
    fun placeUserAt(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Permission is granted before the location is simulated, so an app check for either
        // location permission passes when the location is read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            // A current timestamp, so the fix is not dated at the epoch the way a Location left at
            // time 0 would be.
            time = System.currentTimeMillis()
        })
    }

    /** Runs the main looper until [done] holds, or 5 s pass. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        // done() is checked before each pass, so a condition that already holds costs no sleep; on
        // timeout the loop simply ends, and the caller's own assertion reports the failure.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The pause gives background threads time to post their results to the main looper.
            Thread.sleep(20)
        }
        // One last drain runs whatever was posted during the final check, even when done() held
        // from the start.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The shipped shop [id] of a Firestore stand-in [collection], as the search hands it on. */
inline fun <reified T> shippedShop(collection: String, id: String): T =
    com.google.firebase.firestore.FirebaseFirestore.getInstance().collection(collection).document(id).get().result!!
        .toObject(T::class.java)!!

/** One page of a pager as it showed: its fragment, texts and the item count of its first list. */
class Page(val fragment: androidx.fragment.app.Fragment, val texts: List<String>, val listItems: Int)

/** Turns [pager] to each page in turn and returns what each shows. */
fun pagesOf(activity: androidx.fragment.app.FragmentActivity, pager: androidx.viewpager2.widget.ViewPager2): List<Page> =
    (0 until pager.adapter!!.itemCount).map { i ->
        pager.setCurrentItem(i, false)
        /**
         * "f" followed by the position is the tag FragmentStateAdapter gives a page when item ids
         * equal positions, so page 2 is found under "f2".
         */
        ShopRig.idleUntil { activity.supportFragmentManager.findFragmentByTag("f$i")?.view != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("f$i")!!
        Page(fragment, textsOf(fragment.requireView()), listItems(fragment.requireView()))
    }

/** Items of the first list under [view], or -1 when it holds none. */
fun listItems(view: android.view.View): Int = when (view) {
    is RecyclerView -> view.adapter?.itemCount ?: 0
    is android.view.ViewGroup -> (0 until view.childCount).map { listItems(view.getChildAt(it)) }.firstOrNull { it >= 0 } ?: -1
    else -> -1
}

/** The visible texts under [view]. */
fun textsOf(view: android.view.View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** Taps the middle of [view] through its window, as a finger would: it must be shown there with a size. */
fun tapDrawn(view: android.view.View) {
    // Window coordinates, so the bounds check below is made against the root view, which spans the
    // window.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val root = view.rootView
    org.junit.Assert.assertTrue("$view is not drawn", view.isShown && view.width > 0 && view.height > 0 &&
        at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
    // Aims at the centre: a view 200 pixels wide at x 40 is hit at x 140.
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    // DOWN then UP at the same point, sent from the root, so the touch goes through normal hit
    // testing and a view drawn on top would take it instead.
    listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))
    }
    // A condition that is always true gives one drain of the main looper, so the click that the
    // view posts on ACTION_UP runs.
    ShopRig.idleUntil { true }
}

/** The first view of [type] under [view]. */
fun <T : android.view.View> firstOf(view: android.view.View, type: Class<T>): T? = when {
    // A match on the view itself is returned before its children are searched, so the outermost
    // match wins.
    type.isInstance(view) -> type.cast(view)
    view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstOf(view.getChildAt(it), type) }
    else -> null
}
