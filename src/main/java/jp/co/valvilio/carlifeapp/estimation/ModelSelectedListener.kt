/*
 * Handles selections on the model spinner. It resets the grade spinner to a prompt-only adapter.
 * For any position but 0, it enables the grade spinner, finds the selected model by name and
 * subscribes GradesLoadedHandler to that model's grades under the current maker code. Position 0
 * disables the grade spinner and greys the parent's first child text.
 */
package jp.co.valvilio.carlifeapp.estimation

import ui.adapter.HintArrayAdapter
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import jp.co.valvilio.carlifeapp.R
import kotlin.jvm.internal.Ref

class ModelSelectedListener(private val activity: CarValueEstimationFormActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
        val adapterRef = Ref.ObjectRef<HintArrayAdapter>()
        adapterRef.element = HintArrayAdapter(activity, R.layout.spinner_item_text)
        adapterRef.element!!.add(activity.getString(R.string.ev_form_select))
        // Appends an empty array, so no items are added here
        if (activity.viewModel.labelMap[position] != null) {
            adapterRef.element!!.addAll(*arrayOf<String>())
        }
        activity.gradeSpinner.adapter = adapterRef.element
        adapterRef.element!!.notifyDataSetChanged()
        if (position != 0) {
            activity.gradeSpinner.isEnabled = true
            activity.gradeSpinner.isClickable = true
            // find returns the first model in modelList whose modelName equals the spinner text;
            // ModelsLoadedHandler sets the order of that list by sorting it.
            activity.viewModel.carModelMaster = activity.viewModel.modelList
                .find { it.modelName == activity.modelSpinner.selectedItem.toString() }
            activity.viewModel.formData = activity.viewModel.carModelMaster?.modelCD?.let {
                activity.viewModel.carMakerMasterRepository
                    .getGradesForModel(activity.viewModel.carMakerMaster?.makerCD.toString(), it)
                    .subscribe(GradesLoadedHandler(activity, adapterRef, parent))
            }
        } else {
            activity.gradeSpinner.isEnabled = false
            activity.gradeSpinner.isClickable = false
            (parent?.getChildAt(0) as TextView?)?.setTextColor(Color.GRAY)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
