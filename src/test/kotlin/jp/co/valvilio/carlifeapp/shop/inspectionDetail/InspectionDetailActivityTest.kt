/*
 * Robolectric tests of InspectionDetailActivity, each opened through the same intent
 * ShopType.INSPECTION builds from a shipped shop ("300" or "301" of "InspectionShops"). The screen
 * is set up, then ShopRig.idleUntil polls until its ViewPager2 has an adapter or the view model
 * has loaded, and only then are pages, tabs and dialogs read. The first test checks the four tabs
 * against their pages, the discount rows and the first-favourite tutorial. The second checks that
 * shop 301 shows no maximum discount. The third runs inside StartProgram.StandIns with a seeded
 * favourite and checks that the bookmark removes it.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import android.view.View
import android.widget.ImageView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.StartProgram
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow
import jp.co.valvilio.carlifeapp.shop.ShopRig
import jp.co.valvilio.carlifeapp.shop.firstOf
import jp.co.valvilio.carlifeapp.shop.pagesOf
import jp.co.valvilio.carlifeapp.shop.shippedShop
import jp.co.valvilio.carlifeapp.shop.textsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import r10.one.auth.FakeAndroidKeyStore

/** Job 14: an inspection shop opened from the search shows its info, courses, discounts and reviews on four tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class, LenientBroadcastReceiverShadow::class])
class InspectionDetailActivityTest {

    @Before
    fun keyStore() = FakeAndroidKeyStore.install() // the screen's session sync needs a key store, which Robolectric lacks

    @Test
    fun showsInfoCoursesDiscountsAndReviewsOfTheShop() {
        val shop = shippedShop<InspectionShop>("InspectionShops", "300")
        val intent = ShopType.INSPECTION.getShopDetailIntent(RuntimeEnvironment.getApplication(), shop)!!
        val screen = Robolectric.buildActivity(InspectionDetailActivity::class.java, intent).setup().get()
        val pager = firstOf(screen.window.decorView, androidx.viewpager2.widget.ViewPager2::class.java)!!
        // pagesOf reads the pages through the pager, so it must wait for the adapter to be set.
        ShopRig.idleUntil { pager.adapter != null }

        val pages = pagesOf(screen, pager)
        // each tab names the page it shows, and tapping it turns to that page
        val tabLayout = firstOf(screen.window.decorView, com.google.android.material.tabs.TabLayout::class.java)!!
        val tabs = (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!! }
        // Each expected title resource is resolved with getString and paired with its fragment
        // class. The pairs are compared with the tab texts zipped, in order, with the page
        // fragment classes, so both the tab order and the page behind each tab are checked.
        assertEquals(listOf(R.string.inspection_detail_introduction_title to InspectionDetailInfoFragment::class.java,
            R.string.inspection_detail_course_tab_title to InspectionDetailCourseFragment::class.java,
            R.string.inspection_detail_campaign_tab_title to InspectionDetailDiscountFragment::class.java,
            R.string.inspection_detail_review_tab_title to InspectionDetailReviewFragment::class.java).map { (title, page) -> screen.getString(title) to page },
            tabs.map { it.text.toString() }.zip(pages.map { it.fragment.javaClass }))
        // Index 3 is the review tab, so selecting it must move the pager to item 3.
        tabs[3].select()
        assertEquals(3, pager.currentItem)
        val texts = pages.map { it.texts }
        val lists = pages.map { it.listItems }
        // drop(1) skips the info page. Courses, discounts and reviews each hold one item.
        assertEquals(listOf(1, 1, 1), lists.drop(1)) // one course, one discount, one review
        assertTrue(texts[0].contains("銀座車検"))
        // the discount tab draws its rows
        val discounts = firstOf(pages[2].fragment.requireView(), androidx.recyclerview.widget.RecyclerView::class.java)!!
        tabs[2].select()
        ShopRig.idleUntil { discounts.isShown && discounts.childCount == 1 }
        // A height above zero shows the row was laid out, not only attached.
        assertTrue(discounts.isShown && discounts.childCount == 1 && discounts.getChildAt(0).height > 0)
        assertTrue(textsOf(discounts).contains("早期予約割引"))
        // the first-favourite tutorial shows its picture and words, and a tap on OK closes it
        val tutorial = ShadowDialog.getLatestDialog()
        assertTrue(firstOf(tutorial.window!!.decorView, ImageView::class.java)!!.drawable != null && screen.getString(R.string.inspection_favorite_tutorial) in textsOf(tutorial.window!!.decorView))
        RecordDriveTest.tap(tutorial.findViewById<View>(R.id.btnClose)!!)
        assertTrue(!tutorial.isShowing)
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun aShopWithoutAMaximumDiscountShowsNoDiscountAmount() {
        val shop = shippedShop<InspectionShop>("InspectionShops", "301")
        val intent = ShopType.INSPECTION.getShopDetailIntent(RuntimeEnvironment.getApplication(), shop)!!
        val screen = Robolectric.buildActivity(InspectionDetailActivity::class.java, intent).setup().get()
        val pager = firstOf(screen.window.decorView, androidx.viewpager2.widget.ViewPager2::class.java)!!
        ShopRig.idleUntil { pager.adapter != null }
        // Page 2 is the discount page, as the next line checks by class.
        val discountPage = pagesOf(screen, pager)[2]
        assertEquals(InspectionDetailDiscountFragment::class.java, discountPage.fragment.javaClass)
        assertTrue(discountPage.texts.contains("浅草車検"))
        // The binding is looked up on the fragment's root view as InspectionShopBase, to reach the
        // discount label and value fields directly.
        val discount = androidx.databinding.DataBindingUtil.findBinding<app.databinding.InspectionShopBase>(discountPage.fragment.requireView())!!
        assertEquals(View.GONE, discount.maxDiscountLabel.visibility)
        assertEquals("", discount.storeDiscountValueText.text.toString())
    }

    @Test
    fun removingABookmarkedShopSaysItWasRemoved() {
        StartProgram.StandIns().use { standIns ->
            val app = RuntimeEnvironment.getApplication()
            StartProgram.createProviders(app)
            // The backend starts with shop 300 already saved as an inspection favourite with seq
            // 7.
            standIns.backend.favorites.add(mutableMapOf<String, Any?>("seq" to 7, "type" to "inspection", "id" to 300, "create_date" to "2026-01-10 09:00:00"))
            val intent = ShopType.INSPECTION.getShopDetailIntent(app, shippedShop<InspectionShop>("InspectionShops", "300"))!!
            val controller = Robolectric.buildActivity(InspectionDetailActivity::class.java, intent).setup()
            val screen = controller.get()
            // Waiting for favoriteSeq 7 means the view model has matched the saved favourite, so
            // the bookmark tap removes it rather than adding one.
            ShopRig.idleUntil { screen.viewModel.favoriteSeq == 7 }
            RecordDriveTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnClose)!!)

            RecordDriveTest.tap(screen.findViewById<View>(R.id.btn_menu)!!) // the bookmark
            // Both the backend removal and the toast are awaited, since either may come first.
            ShopRig.idleUntil { standIns.backend.favorites.isEmpty() && ShadowToast.getLatestToast() != null }
            assertTrue(standIns.backend.favorites.isEmpty())
            assertEquals(app.getString(R.string.favorite_delete_label), ShadowToast.getTextOfLatestToast())
            controller.pause().stop().destroy()
        }
    }
}
