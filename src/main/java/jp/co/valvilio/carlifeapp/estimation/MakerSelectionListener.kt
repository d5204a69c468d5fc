/*
 * Rebuilds the model spinner (thirdInclude) whenever the maker spinner (firstInclude) changes,
 * then restores the previously saved model. onItemSelected first installs an adapter holding only
 * the prompt, so old models disappear at once. It then resolves carMakerMaster from carMakers.
 * Position 0 disables the model spinner. Any other position subscribes to getModelsForMaker with
 * the maker's makerCD. That subscription callback sorts the models, swaps in a new adapter and,
 * when the maker matches the saved maker label, reselects the saved model and stores its code. The
 * submit button state is refreshed at the end of every selection.
 */
package jp.co.valvilio.carlifeapp.estimation

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.firestore.CarMakerMaster
import logging.ErrorLogger
import ui.adapter.HintArrayAdapter

class MakerSelectionListener(private val fragment: CarValueEstimationFormFragment, private val carMakers: List<CarMakerMaster>) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var spinnerAdapter : HintArrayAdapter? = null
        // メーカーが選択されたら、モデルのスピナーの中身を作り直す
        spinnerAdapter = runCatching {
            HintArrayAdapter(fragment.requireContext(), R.layout.spinner_item)
        }.onFailure {
            ErrorLogger.Companion.logError(it)
        }.getOrNull()
        spinnerAdapter?.add(fragment.getString(R.string.ev_form_select))

        if (fragment.viewModel.priceMap[position] != null) {
            spinnerAdapter?.addAll(*emptyArray<String>())
        }
        fragment.binding.thirdInclude.spinner.adapter = spinnerAdapter
        spinnerAdapter?.notifyDataSetChanged()

        // 選択されたメーカーに対応するメーカーマスタを設定する
        fragment.viewModel.carMakerMaster = (carMakers.firstOrNull { maker ->
            val makerCd = maker.makerName
            // A maker matches when its makerName equals hoyu of the first mileageList entry whose
            // shaken equals the maker spinner's text. If either lookup finds nothing,
            // carMakerMaster becomes null and no models are requested.
            makerCd == fragment.viewModel.mileageList.firstOrNull { modelName ->
                modelName.shaken == fragment.binding.firstInclude.spinner.selectedItem.toString()
            }?.hoyu
        })

        // Position 0 is the prompt entry of the maker spinner.
        if (position == 0) {
            // ０番目にはモデルを選択できないようにする
            fragment.binding.thirdInclude.spinner.isEnabled = false
            fragment.binding.thirdInclude.spinner.isClickable = false
            (parent?.getChildAt(0) as TextView?)?.setTextColor(Color.GRAY)
        } else {
            spinnerAdapter?.add(fragment.getString(R.string.ev_form_select))
            fragment.binding.thirdInclude.spinner.isEnabled = true
            fragment.binding.thirdInclude.spinner.isClickable = true
            // formData holds whatever subscribe returns, or null when carMakerMaster or its
            // makerCD is null.
            fragment.viewModel.formData = (fragment.viewModel.carMakerMaster?.makerCD?.let {
                fragment.viewModel.carMakerMasterRepository.getModelsForMaker(it).subscribe { _carModels ->
                    // 車名一覧からリストを作る
                    fragment.viewModel.modelList = _carModels.sortedBy { it.modelName }

                    // colorList is filled with model names sorted by modelName, with null names
                    // dropped. For example, models Z and A give [prompt, A, Z] once the prompt is
                    // inserted.
                    fragment.viewModel.colorList =
                        fragment.viewModel.modelList.mapNotNull {
                            it.modelName
                        }.toMutableList()

                    // 車名リストの一番上に初期値が選択されたときの"なし"を追加を追加
                    fragment.viewModel.colorList.add(
                        0,
                        fragment.getString(R.string.ev_form_select)
                    )
                    // This adapter replaces the placeholder one, so spinner indexes now follow
                    // colorList.
                    spinnerAdapter = runCatching {
                        HintArrayAdapter(fragment.requireContext(), R.layout.spinner_item)
                    }.onFailure {
                        ErrorLogger.Companion.logError(it)
                    }.getOrNull()
                    spinnerAdapter?.addAll(fragment.viewModel.colorList)
                    fragment.binding.thirdInclude.spinner.adapter = spinnerAdapter
                    spinnerAdapter?.notifyDataSetChanged()
                    (parent?.getChildAt(0) as TextView?)?.setTextColor(Color.BLACK)
                    // 前回選択時のメーカーを取得
                    val makerLabel = runCatching {
                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.getAsString(fragment.requireContext(), "")
                    }.onFailure {
                        ErrorLogger.Companion.logError(it)
                    }.getOrNull()
                    // Restoring only happens when the maker spinner's current text equals the
                    // saved maker label.
                    if (fragment.binding.firstInclude.spinner.selectedItem as String == makerLabel) {
                        // 保存されたモデルと一致するモデルをセットする
                        val modelLabel = runCatching {
                            GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.getAsString(fragment.requireContext(), "")
                        }.onFailure {
                            ErrorLogger.Companion.logError(it)
                        }.getOrNull()
                        // The first entry equal to the saved model label is selected; if none
                        // matches, the selection stays at the prompt.
                        for (i in 0 until fragment.binding.thirdInclude.spinner.adapter.count) {
                            if (fragment.binding.thirdInclude.spinner.adapter?.getItem(i) as String == modelLabel) {
                                fragment.binding.thirdInclude.spinner.setSelection(i)
                                break
                            }
                        }
                        // The code is looked up by name in the sorted modelList; when no name
                        // matches, modelCode is null and that null is what gets passed to
                        // putAsString.
                        val modelCode = fragment?.viewModel?.modelList?.firstOrNull { it.modelName == modelLabel.toString() }?.modelCD
                        runCatching {
                            GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.putAsString(
                                fragment.requireContext(),
                                modelCode)
                        }.onFailure {
                            ErrorLogger.Companion.logError(it)
                        }
                    }
                }
            })
        }
        // This runs for every selection, including position 0; the model load callback does not
        // call it again.
        fragment.updateSubmitButtonState()
    }

    /**
     * Nothing happens here, so the model spinner keeps its last state.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        // おそらく、なにもしなくておっけ
    }
}
