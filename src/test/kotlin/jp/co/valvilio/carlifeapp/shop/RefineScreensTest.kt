/*
 * Builds each shop tab's refine screen from the intent ShopType.getRefineSearchIntent returns,
 * then walks the restaurant chain from search to refine to genre and back. Results are handed back
 * up the chain manually. Each finishing screen's result code and intent are copied through a
 * Parcel by parcelled(), then given to the caller with receiveResult, matched to the intent the
 * caller started. textsOfViews flattens a view tree into its TextViews so labels and radio buttons
 * can be found by their text. ShopRig.idleUntil is called before each assertion on loaded lists or
 * genres.
 */
package jp.co.valvilio.carlifeapp.shop

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import androidx.appcompat.widget.AppCompatRadioButton
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.shop.restaurantRefineSearch.RestaurantRefineSearchActivity
import jp.co.valvilio.carlifeapp.shop.restaurantRefineSearch.RestaurantRefineSearchGenreActivity
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity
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

/**
 * The refine screens of the other tabs open from the intents the search builds, and the restaurant one leads to its
 * genres; a genre chosen there comes back through the refine screen and filters the restaurant list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LenientBroadcastReceiverShadow::class])
class RefineScreensTest {

    @Test
    fun eachTabsRefineScreenOpensWithItsConditions() {
        val app = RuntimeEnvironment.getApplication()
        // The gas tab is left out. Each of the other three tabs gets fresh default statuses and a
        // null last argument, and its screen must open without finishing.
        val opened = listOf(ShopType.WASH, ShopType.INSPECTION, ShopType.RESTAURANT).map { type ->
            val intent = type.getRefineSearchIntent(app, GasStationSearchStatus(), RestaurantSearchStatus(),
                WashSearchStatus(), InspectionSearchStatus(), null)
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertFalse(type.name, screen.isFinishing)
            screen
        }
        // The restaurant screen is the last element because RESTAURANT is last in the mapped list.
        val restaurant = opened.last()
        // The label is matched by exact text; first throws NoSuchElementException if it is
        // missing.
        val genreLabel = textsOfViews(restaurant.window.decorView).first { it.text == "ジャンルを選ぶ" }
        genreLabel.performClick()
        val genreIntent = shadowOf(restaurant).nextStartedActivity
        assertEquals(RestaurantRefineSearchGenreActivity::class.java.name, genreIntent.component!!.className)
        val genres = Robolectric.buildActivity(RestaurantRefineSearchGenreActivity::class.java, genreIntent).setup().get()
        ShopRig.idleUntil { textsOf(genres.window.decorView).contains("和食") }
        // Both genres must be present once the genre list has loaded.
        assertTrue(textsOf(genres.window.decorView).containsAll(listOf("和食", "洋食"))) // the genres in the store
        assertFalse(genres.isFinishing)
    }

    @Test
    @Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
        PlayServicesShadows.ShadowLocationServices::class])
    fun aChosenGenreFiltersTheRestaurantList() {
        // This position puts both shipped restaurants within reach, so the list settles at exactly
        // two entries before any filter is applied.
        ShopRig.placeUserAt(35.675, 139.75) // within reach of both shipped restaurants
        val search = Robolectric.buildActivity(ShopSearchActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            ShopSearchActivity::class.java).putExtra("SHOP_SEARCH_TAG", ShopType.RESTAURANT)).setup().get()
        ShopRig.idleUntil { search.viewModel.shopList?.size == 2 }
        assertEquals(setOf("丸の内食堂", "六本木ビストロ"), search.viewModel.shopList!!.map { it.name }.toSet())

        search.binding.filterLayout.performClick()
        // nextStartedActivityForResult keeps the started intent, which receiveResult needs later
        // to route the result back to this request.
        val refineStart = shadowOf(search).nextStartedActivityForResult
        val refine = Robolectric.buildActivity(RestaurantRefineSearchActivity::class.java, refineStart.intent).setup().get()
        refine.binder.labelExtra.performClick()
        val genreStart = shadowOf(refine).nextStartedActivityForResult
        val genres = Robolectric.buildActivity(RestaurantRefineSearchGenreActivity::class.java, genreStart.intent).setup().get()
        ShopRig.idleUntil { textsOf(genres.window.decorView).contains("洋食") }
        // Only a radio button labelled with the genre is clicked, skipping any other TextView that
        // shows the same text.
        textsOfViews(genres.window.decorView).first { it is AppCompatRadioButton && it.text == "洋食" }.performClick()
        tapDrawn(textsOfViews(genres.window.decorView).first { it.text == genres.getString(R.string.action_confirm) })
        // Confirming must finish the genre screen, and only then are its resultCode and
        // resultIntent read.
        assertTrue(genres.isFinishing)
        // each result reaches the screen below as Android hands it over, in a parcel
        shadowOf(refine).receiveResult(genreStart.intent, shadowOf(genres).resultCode, parcelled(shadowOf(genres).resultIntent))

        // The footer click finishes refine, and its result carries the chosen genre back to the
        // search screen.
        refine.binder.footerText.performClick()
        assertTrue(refine.isFinishing)
        shadowOf(search).receiveResult(refineStart.intent, shadowOf(refine).resultCode, parcelled(shadowOf(refine).resultIntent))
        // Two restaurants narrowing to one shows that the genre filter reached the search view
        // model.
        ShopRig.idleUntil { search.viewModel.shopList?.size == 1 }
        assertEquals(listOf("六本木ビストロ"), search.viewModel.shopList!!.map { it.name })
    }

    @Test
    fun aChangedRestaurantConditionTurnsItsResetOnInTheRowsBlack() {
        val app = RuntimeEnvironment.getApplication()
        val intent = ShopType.RESTAURANT.getRefineSearchIntent(app, GasStationSearchStatus(), RestaurantSearchStatus(),
            WashSearchStatus(), InspectionSearchStatus(), null)
        val refine = Robolectric.buildActivity(RestaurantRefineSearchActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val reset = refine.binder.subtitleText
        // With default conditions the reset text is disabled. Tapping the drive-thru row must
        // enable it and turn its text black.
        assertFalse(reset.isEnabled)
        RecordDriveTest.tap(textsOfViews(refine.window.decorView).first { it.text == app.getString(R.string.restaurant_drive_thru) })
        assertTrue(reset.isEnabled)
        assertEquals(android.graphics.Color.BLACK, reset.currentTextColor)
    }

    /**
     * Writes the intent into a Parcel, rewinds to position 0 so reading starts at the first byte,
     * and reads back a new Intent, as a result handed between screens would be. Extras that cannot
     * be parcelled fail here. The finally block recycles the parcel even when reading throws.
     */
    private fun parcelled(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        try {
            intent.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Walks the tree depth-first in child order. A TextView, including a button or radio button,
     * is returned itself, and any other view that is not a ViewGroup adds nothing.
     */
    private fun textsOfViews(view: android.view.View): List<android.widget.TextView> = when (view) {
        is android.widget.TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOfViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
