/*
 * Opens the wash detail screen for shops read from the shipped Firestore data, using the intent
 * from ShopType.WASH.getShopDetailIntent, and checks its four-tab pager. Each test waits until the
 * pager has an adapter and then reads its pages through pagesOf, whose entries give each page's
 * fragment, texts and list item count. One test edits a shipped course document and restores it in
 * finally, so later tests read the shipped data again.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import androidx.databinding.DataBindingUtil
import app.databinding.ShopDetailItemBase
import com.google.firebase.firestore.FirebaseFirestore
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow
import jp.co.valvilio.carlifeapp.shop.ShopRig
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

/** Job 13: a car wash opened from the search shows its info, courses, reviews and photos on four tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class, LenientBroadcastReceiverShadow::class])
class WashDetailActivityTest {

    @Test
    fun showsInfoCoursesReviewsAndPhotosOfTheShop() {
        val shop = shippedShop<WashShop>("CarWashShops", "200")
        val intent = ShopType.WASH.getShopDetailIntent(RuntimeEnvironment.getApplication(), shop)!!
        val screen = Robolectric.buildActivity(WashDetailActivity::class.java, intent).setup().get()
        ShopRig.idleUntil { screen.binding.viewPager.adapter != null }

        val pages = pagesOf(screen, screen.binding.viewPager)
        assertEquals(4, screen.binding.tabLayout.tabCount)
        // each tab names the page it shows, and tapping it turns to that page
        val tabs = (0 until 4).map { screen.binding.tabLayout.getTabAt(it)!! }
        // Pairs each expected tab title, resolved with getString, with its fragment class, and
        // compares them with the tab texts zipped with the pages' fragment classes. A wrong order
        // or a tab matched to the wrong page fails this check.
        assertEquals(listOf(R.string.sub_tab_shop_detail to WashDetailInfoFragment::class.java,
            R.string.sub_tab_wash_special_course to WashDetailCourseFragment::class.java,
            R.string.sub_tab_reviews to WashDetailReviewFragment::class.java,
            R.string.sub_tab_shop_photos to WashDetailGalleryFragment::class.java).map { (title, page) -> screen.getString(title) to page },
            tabs.map { it.text.toString() }.zip(pages.map { it.fragment.javaClass }))
        tabs[2].select()
        // Selecting tab 2 must move the pager to item 2; tabs and pages share indices.
        assertEquals(2, screen.binding.viewPager.currentItem)
        assertTrue(pages[1].texts.contains("丸の内洗車"))
        // drop(1) skips the info page, which leaves the course, review and photo pages in that
        // order.
        assertEquals(listOf(2, 1, 1), pages.drop(1).map { it.listItems }) // two courses, one review, one photo
        assertTrue(!screen.isFinishing)
        // the Reserve control shows a picture, a finger wide
        val reserve = screen.binding.reserveButton
        // 48dp converted to pixels by density: 48 px at density 1.0, 96 px at 2.0.
        assertTrue(reserve.isShown && reserve.drawable != null && reserve.width >= 48 * reserve.resources.displayMetrics.density)
    }

    @Test
    fun aCourseWithNoEstimatedTimeStillShowsOnTheCoursesTab() {
        val course = FirebaseFirestore.getInstance().collection("CarWashShops").document("200").collection("Courses").document("2")
        // Course 2's shipped fields, kept so finally can write them back.
        val shipped = course.get().result!!.getData()!!
        // In a map plus, the added pair replaces any existing estimatedTime, so the course keeps
        // every other field.
        course.set(shipped + ("estimatedTime" to ""))
        try {
            val shop = shippedShop<WashShop>("CarWashShops", "200")
            val intent = ShopType.WASH.getShopDetailIntent(RuntimeEnvironment.getApplication(), shop)!!
            val screen = Robolectric.buildActivity(WashDetailActivity::class.java, intent).setup().get()
            ShopRig.idleUntil { screen.binding.viewPager.adapter != null }

            val courses = pagesOf(screen, screen.binding.viewPager)[1]
            assertEquals(2, courses.listItems)
            assertTrue(courses.texts.contains("コーティング"))
        } finally {
            // Restores the shipped fields even when an assertion above fails.
            course.set(shipped)
        }
    }

    @Test
    fun aShopWithoutReviewsShowsNoScores() {
        // Shop 201 is used because it has no reviews, unlike shop 200.
        val shop = shippedShop<WashShop>("CarWashShops", "201") // no reviews yet
        val intent = ShopType.WASH.getShopDetailIntent(RuntimeEnvironment.getApplication(), shop)!!
        val screen = Robolectric.buildActivity(WashDetailActivity::class.java, intent).setup().get()
        ShopRig.idleUntil { screen.binding.viewPager.adapter != null }

        val reviews = pagesOf(screen, screen.binding.viewPager)[2]
        assertEquals(0, reviews.listItems)
        // The review page's root is bound to ShopDetailItemBase, which holds the four score views.
        val scores = DataBindingUtil.getBinding<ShopDetailItemBase>(reviews.fragment.requireView())!!
        // All four scores are empty strings when the shop has no reviews.
        assertEquals(listOf("", "", "", ""), listOf(scores.staffScore, scores.qualityScore, scores.priceScore, scores.speedScore).map { it.text.toString() })
    }
}
