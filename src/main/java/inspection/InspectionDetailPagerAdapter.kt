/*
 * Supplies the four pages of the inspection detail ViewPager2 in position order: info, courses,
 * discounts and reviews. Every page gets the shop under the same key, and the courses, discount
 * and review pages also get their own list. The shop and lists are read only when createFragment
 * runs, so they must be set before the pager creates a page; setting them later does not reach
 * fragments already created.
 */
package inspection

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview
import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailCourseFragment
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailDiscountFragment
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailInfoFragment
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailReviewFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Provide Views for each page in ViewPager by using Fragment.
 *
 * All fragment use [shop] data object by passing it with setArguments{} function.
 *
 */
class InspectionDetailPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private var shop: InspectionShop? = null
    var courses: List<InspectionCourse> = emptyList()
    var reviews: List<InspectionReview> = emptyList()
    var discounts: List<InspectionDiscount> = emptyList()

    /**
     * Set [shop] object passed to every page
     */
    fun setShop(inspectionShop: InspectionShop?) {
        shop = inspectionShop
    }

    /**
     * Fixed at four to match the positions handled in createFragment.
     */
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment {
        // A new Bundle per call, so keys added for one page never end up in another page's
        // arguments.
        return Bundle().apply {
            putSerializable("INSPECTION_SHOP", shop)
        }.let { args ->
            when (position) {
                0 -> InspectionDetailInfoFragment().apply {
                    arguments = args
                }
                1 -> InspectionDetailCourseFragment().apply {
                    // Copied into an ArrayList because putParcelableArrayList takes that type; an
                    // empty list gives the page an empty list, not null.
                    args.putParcelableArrayList("INSPECTION_SHOP_COURSE", courses.toCollection(ArrayList()))
                    arguments = args
                }
                2 -> InspectionDetailDiscountFragment().apply {
                    // Only the first course's name is passed; with no courses the name is null.
                    val courseName = courses.firstOrNull()?.name
                    args.putString("INSPECTION_SHOP_COURSE_NAME", courseName)
                    args.putParcelableArrayList("INSPECTION_SHOP_DISCOUNT", discounts.toCollection(ArrayList()))
                    arguments = args
                }
                3 -> InspectionDetailReviewFragment().apply {
                    args.putParcelableArrayList("INSPECTION_SHOP_REVIEW", reviews.toCollection(ArrayList()))
                    arguments = args
                }
                else -> Fragment()
            }
        }
    }
}
