/*
 * Renders a shop's inspection discounts from the fragment arguments. The shop, a course name and
 * the discount list are bound into the InspectionShopBase data binding, and the discounts also
 * feed an InspectionDiscountAdapter shown in a RecyclerView. Each argument becomes null when
 * arguments are absent, and those nulls reach the binding and the adapter unchanged.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.InspectionShopBase
import inspection.InspectionDiscountAdapter
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.InspectionDiscount
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.domain.BundleParameterTag

class InspectionDetailDiscountFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<InspectionShopBase>(
            inflater,
            R.layout.fragment_inspection_detail_discount,
            container,
            false
        )

        val shop = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(BundleParameterTag.INSPECTION_SHOP.name, InspectionShop::class.java)
            } else {
                @Suppress("DEPRECATION") (it.getSerializable(BundleParameterTag.INSPECTION_SHOP.name) as? InspectionShop)
            }
        }

        // This is read under a literal key rather than a BundleParameterTag name, so the caller
        // must store the course name under exactly this string; it is then bound as the brand
        // name.
        val title = arguments?.getString("INSPECTION_SHOP_COURSE_NAME")

        val discounts = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(BundleParameterTag.INSPECTION_SHOP_DISCOUNT.name, InspectionDiscount::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<InspectionDiscount>(BundleParameterTag.INSPECTION_SHOP_DISCOUNT.name)
            }
        }

        binding.setShop(shop)
        binding.setBrandName(title)
        // The same list instance goes to both the binding and the adapter below.
        binding.setItems(discounts)

        InspectionDiscountAdapter(discounts).let { adapter ->
            ViewCompat.setNestedScrollingEnabled(binding.itemsRecyclerView, false)
            // A GridLayoutManager with a span count of 1 lays the items out in a single column.
            binding.itemsRecyclerView.layoutManager = GridLayoutManager(context, 1)
            binding.itemsRecyclerView.adapter = adapter
        }

        return binding.root
    }
}
