/*
 * Builds the review tab of the inspection shop detail screen. It reads the shop and its review
 * list from the fragment arguments, lists the reviews in a RecyclerView and shows the average of
 * each of the four score items, rounded by RatingRounder to one place.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import inspection.InspectionReviewAdapter
import app.deeplink.RatingRounder

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.InspectionDetailReviewBinding

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.domain.BundleParameterTag

/**
 * 点検整備店舗詳細「レビュー」のフラグメント
 */
class InspectionDetailReviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // If the fragment is not attached to a context, no view is created and null is returned.
        val context = context ?: return null

        val inflate = DataBindingUtil.inflate<InspectionDetailReviewBinding>(inflater, R.layout.fragment_inspection_detail_review, container, false)

        // On API 33 and above the typed getSerializable is used. Below it, the untyped call with a
        // safe cast is used, so a value of another type yields null rather than a cast failure.
        val shop: InspectionShop? = arguments?.let { bundle ->
            val tag = BundleParameterTag.INSPECTION_SHOP
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(tag.name, InspectionShop::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(tag.name) as? InspectionShop
            }
        }

        // The review list is read with the same version split. A missing key leaves the list null,
        // and that null is passed to the adapter as is.
        val shopReviewList: ArrayList<InspectionReview>? = arguments?.let { bundle ->
            val tag = BundleParameterTag.INSPECTION_SHOP_REVIEW
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList(tag.name, InspectionReview::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<InspectionReview>(tag.name)
            }
        }

        val adapter = InspectionReviewAdapter(shopReviewList)

        // Turns off nested scrolling on the list, so its scroll is not dispatched through the
        // nested-scrolling protocol to an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(inflate.reviewRecyclerView, false)
        inflate.reviewRecyclerView.layoutManager = LinearLayoutManager(context)
        inflate.reviewRecyclerView.adapter = adapter

        inflate.setShop(shop)
        // 各評価項目の平均（未評価は0として扱う）を表示
        inflate.staffScoreText.text = shopReviewList?.takeIf { it.isNotEmpty() }?.map { it.scoreStaff ?: 0 }?.average()?.let { RatingRounder.round(it, 1) }?.toString() ?: ""
        // A review with no score counts as 0. For example, scores 4, null and 5 give (4+0+5)/3 =
        // 3.0. A null or empty list leaves the scores blank.
        inflate.explanationScoreText.text = shopReviewList?.takeIf { it.isNotEmpty() }?.map { it.scoreExplanation ?: 0 }?.average()?.let { RatingRounder.round(it, 1) }?.toString() ?: ""
        // Price and speed use the same average, where a missing score counts as zero. A null or
        // empty list blanks them too.
        inflate.priceScoreText.text = shopReviewList?.takeIf { it.isNotEmpty() }?.map { it.scorePrice ?: 0 }?.average()?.let { RatingRounder.round(it, 1) }?.toString() ?: ""
        inflate.speedScoreText.text = shopReviewList?.takeIf { it.isNotEmpty() }?.map { it.scoreSpeed ?: 0 }?.average()?.let { RatingRounder.round(it, 1) }?.toString() ?: ""

        return inflate.root
    }

}
