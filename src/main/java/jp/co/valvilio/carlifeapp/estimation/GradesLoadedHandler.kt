/*
 * Takes the grade list loaded for the chosen model and stores it on the view model. It rebuilds
 * the grade spinner with a prompt row first. When the model spinner still shows the model label
 * saved in shared preferences, it reselects the saved grade label.
 */
package jp.co.valvilio.carlifeapp.estimation

import ui.adapter.HintArrayAdapter
import android.graphics.Color
import android.widget.AdapterView
import android.widget.TextView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.firestore.CarGradeMst

class GradesLoadedHandler(
    private val activity: CarValueEstimationFormActivity,
    private val adapterRef: kotlin.jvm.internal.Ref.ObjectRef<HintArrayAdapter>,
    private val view: AdapterView<*>?
) : Function1<List<CarGradeMst>, Unit> {
    /**
     * The subscription made in ModelSelectedListener calls this, and it puts a new adapter into
     * the same holder, replacing the prompt-only adapter that listener set.
     */
    override fun invoke(gradeList: List<CarGradeMst>) {
        activity.viewModel.gradeList = gradeList
        activity.viewModel.bodyTypeList = gradeList.mapNotNull { it.gradeName }.toMutableList()
        // The prompt takes index 0, so grade names start at index 1; three named grades give four
        // spinner rows.
        activity.viewModel.bodyTypeList.add(0, activity.getString(R.string.ev_form_select))
        adapterRef.element = HintArrayAdapter(activity, R.layout.spinner_item_text)
        adapterRef.element!!.addAll(activity.viewModel.bodyTypeList)
        activity.gradeSpinner.adapter = adapterRef.element
        adapterRef.element!!.notifyDataSetChanged()
        (view?.getChildAt(0) as TextView?)?.setTextColor(Color.BLACK)
        // Restoring runs only when the model spinner shows the saved model label and a non-empty
        // grade label is stored.
        if (activity.modelSpinner.selectedItem as String == GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.getAsString(
                activity,
                ""
            ) && GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(activity, "") != ""
        ) {
            val gradeLabel = GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(
                activity,
                ""
            )
            // The scan stops at the first equal row; if nothing matches, the selection is left as
            // it is.
            for (i in 0 until activity.gradeSpinner.adapter.count) {
                if (activity.gradeSpinner.adapter?.getItem(i) as String == gradeLabel) {
                    activity.gradeSpinner.setSelection(i)
                    break
                }
            }
        }
    }
}
