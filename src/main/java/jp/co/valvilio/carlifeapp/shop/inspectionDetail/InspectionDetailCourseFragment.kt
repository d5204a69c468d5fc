/*
 * Builds a shop's inspection course list from the fragment arguments. The shop and its courses
 * feed an InspectionCourseAdapter in a RecyclerView, and a spinner of car models decides which
 * model the adapter shows. Choosing a spinner entry maps its position back to an
 * InspectionCourseCarModel and redraws the whole list, while the header shows the shop name and
 * address. The adapter is kept in a field so the spinner listener can still reach it after
 * onCreateView returns.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import inspection.InspectionCourseAdapter
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.domain.BundleParameterTag
import jp.co.valvilio.carlifeapp.domain.InspectionCourseCarModel

class InspectionDetailCourseFragment : Fragment() {
    private var courseAdapter: InspectionCourseAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            inflater.inflate(R.layout.inspection_detail_course, container, false)

        // This is null when arguments are absent, and below API 33 a wrongly typed value also
        // becomes null; the adapter and the header then receive that null shop.
        val shop = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(BundleParameterTag.INSPECTION_SHOP.name, InspectionShop::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(BundleParameterTag.INSPECTION_SHOP.name) as? InspectionShop
            }
        }
        val courses = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(BundleParameterTag.INSPECTION_SHOP_COURSE.name, InspectionCourse::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<InspectionCourse>(
                    BundleParameterTag.INSPECTION_SHOP_COURSE.name
                )
            }
        }
        courseAdapter = InspectionCourseAdapter(shop, courses)
        // The !! throws if the inflated layout lacks this id.
        binding.findViewById<RecyclerView>(R.id.inspection_detail_course_recycler_view)!!
            .let { recyclerView ->
                ViewCompat.setNestedScrollingEnabled(recyclerView, false)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = courseAdapter
            }

        // This is null when the fragment has no context, and then the spinner gets no adapter and
        // no entries.
        val spinnerAdapter = context?.let {
            ArrayAdapter<String>(
                it,
                R.layout.inspection_spinner_dropdown_item
            )
        }

        // Entries follow the enum's declaration order, and onItemSelected relies on that order
        // when it turns a position back into a car model.
        spinnerAdapter?.addAll(InspectionCourseCarModel.values().map { it.desc })

        binding.findViewById<Spinner>(R.id.inspection_detail_course_spinner_car_model)!!.let { spinner ->
            spinner.adapter = spinnerAdapter

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    courseAdapter?.apply {
                        // This is an index lookup: position 2 selects the third enum value, so
                        // reordering or filtering the spinner entries would pick the wrong model.
                        carModel = InspectionCourseCarModel.values()[position]
                        notifyDataSetChanged()
                    }
                }
            }
        }

        binding.findViewById<TextView>(R.id.inspection_detail_course_title)!!.let {
            // When the shop is null, setText(null) leaves the title empty.
            it.text = shop?.name
        }

        binding.findViewById<TextView>(R.id.inspection_detail_course_subtitle)!!.let {
            it.text = shop?.address
        }

        return binding
    }
}
