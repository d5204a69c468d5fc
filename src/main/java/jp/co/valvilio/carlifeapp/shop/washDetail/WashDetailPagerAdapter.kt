/*
 * Supplies the four pages of the wash-shop detail pager, building each page's fragment on demand
 * from the data held in its public fields. The host sets shop, carModel and the three lists first.
 * createFragment then copies them into a fresh Bundle for each page, so changing a field
 * afterwards doesn't reach a fragment that was already built.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import jp.co.valvilio.carlifeapp.data.firestore.WashReview
import jp.co.valvilio.carlifeapp.data.firestore.WashImage
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel
import androidx.viewpager2.adapter.FragmentStateAdapter

class WashDetailPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    var shop: WashShop? = null
    var carModel: WashCourseCarModel? = null
    var courseList: List<Parcelable> = listOf()
    var reviewList: List<WashReview> = listOf()
    var photoList: List<WashImage> = listOf()
    override fun getItemCount(): Int {
        return 4
    }

    /**
     * Every page gets the shop under WASH_SHOP. The course page adds the course list and the car
     * model, and the review page adds the review list. Each list is copied into an ArrayList
     * because the Bundle's parcelable array setter takes only that type.
     */
    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putSerializable("WASH_SHOP", shop)
        // Positions follow the WashDetailTab indices
        return when (position) {
            0 -> {
                val fragment = WashDetailInfoFragment()
                fragment.arguments = bundle
                fragment
            }

            1 -> {
                val fragment = WashDetailCourseFragment()
                bundle.putParcelableArrayList("WASH_SHOP_COURSE",
                    ArrayList(courseList))
                bundle.putSerializable("WASH_SHOP_CAR_MODEL",
                    carModel)
                fragment.arguments = bundle
                fragment
            }

            2 -> {
                val fragment = WashDetailReviewFragment()
                bundle.putParcelableArrayList("WASH_SHOP_REVIEW",
                    ArrayList(reviewList))
                fragment.arguments = bundle
                fragment
            }

            3 -> {
                WashDetailGalleryFragment.newInstance(shop,
                    photoList)
            }

            else -> {
                Fragment()
            }
        }
    }
}
