package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow
import jp.co.valvilio.carlifeapp.shop.ShopRig
import jp.co.valvilio.carlifeapp.shop.firstOf
import jp.co.valvilio.carlifeapp.shop.pagesOf
import jp.co.valvilio.carlifeapp.shop.shippedShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 14: an inspection shop opened from the search shows its info, courses, discounts and reviews on four tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class, LenientBroadcastReceiverShadow::class])
class InspectionDetailActivityTest {

    @Test
    fun showsInfoCoursesDiscountsAndReviewsOfTheShop() {
        val shop = shippedShop<InspectionShop>("InspectionShops", "300")
        val intent = ShopType.INSPECTION.getShopDetailIntent(RuntimeEnvironment.getApplication(), shop)!!
        val screen = Robolectric.buildActivity(InspectionDetailActivity::class.java, intent).setup().get()
        val pager = firstOf(screen.window.decorView, androidx.viewpager2.widget.ViewPager2::class.java)!!
        ShopRig.idleUntil { pager.adapter != null }

        val pages = pagesOf(screen, pager)
        assertEquals(listOf(InspectionDetailInfoFragment::class.java, InspectionDetailCourseFragment::class.java,
            InspectionDetailDiscountFragment::class.java, InspectionDetailReviewFragment::class.java), pages.map { it.fragment.javaClass })
        val texts = pages.map { it.texts }
        val lists = pages.map { it.listItems }
        assertEquals(listOf(1, 1, 1), lists.drop(1)) // one course, one discount, one review
        assertTrue(texts[0].contains("銀座車検"))
        assertTrue(!screen.isFinishing)
    }
}
