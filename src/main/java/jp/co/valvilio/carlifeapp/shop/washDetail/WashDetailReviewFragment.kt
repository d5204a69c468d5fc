/*
 * Shows a shop's reviews in a list, with four average scores above it, all read from the
 * fragment's arguments. The shop and the review list come from the Bundle the pager adapter fills,
 * under the WASH_SHOP and WASH_SHOP_REVIEW tag names. Each is read with the typed getter on API 33
 * or later, or with the older cast before that. The list feeds WashReviewAdapter, and each score
 * line is the mean of one score field, passed to RatingRounder.round with 1.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ShopDetailItemBase
import app.deeplink.RatingRounder
import app.wash.WashReviewAdapter
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.WashReview
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.BundleParameterTag

/**
 * A simple [Fragment] subclass.
 */
class WashDetailReviewFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment isn't attached to a context.
        val ctx = context ?: return null
        val binding = DataBindingUtil.inflate<ShopDetailItemBase>(inflater, R.layout.fragment_wash_detail_review, container, false)

        // The typed Bundle getters exist only from API 33 on
        val shop = arguments?.let { bundle ->
            val tag = BundleParameterTag.WASH_SHOP
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(tag.name, WashShop::class.java)
            } else {
                bundle.getSerializable(tag.name) as? WashShop
            }
        }
        // Null when there are no arguments or no WASH_SHOP_REVIEW entry; the adapter gets that
        // null and the scores below stay blank, as they do for an empty list.
        val reviewList = arguments?.let { bundle ->
            val tag = BundleParameterTag.WASH_SHOP_REVIEW
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList(tag.name, WashReview::class.java)
            } else {
                bundle.getParcelableArrayList<WashReview>(tag.name)
            }
        }

        val adapter = WashReviewAdapter(reviewList)
        // The list doesn't take part in nested scrolling, so it doesn't scroll on its own inside
        // an enclosing scroll container.
        ViewCompat.setNestedScrollingEnabled(binding.reviewList, false)
        binding.reviewList.layoutManager = LinearLayoutManager(ctx)
        binding.reviewList.adapter = adapter
        binding.setWashShop(shop)
        // A missing score counts as 0, so staff scores of 4, 5 and null average to 3.0. The
        // empty-list guard matters because average() of an empty list is NaN, which would be shown
        // as text instead of leaving the score blank.
        binding.staffScore.text = reviewList?.takeIf { it.isNotEmpty() }?.map { it.scoreStaff ?: 0 }?.average()?.let { RatingRounder.round(it, 1) }?.toString() ?: ""
        binding.qualityScore.text = reviewList?.takeIf { it.isNotEmpty() }?.map { it.scoreQuality ?: 0 }?.average()?.let { RatingRounder.round(it, 1) }?.toString() ?: ""
        binding.priceScore.text = reviewList?.takeIf { it.isNotEmpty() }?.map { it.scorePrice ?: 0 }?.average()?.let { RatingRounder.round(it, 1) }?.toString() ?: ""
        binding.speedScore.text = reviewList?.takeIf { it.isNotEmpty() }?.map { it.scoreSpeed ?: 0 }?.average()?.let { RatingRounder.round(it, 1) }?.toString() ?: ""
        return binding.root
    }
}
