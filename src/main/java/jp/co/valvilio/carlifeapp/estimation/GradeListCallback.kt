/*
 * Fills the grade spinner (headerInclude) once a list of CarGradeMst arrives, and restores the
 * grade saved from an earlier session. GradeListCallback is used as a function value: invoke
 * stores the list and the grade names on the fragment's viewModel and builds a new
 * HintArrayAdapter. It publishes that adapter through the shared Ref cell so the caller sees the
 * same instance. Last, it compares the model spinner's current text with the saved model label
 * and, if they match, selects the saved grade.
 */
package jp.co.valvilio.carlifeapp.estimation

import android.graphics.Color
import android.widget.AdapterView
import android.widget.TextView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.firestore.CarGradeMst
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import ui.adapter.HintArrayAdapter

/**
 * adapter is a reference cell owned by the caller, and its element is replaced on every invoke;
 * parent's first child gets its text colour reset to black.
 */
internal class GradeListCallback(
    private val fragment: CarValueEstimationFormFragment,
    private val adapter: Ref.ObjectRef<HintArrayAdapter?>,
    private val parent: AdapterView<*>?,
) : (List<CarGradeMst>) -> Unit {
    override fun invoke(p1: List<CarGradeMst>) {
            fragment?.viewModel?.gradeList = p1
            // Grades with a null gradeName are dropped, so positions in bodyTypeList need not line
            // up with gradeList.
            fragment?.viewModel?.bodyTypeList =
                p1.mapNotNull { it.gradeName }.toMutableList()

            // グレードリストの一番上に初期値が選択されたときの"なし"を追加
            fragment?.viewModel?.bodyTypeList
                ?.add(0, fragment.getString(R.string.ev_form_select))
            // requireContext throws when the fragment is detached; the failure is logged and
            // element becomes null.
            adapter.element =  runCatching {
                HintArrayAdapter(fragment.requireContext(), R.layout.spinner_item)
            }.onFailure {
                ErrorLogger.Companion.logError(it)
            }.getOrNull()
            // The prompt is at index 0, followed by the names, e.g. grades A, B give [prompt, A,
            // B].
            adapter.element?.addAll(fragment.viewModel.bodyTypeList)
            fragment.binding.headerInclude.spinner.adapter = adapter.element
            adapter.element?.notifyDataSetChanged()
            (parent?.getChildAt(0) as TextView?)?.setTextColor(Color.BLACK)

            // 前回選択時のモデルを取得
            val modelLabel = runCatching {
                GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.getAsString(fragment.requireContext(), "")
            }.onFailure {
                ErrorLogger.Companion.logError(it)
            }.getOrNull()
            val gradeLabel = runCatching {
                GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(fragment.requireContext(), "")
            }.onFailure {
                ErrorLogger.Companion.logError(it)
            }.getOrNull()
            // A missing grade key returns the "" default, and that case skips restoring.
            if (fragment.binding.thirdInclude.spinner.selectedItem as String == modelLabel && gradeLabel != "") {
                // 前回選択時のグレードを取得
                val gradeLabel2 = runCatching {
                    GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.getAsString(fragment.requireContext(), "")
                }.onFailure {
                    ErrorLogger.Companion.logError(it)
                }.getOrNull()

                // This is a linear scan where the first equal entry wins; with no match the
                // selection stays unchanged.
                for (i in 0 until fragment.binding.headerInclude.spinner.adapter.count) {
                    if (fragment.binding.headerInclude.spinner.adapter?.getItem(i) as String == gradeLabel2) {
                    fragment.binding.headerInclude.spinner.setSelection(i)
                    break
                    }
                }
            }
    }
}
