package jp.co.valvilio.carlifeapp.shop

import android.app.Activity
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.shop.restaurantRefineSearch.RestaurantRefineSearchGenreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The refine screens of the other tabs open from the intents the search builds, and the restaurant one leads to its genres. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LenientBroadcastReceiverShadow::class])
class RefineScreensTest {

    @Test
    fun eachTabsRefineScreenOpensWithItsConditions() {
        val app = RuntimeEnvironment.getApplication()
        val opened = listOf(ShopType.WASH, ShopType.INSPECTION, ShopType.RESTAURANT).map { type ->
            val intent = type.getRefineSearchIntent(app, GasStationSearchStatus(), RestaurantSearchStatus(),
                WashSearchStatus(), InspectionSearchStatus(), null)
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertFalse(type.name, screen.isFinishing)
            screen
        }
        val restaurant = opened.last()
        val genreLabel = textsOfViews(restaurant.window.decorView).first { it.text == "ジャンルを選ぶ" }
        genreLabel.performClick()
        val genreIntent = shadowOf(restaurant).nextStartedActivity
        assertEquals(RestaurantRefineSearchGenreActivity::class.java.name, genreIntent.component!!.className)
        val genres = Robolectric.buildActivity(RestaurantRefineSearchGenreActivity::class.java, genreIntent).setup().get()
        ShopRig.idleUntil { textsOf(genres.window.decorView).contains("和食") }
        assertTrue(textsOf(genres.window.decorView).containsAll(listOf("和食", "洋食"))) // the genres in the store
        assertFalse(genres.isFinishing)
    }

    private fun textsOfViews(view: android.view.View): List<android.widget.TextView> = when (view) {
        is android.widget.TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOfViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
