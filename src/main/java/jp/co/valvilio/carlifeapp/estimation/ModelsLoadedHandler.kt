/*
 * Takes the models loaded for the chosen maker, sorts them by name and stores them on the view
 * model, with their names in colorList. It rebuilds the model spinner with a prompt row first.
 * When the maker spinner shows the maker label saved in shared preferences, it reselects the saved
 * model label and saves that model's code.
 */
package jp.co.valvilio.carlifeapp.estimation

import ui.adapter.HintArrayAdapter
import android.graphics.Color
import android.widget.AdapterView
import android.widget.TextView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.firestore.CarModelMaster

class ModelsLoadedHandler(
    private val activity: CarValueEstimationFormActivity,
    private val adapterRef: kotlin.jvm.internal.Ref.ObjectRef<HintArrayAdapter>,
    private val view: AdapterView<*>?
) : Function1<List<CarModelMaster>, Unit> {
    override fun invoke(modelList: List<CarModelMaster>) {
        // The sorted order set here is the order ModelSelectedListener later searches by name.
        activity.viewModel.modelList = modelList.sortedWith(ModelNameComparator())
        activity.viewModel.colorList = activity.viewModel.modelList.mapNotNull { it.modelName }.toMutableList()
        // Because the prompt takes index 0, the model at modelList index k shows as spinner row
        // k+1; two models give three rows.
        activity.viewModel.colorList.add(0, activity.getString(R.string.ev_form_select))
        adapterRef.element = HintArrayAdapter(activity, R.layout.spinner_item_text)
        adapterRef.element!!.addAll(activity.viewModel.colorList)
        activity.modelSpinner.adapter = adapterRef.element
        adapterRef.element!!.notifyDataSetChanged()
        (view?.getChildAt(0) as TextView?)?.setTextColor(Color.BLACK)
        if (activity.makerSpinner.selectedItem as String == GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.getAsString(
                activity,
                ""
            )
        ) {
            val modelLabel = GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.getAsString(activity, "")
            // The scan stops at the first equal row; if none matches, the selection stays
            // unchanged.
            for (i in 0 until activity.modelSpinner.adapter.count) {
                if (activity.modelSpinner.adapter?.getItem(i) as String == modelLabel) {
                    activity.modelSpinner.setSelection(i)
                    break
                }
            }
            // If the saved label matches no model, selectedModel is null and putAsString receives
            // a null code.
            val selectedModel = activity.viewModel.modelList
                .find { it.modelName == modelLabel.toString() }
            GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.putAsString(activity, selectedModel?.modelCD)
        }
    }
}
