/*
 * Builds the car wash course screen from its fragment arguments. The shop, its course list and an
 * initial car model are read once in onCreateView, using typed Bundle getters on API 33 and later
 * and untyped getters before that. The courses feed a WashCourseAdapter in a vertical list, and a
 * spinner lists every car model. Picking a model sets the adapter's carModel and redraws all rows,
 * while the shop's name and address fill the header.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import app.wash.WashCourseAdapter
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
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.WashCourse
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.BundleParameterTag
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel

class WashDetailCourseFragment : Fragment() {
    /**
     * Kept as a field so the spinner listener can change its car model after onCreateView returns.
     */
    private var courseAdapter: WashCourseAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_wash_detail_course, container, false)
        // An absent argument gives null; on older APIs the safe cast also turns a value of another
        // type into null.
        val shop: WashShop? = arguments?.let { arguments ->
            val tag = BundleParameterTag.WASH_SHOP
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable(tag.name, WashShop::class.java)
            } else {
                arguments.getSerializable(tag.name) as? WashShop
            }
        }
        val courses: ArrayList<WashCourse>? = arguments?.let { arguments ->
            val tag = BundleParameterTag.WASH_SHOP_COURSE
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelableArrayList(tag.name, WashCourse::class.java)
            } else {
                arguments.getParcelableArrayList<WashCourse>(tag.name)
            }
        }
        val model: WashCourseCarModel? = arguments?.let { arguments ->
            val tag = BundleParameterTag.WASH_SHOP_CAR_MODEL
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable(tag.name, WashCourseCarModel::class.java)
            } else {
                arguments.getSerializable(tag.name) as? WashCourseCarModel
            }
        }
        courseAdapter = WashCourseAdapter(shop, courses)
        val recyclerView = view.findViewById<RecyclerView>(R.id.wash_course_recycler_view)!!
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = courseAdapter
        // Null when the fragment has no context, which leaves the spinner without entries.
        val spinnerAdapter = context?.let { ArrayAdapter<String>(it, R.layout.wash_course_spinner_item) }
        // Spinner entries are the descriptions of all car models, in declaration order.
        spinnerAdapter?.addAll(WashCourseCarModel.values().map { it.desc })
        val spinner = view.findViewById<Spinner>(R.id.wash_course_spinner_car_model)!!
        spinner.adapter = spinnerAdapter
        // Preselects the model from the arguments; its index in values() matches its spinner row
        // because the entries were added in that order.
        spinner.setSelection(WashCourseCarModel.values().indexOf(model))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes values() directly, which holds only while the spinner entries
                // keep the values() order; notifyDataSetChanged then rebinds every row with the
                // new model.
                courseAdapter?.carModel = WashCourseCarModel.values()[position]
                courseAdapter?.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // A null shop leaves both header texts empty.
        view.findViewById<TextView>(R.id.wash_course_title)!!.text = shop?.name
        view.findViewById<TextView>(R.id.wash_course_subtitle)!!.text = shop?.address
        return view
    }
}
