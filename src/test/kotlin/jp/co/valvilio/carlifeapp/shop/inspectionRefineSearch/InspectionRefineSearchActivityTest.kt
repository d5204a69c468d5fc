/*
 * Checks that the inspection refine screen's cost sort reorders the shop search. The INSPECTION
 * search loads two shops, nearest first. The filter opens the refine screen, where near is the
 * default sort; the cost radio button is picked and titleThird saves with RESULT_OK. Handing that
 * result back with receiveResult must leave the search listing the cheaper shop first.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionRefineSearch

import android.app.Activity
import android.view.ViewGroup
import android.widget.RadioButton
import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.databinding.InspectionRefineSearchBindingBase
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow
import jp.co.valvilio.carlifeapp.shop.ShopRig
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The inspection refine screen: the sort the user picks comes back to the shop search and reorders its list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class, LenientBroadcastReceiverShadow::class])
class InspectionRefineSearchActivityTest {

    @Test
    fun costSortReordersTheList() {
        ShopRig.placeUserAt(35.6901, 139.7001)
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(ShopSearchActivity::class.java,
            Intent(app, ShopSearchActivity::class.java).putExtra("SHOP_SEARCH_TAG", ShopType.INSPECTION)).setup().get()
        // orEmpty treats a list that has not loaded yet as size 0, so the wait needs no null
        // check.
        ShopRig.idleUntil { search.viewModel.shopList.orEmpty().size == 2 }
        assertEquals(listOf("銀座車検", "浅草車検"), search.viewModel.shopList!!.map { it.name }) // nearest first

        search.binding.filterLayout.performClick()
        val refineIntent = shadowOf(search).nextStartedActivity
        val refine = Robolectric.buildActivity(InspectionRefineSearchActivity::class.java, refineIntent).setup().get()
        // The binding is taken from the content view's first child, the root the layout was
        // inflated into; titleThird is reached only through it.
        val binding = DataBindingUtil.getBinding<InspectionRefineSearchBindingBase>(
            refine.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        val cost = refine.findViewById<RadioButton>(R.id.radio_sort_cost)!!
        // performClick would still work on a hidden view, so isShown is asserted first to prove
        // the option is visible.
        assertTrue(cost.isShown)
        // Near starting out checked proves that the click actually changes the sort.
        assertTrue(refine.findViewById<RadioButton>(R.id.radio_sort_near)!!.isChecked)
        cost.performClick()
        binding.titleThird.performClick() // save
        val result = shadowOf(refine)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        shadowOf(search).receiveResult(refineIntent, result.resultCode, result.resultIntent)
        // Waits on the first name rather than the size, because the count stays at 2 and only the
        // order changes.
        ShopRig.idleUntil { search.viewModel.shopList.orEmpty().firstOrNull()?.name == "浅草車検" }
        assertEquals(listOf("浅草車検", "銀座車検"), search.viewModel.shopList!!.map { it.name }) // cheapest first
    }
}
