package app.wash.search

import android.app.Activity
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 11 (car wash): the refine conditions go back to the search by result and are kept for the next search. */
@RunWith(RobolectricTestRunner::class)
class WashRefineSearchTest {

    @Test
    fun chosenConditionsReturnAsResultAndPersist() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val model = WashSearchViewModel(activity, WashSearchStatus())

        model.selectCarModel(R.id.radio_l)
        model.setCoating(false)
        model.confirm()

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertTrue(activity.isFinishing)
        @Suppress("DEPRECATION")
        val returned = shadow.resultIntent
            .getSerializableExtra(IntentParameterTag.WASH_SHOP_SEARCH_OPTION.toString()) as WashSearchStatus
        assertEquals(WashCourseCarModel.L, returned.carModel)
        assertEquals(WashSearchStatus.CourseType.HAND_WASH, returned.courseType)
        assertTrue(returned.isRefineSearch)

        val json = GalderaSharedPreferences.WASH_REFINE_SEARCH_PARAMETER.getAsString(activity, null)
        val kept = Moshi.Builder().build().adapter(WashSearchStatus::class.java).fromJson(json!!)!!
        assertEquals(WashCourseCarModel.L, kept.carModel)
        assertEquals(WashSearchStatus.CourseType.HAND_WASH, kept.courseType)
    }
}
