/*
 * Checks the car-wash refine screen through its views, found by the text they show. The first test
 * taps a car size, turns Coating off and saves. It then expects the chosen WashSearchStatus both
 * as the finished activity's result and as JSON kept in GalderaSharedPreferences, and it reopens
 * the screen with the kept status to see the size checked again. The second test taps each group
 * heading and checks that only the group under it folds and unfolds.
 */
package app.wash.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest
import jp.co.valvilio.carlifeapp.shop.washRefineSearch.WashRefineSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import r10.one.auth.FakeAndroidKeyStore
import java.time.Duration

/** Job 11 (car wash): the conditions tapped on the refine screen go back to the search by result and are kept for the next search. */
@RunWith(RobolectricTestRunner::class)
class WashRefineSearchTest {

    @Test
    fun aTappedCarSizeReturnsAsResultAndPersists() {
        FakeAndroidKeyStore.install() // the screen's session sync needs a key store, which Robolectric lacks
        // The screen starts from a default WashSearchStatus, so whatever comes back reflects the
        // taps below.
        val intent = ShopType.WASH.getRefineSearchIntent(RuntimeEnvironment.getApplication(), null, null, WashSearchStatus(), null, null)
        // visible() attaches the window, so the views are shown and can take taps.
        val activity = Robolectric.buildActivity(WashRefineSearchActivity::class.java, intent).setup().visible().get()

        // viewWithText returns null when no view shows that text, so the !! fails the test at once
        // if a label is missing.
        RecordDriveTest.tap(viewWithText(activity.window.decorView, "L 例）クラウン・フリード")!!)
        RecordDriveTest.tap(viewWithText(activity.window.decorView, "Coating")!!) // off: hand wash only
        RecordDriveTest.tap(viewWithText(activity.window.decorView, activity.getString(R.string.refine_save))!!)

        val shadow = shadowOf(activity)
        // Saving must set RESULT_OK and finish the screen; the status travels as a serializable
        // extra under the tag's string form.
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertTrue(activity.isFinishing)
        // The one-argument getSerializableExtra is deprecated on newer APIs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val returned = shadow.resultIntent
            .getSerializableExtra(IntentParameterTag.WASH_SHOP_SEARCH_OPTION.toString()) as WashSearchStatus
        assertEquals(WashCourseCarModel.L, returned.carModel)
        assertEquals(WashSearchStatus.CourseType.HAND_WASH, returned.courseType)
        assertTrue(returned.isRefineSearch)

        // The same choice must also be kept as JSON; decoding it with a plain Moshi adapter checks
        // that the stored form reads back with the tapped size and course.
        val json = GalderaSharedPreferences.WASH_REFINE_SEARCH_PARAMETER.getAsString(activity, null)
        val kept = Moshi.Builder().build().adapter(WashSearchStatus::class.java).fromJson(json!!)!!
        assertEquals(WashCourseCarModel.L, kept.carModel)
        assertEquals(WashSearchStatus.CourseType.HAND_WASH, kept.courseType)

        // the kept size shows checked when the refine screen opens again with it
        val again = Robolectric.buildActivity(WashRefineSearchActivity::class.java,
            ShopType.WASH.getRefineSearchIntent(activity, null, null, kept, null, null)).setup().get()
        // The second screen is not made visible, since only the button's checked state is read.
        assertTrue((viewWithText(again.window.decorView, "L 例）クラウン・フリード") as RadioButton).isChecked)
    }

    @Test
    fun eachHeadingFoldsTheGroupUnderIt() {
        FakeAndroidKeyStore.install()
        val intent = ShopType.WASH.getRefineSearchIntent(RuntimeEnvironment.getApplication(), null, null, WashSearchStatus(), null, null)
        val activity = Robolectric.buildActivity(WashRefineSearchActivity::class.java, intent).setup().visible().get()
        val root = activity.window.decorView
        val size = viewWithText(root, "L 例）クラウン・フリード")!!
        val coating = viewWithText(root, "Coating")!!
        // Each heading's tap is followed by 100 ms of main-looper time, so visibility is read only
        // after the binding has applied the change.
        fun tapHeading(words: Int) {
            RecordDriveTest.tap(viewWithText(root, activity.getString(words))!!.parent as View) // the heading's row
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the binding's next frame
        }

        // Each heading toggles only its own group: folding the size group leaves the coating
        // option shown, a second tap reopens it, and folding the type group leaves the size option
        // shown.
        tapHeading(R.string.wash_refine_car_size_heading)
        assertFalse(size.isShown)
        assertTrue(coating.isShown)
        tapHeading(R.string.wash_refine_car_size_heading)
        assertTrue(size.isShown)
        tapHeading(R.string.wash_refine_type_heading)
        assertFalse(coating.isShown)
        assertTrue(size.isShown)
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * visiting children in index order. A RadioButton is a TextView, so buttons match by their
     * label, and null comes back when nothing matches.
     */
    private fun viewWithText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }
}
