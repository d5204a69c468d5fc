/*
 * Handles selections on the maker spinner. It resets the model spinner to a prompt-only adapter
 * and looks up the maker master record. For any position but 0, it enables the model spinner and
 * subscribes ModelsLoadedHandler to that maker's models. Position 0 disables the model spinner and
 * greys the parent's first child text. Each call ends by asking the activity to refresh its button
 * state.
 */
package jp.co.valvilio.carlifeapp.estimation

import ui.adapter.HintArrayAdapter
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.CarMakerMaster
import kotlin.jvm.internal.Ref

class MakerSelectedListener(
    private val activity: CarValueEstimationFormActivity,
    private val carMakers: List<CarMakerMaster>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
        // The holder lets ModelsLoadedHandler install its rebuilt adapter after the load finishes.
        val adapterRef = Ref.ObjectRef<HintArrayAdapter>()
        adapterRef.element = HintArrayAdapter(activity, R.layout.spinner_item_text)
        adapterRef.element!!.add(activity.getString(R.string.pleaseselect))
        // Appends an empty array, so no items are added here
        if (activity.viewModel.priceMap[position] != null) {
            adapterRef.element!!.addAll(*arrayOf<String>())
        }
        activity.modelSpinner.adapter = adapterRef.element
        adapterRef.element!!.notifyDataSetChanged()
        // First finds the mileageList entry whose shaken equals the maker spinner's text, then the
        // maker whose makerName equals that entry's hoyu; if either lookup fails, carMakerMaster
        // is null.
        activity.viewModel.carMakerMaster = carMakers.firstOrNull { it.makerName == activity.viewModel.mileageList.firstOrNull { it.shaken == activity.makerSpinner.selectedItem.toString() }?.hoyu }
        if (position == 0) {
            activity.modelSpinner.isEnabled = false
            activity.modelSpinner.isClickable = false
            (parent?.getChildAt(0) as TextView?)?.setTextColor(Color.GRAY)
        } else {
            adapterRef.element!!.add(activity.getString(R.string.ev_form_select))
            activity.modelSpinner.isEnabled = true
            activity.modelSpinner.isClickable = true
                // With no makerCD, nothing is subscribed and formData is set to null.
                activity.viewModel.formData = activity.viewModel.carMakerMaster?.makerCD?.let {
                    activity.viewModel.carMakerMasterRepository.getModelsForMaker(it)
                        .subscribe(ModelsLoadedHandler(activity, adapterRef, parent))
                }
        }
        activity.updateButtonStatus()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
