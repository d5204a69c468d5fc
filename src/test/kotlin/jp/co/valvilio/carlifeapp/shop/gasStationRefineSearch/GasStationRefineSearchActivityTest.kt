/*
 * Checks the gas station refine flow from end to end. With the device placed by ShopRig, the
 * GASOLINE search must list the named station, and the filter must open
 * GasStationRefineSearchActivity. There the APOLLO brand switch is turned off and confirmed, and
 * the result is handed back to the search with receiveResult. The list must then lose that station
 * but keep others, and the refine parameter saved in GalderaSharedPreferences must hold isApollo
 * set to false.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import android.app.Activity
import android.content.Intent
import android.widget.ExpandableListView
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow
import jp.co.valvilio.carlifeapp.shop.ShopRig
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
 * Job 11 (gas stations): the filter of the search opens the refine screen; switching a brand off
 * and confirming narrows the search's list and keeps the condition for the next search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class, LenientBroadcastReceiverShadow::class])
class GasStationRefineSearchActivityTest {

    @Test
    fun aBrandSwitchedOffLeavesTheListAndIsKept() {
        // Placed before the search starts, so its first load already uses this position.
        ShopRig.placeUserAt(35.6901, 139.7001)
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(ShopSearchActivity::class.java,
            Intent(app, ShopSearchActivity::class.java).putExtra("SHOP_SEARCH_TAG", ShopType.GASOLINE)).setup().get()
        // Waits for any result rather than a count, since only the presence of that one station
        // matters here.
        ShopRig.idleUntil { !search.viewModel.shopList.isNullOrEmpty() }
        assertTrue(search.viewModel.shopList!!.any { it.name == "新宿SS" }) // an APOLLO station

        search.binding.filterLayout.performClick()
        val refineIntent = shadowOf(search).nextStartedActivity
        assertEquals(GasStationRefineSearchActivity::class.java.name, refineIntent.component!!.className)
        val refine = Robolectric.buildActivity(GasStationRefineSearchActivity::class.java, refineIntent).setup().get()
        val list = refine.findViewById<ExpandableListView>(R.id.list)!!
        // Only direct children of the list are searched, so the switch must be a laid-out row of
        // the ExpandableListView itself; first throws if no row has that text.
        val apollo = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it is SwitchMaterial && it.text == "apollostation" } as SwitchMaterial
        // Starting checked proves that the click below turns the brand off, not on.
        assertTrue(apollo.isChecked)
        apollo.performClick()
        refine.findViewById<TextView>(R.id.title)!!.performClick() // confirm
        assertTrue(refine.isFinishing)
        val result = shadowOf(refine)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        // Unlike the restaurant flow, the result intent is passed on as it is, without a parcel
        // round trip.
        shadowOf(search).receiveResult(refineIntent, result.resultCode, result.resultIntent)
        ShopRig.idleUntil { search.viewModel.shopList!!.none { it.name == "新宿SS" } }
        val names = search.viewModel.shopList!!.map { it.name }
        // A non-empty list shows that the filter dropped one brand rather than emptying the
        // result.
        assertTrue(names.isNotEmpty())
        assertFalse(names.contains("新宿SS"))
        val kept = GalderaSharedPreferences.GAS_STATION_REFINE_SEARCH_PARAMETER.getAsString(app, null)!!
        // A substring match on the saved JSON, which relies on the exact text with no space after
        // the colon.
        assertTrue(kept, kept.contains("\"isApollo\":false"))
    }
}
