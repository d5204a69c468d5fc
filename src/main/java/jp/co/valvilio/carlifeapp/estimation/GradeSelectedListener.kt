/*
 * Fills the second (footer) spinner with car types for the grade picked in the first spinner, and
 * turns that spinner on or off. Selecting a grade looks up its master record in the view model,
 * then asks the repository for type details by maker, model and grade code. The subscription
 * callback stores the details, rebuilds the footer adapter with a hint row first, and reselects
 * the saved type when the saved grade is chosen again. Picking the hint row disables the footer
 * spinner instead.
 */
package jp.co.valvilio.carlifeapp.estimation

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import logging.ErrorLogger
import ui.adapter.HintArrayAdapter

class GradeSelectedListener(private val fragment: CarValueEstimationFormFragment) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
        // doNothing
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, index: Int, id: Long) {
        // runCatching logs any failure, such as requireContext throwing on a detached fragment,
        // and yields null, so every later use is null-safe.
        val gradeAdapter = kotlin.runCatching { HintArrayAdapter(fragment.requireContext(), R.layout.spinner_model_layout) }
        gradeAdapter.exceptionOrNull()?.let { ErrorLogger.logError(it) }
        // Replaced by the subscription below once the type details are loaded
        var typeAdapter = gradeAdapter.getOrNull()
        with(typeAdapter) {
            // The hint goes in at position 0, so until details arrive the footer spinner shows
            // only the placeholder.
            this?.add(fragment.getString(R.string.select_spinner_title))
            fragment.viewModel.dependencyMap[index]?.let { this?.addAll(*emptyArray<String>()) }
            fragment.binding.footerInclude.spinner.adapter = this
            this?.notifyDataSetChanged()
        }
        // Position 0 is the hint row, meaning no grade has been chosen.
        if (index != 0) {
            fragment.binding.footerInclude.spinner.isEnabled = true
            fragment.binding.footerInclude.spinner.isClickable = true
            with(fragment.viewModel) {
                // The grade is matched by the header spinner's displayed text; with no match,
                // carGradeMaster is null, no lookup runs and formData becomes null.
                carGradeMaster = gradeList.firstOrNull { it.gradeName == fragment.binding.headerInclude.spinner.selectedItem.toString() }
                formData = carGradeMaster?.gradeCD?.let { gradeCD ->
                    carMakerMasterRepository.getCarTypeDetailsForGrade(
                        carMakerMaster?.makerCD.toString(),
                        carModelMaster?.modelCD.toString(),
                        gradeCD,
                    ).subscribe { details ->
                        yearList = details
                        // Null types are dropped, then the hint is put back at index 0, so real
                        // types start at position 1.
                        equipmentList = details.mapNotNull { it.type }.toMutableList()
                        equipmentList.add(0, fragment.getString(R.string.select_spinner_title))
                        // A fresh adapter replaces the placeholder one instead of appending to it.
                        typeAdapter = with(kotlin.runCatching { HintArrayAdapter(fragment.requireContext(), R.layout.spinner_model_layout) }) {
                            this.exceptionOrNull()?.let { ErrorLogger.logError(it) }
                            this.getOrNull()
                        }
                        typeAdapter?.addAll(equipmentList)
                        fragment.binding.footerInclude.spinner.adapter = typeAdapter
                        typeAdapter?.notifyDataSetChanged()
                        (adapterView?.getChildAt(0) as TextView?)?.setTextColor(Color.BLACK)
                        // If the read fails, savedGrade is null, the comparison below is false and
                        // no restore happens.
                        val savedGrade = with(kotlin.runCatching { GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(fragment.requireContext(), "") }) {
                            this.exceptionOrNull()?.let { ErrorLogger.logError(it) }
                            this.getOrNull()
                        }
                        // Restore the saved type when the saved grade is selected again
                        if (fragment.binding.headerInclude.spinner.selectedItem as String == savedGrade && savedGrade != "") {
                            val savedType = with(kotlin.runCatching { GalderaSharedPreferences.CAR_ESTIMATION_TYPE_LABEL.getAsString(fragment.requireContext(), "") }) {
                                this.exceptionOrNull()?.let { ErrorLogger.logError(it) }
                                this.getOrNull()
                            }
                            // The linear search stops at the first label equal to savedType; with
                            // no match, setSelection is never called.
                            for (i in 0 until fragment.binding.footerInclude.spinner.adapter.count) {
                                if (fragment.binding.footerInclude.spinner.adapter.getItem(i) as String == savedType) {
                                    fragment.binding.footerInclude.spinner.setSelection(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no grade chosen, the type spinner is locked so no type can be picked.
            fragment.binding.footerInclude.spinner.isEnabled = false
            fragment.binding.footerInclude.spinner.isClickable = false
            (adapterView?.getChildAt(0) as TextView?)?.setTextColor(Color.GRAY)
        }
    }
}
