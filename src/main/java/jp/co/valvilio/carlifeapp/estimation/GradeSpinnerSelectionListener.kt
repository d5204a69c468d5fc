package jp.co.valvilio.carlifeapp.estimation

import ui.adapter.HintArrayAdapter
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences

/**
 * Handles grade spinner selection and updates type spinner accordingly.
 * 
 * This listener sets up cascading dependencies when a grade is selected:
 * - Updates the type spinner with available equipment options
 * - Enables/disables type spinner based on grade selection
 * - Loads car type details for the selected grade
 * - Restores saved type selection if applicable
 */
class GradeSpinnerSelectionListener(
    private val activity: CarValueEstimationFormActivity
) : AdapterView.OnItemSelectedListener {

    /**
     * Runs on every grade change, including the initial callback at position 0, so the type
     * spinner is always reset to just the hint before any lookup.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Create type spinner adapter
        val typeAdapter = HintArrayAdapter(activity, R.layout.spinner_item)
        typeAdapter.add(activity.getString(R.string.select_spinner_title))

        // Adds an empty item list when this position has an entry
        if (activity.viewModel.dependencyMap[position] != null) {
            // Spreading an empty array adds nothing, so the type spinner holds only the hint
            // whether or not the map has an entry.
            typeAdapter.addAll(* emptyArray())
        }

        activity.typeSpinner.adapter = typeAdapter
        typeAdapter.notifyDataSetChanged()

        // Position 0 is the hint row, so only a real grade enables the type spinner and starts a
        // lookup.
        if (position != 0) {
            // Grade is selected - enable type spinner
            activity.typeSpinner.isEnabled = true
            activity.typeSpinner.isClickable = true

            // Find the car grade master for this selection
            activity.viewModel.carGradeMaster = activity.viewModel.gradeList.firstOrNull {
                // Matches by display name, so the first grade whose name equals the label wins and
                // an unmatched label leaves carGradeMaster null with no lookup.
                it.gradeName == activity.gradeSpinner.selectedItem.toString()
            }

            // Load car type details for the selected grade
            val observable = activity.viewModel.carGradeMaster?.gradeCD?.let { gradeCD ->
                activity.viewModel.carMakerMasterRepository.getCarTypeDetailsForGrade(
                    activity.viewModel.carMakerMaster?.makerCD.toString(),
                    activity.viewModel.carModelMaster?.modelCD.toString(),
                    gradeCD
                ).subscribe { carTypeSubscriptions ->

                    activity.viewModel.yearList = carTypeSubscriptions

                    // Extract type names from the car type details
                    activity.viewModel.equipmentList = ArrayList(carTypeSubscriptions.mapNotNull { it.type })
                    // The hint goes in at index 0 so list positions line up with spinner
                    // positions, with position 0 meaning nothing chosen.
                    activity.viewModel.equipmentList.add(0, activity.getString(R.string.select_spinner_title))

                    // Update type spinner with available equipment options
                    val adapter = HintArrayAdapter(activity, R.layout.spinner_item)
                    adapter.addAll(activity.viewModel.equipmentList)
                    activity.typeSpinner.adapter = adapter
                    adapter.notifyDataSetChanged()

                    // Set text color
                    val tv = parent?.getChildAt(0) as TextView?
                    tv?.setTextColor(Color.BLACK)

                    // Restore saved type selection if applicable
                    val selectedGradeText = activity.gradeSpinner.selectedItem as String
                    // The saved type is restored only when the saved grade label is non-empty and
                    // equals the current grade, so a changed grade starts from the hint.
                    if (selectedGradeText == GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(activity, "")
                        &&
                        GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(activity, "") != ""
                    ) {
                        val selectedType =
                            GalderaSharedPreferences.CAR_ESTIMATION_TYPE_LABEL.getAsString(activity, "")
                        val itemCount = activity.typeSpinner.adapter.count

                        // Linear scan for the first exact label match; if none matches, the
                        // selection stays on the hint.
                        for (i in 0 until itemCount) {
                            val item = activity.typeSpinner.adapter?.getItem(i) as String
                            if (item == selectedType) {
                                activity.typeSpinner.setSelection(i)
                                break
                            }
                        }
                    }
                }
            }

            // Store the subscription for this selection
            activity.viewModel.formData = observable

        } else {
            // No grade selected - disable type spinner and set grayed out color
            activity.typeSpinner.isEnabled = false
            // Position 0 greys the spinner out, and parent's first child is the shown row, so only
            // the visible label turns gray.
            activity.typeSpinner.isClickable = false
            val tv = parent?.getChildAt(0) as TextView?
            tv?.setTextColor(Color.GRAY)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No action needed
    }
}
