/*
 * Runs a car value estimation form whose spinners live in the data-bound layout. It reacts to
 * events that the view model posts on viewEventLiveData. On the retrieve event it fills the
 * mileage spinner from a bundled JSON asset and the year spinner with the last twenty years, then
 * restores earlier choices from shared-preference labels; the maker choice waits for the view
 * model's maker stream. On submit it turns the current selections into codes and labels, saves
 * them and opens CarValueEstimationDetailActivity, while the clear event blanks every saved value.
 * Position 0 of each spinner is treated as "nothing chosen", because the adapters built here put
 * the select_text hint first.
 */
package jp.co.valvilio.carlifeapp.estimation

import ui.adapter.HintArrayAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import io.reactivex.disposables.Disposable
import app.databinding.NavDrawerBinding
import app.util2.isFirstMenuCarEstimationCurrent
import app.util3.AssetTextReader
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.CarEstimationTutorialDialog
import jp.co.valvilio.carlifeapp.data.Mileage
import jp.co.valvilio.carlifeapp.data.MileageJsonMaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.joda.time.LocalDateTime
import org.json.JSONObject

class CarValueEstimationFormFragment : RakutenCarNavigationFragment() {

    companion object {
        /**
         * Takes no arguments; all form state comes from the view model and shared preferences.
         */
        fun newInstance(): CarValueEstimationFormFragment {
            return CarValueEstimationFormFragment()
        }
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: NavDrawerBinding

    /**
     * Kept so that a repeated retrieve event and onDestroyView can dispose the maker subscription,
     * which stops saveMakerCode from running against a view that no longer exists.
     */
    private var makersSubscription: Disposable? = null

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * and its lists outlive the view.
     */
    val viewModel: CarValueEstimationFormViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_car_value_estimation_form, container, false)
        binding.setViewModel(viewModel)
        // With the view's lifecycle as owner, LiveData bound in the layout updates only while this
        // view exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, not only the first one, so the master data request is repeated
        // each time the screen comes back to the front.
        viewModel.requestMasterDataAndPopulateSpinners()

        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.CAR_VALUE_ESTIMATION,
            ViewEventValues.CAR_VALUE_ESTIMATION_INPUT
        )

        // The same content group and view event are passed to both logging methods of the parent's
        // view model.
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.CAR_VALUE_ESTIMATION,
            ViewEventValues.CAR_VALUE_ESTIMATION_INPUT
        )
    }

    override fun onDestroyView() {
        makersSubscription?.dispose()
        makersSubscription = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start tutorial dialog
        try {
            // The preference write and the dialog are dispatched to Main as a coroutine, so they
            // run after onViewCreated has returned; the version string is stored before the dialog
            // is shown.
            if (requireContext().isFirstMenuCarEstimationCurrent()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    GalderaSharedPreferences.FIRST_MENU_CAR_ESTIMATION_VERSION.putAsString(requireContext(), "3.6.0")
                    val dialog = CarEstimationTutorialDialog()
                    dialog.show(parentFragmentManager, "")
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        viewModel.viewEventLiveData.observe(viewLifecycleOwner) { viewEvent ->
            when (viewEvent) {
                // Rebuilds the mileage and year spinners and restores saved choices; both spinners
                // are given fresh adapters on every occurrence of this event.
                CarValueEstimationFormViewEvent.RETRIEVE_MASTER_DATA_AND_POPULATE_SPINNERS -> {
                    // Restore the saved maker once the makers are loaded
                    makersSubscription?.dispose()
                    // Any earlier subscription is disposed first so that repeated events don't
                    // leave several saveMakerCode callbacks attached; the new Disposable is stored
                    // both in viewModel.formData and in makersSubscription.
                    viewModel.formData = (
                        viewModel.carMakerMasterRepository.getAllMakers().subscribe {
                            saveMakerCode()
                        }
                    )
                    makersSubscription = viewModel.formData

                    // Mileage master data
                    try {
                        // Expects an object with a "mileages" array of objects, each holding
                        // "mileage" and "api_code"; a missing key or a malformed file throws, is
                        // logged, and leaves fuelList and driveTypeList as they were.
                        val jsonString = AssetTextReader.readAsset(requireContext(), "mileage.json")
                        val jObject = JSONObject(jsonString)
                        val milageArray = mutableListOf<Mileage>()

                        for (i in 0 until jObject.getJSONArray("mileages").length()) {
                            // get(...).toString() accepts string or numeric JSON values; for an
                            // entry {"mileage":"A","api_code":"B"}, this produces Mileage("B",
                            // "A"), with the API code passed first.
                            val mileageName = jObject.getJSONArray("mileages").getJSONObject(i).get("mileage").toString()
                            val apiCode = jObject.getJSONArray("mileages").getJSONObject(i).get("api_code").toString()
                            milageArray.add(Mileage(apiCode, mileageName))
                        }

                        val milageData = MileageJsonMaster(milageArray)
                        viewModel.fuelList = milageData.milages
                        // Names are kept in the same order as fuelList, so spinner position p,
                        // counted after the hint, maps to fuelList[p - 1].
                        viewModel.driveTypeList = viewModel.fuelList.map { it.mileage }.toMutableList()
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }

                    // Mileage Spinner
                    try {
                        // The hint goes in first at index 0, and the mileage names follow it from
                        // index 1.
                        val makerAdapterNew = HintArrayAdapter(requireContext(), R.layout.layout_textview_carestimation_grey)
                        makerAdapterNew.add(getString(R.string.select_text))
                        makerAdapterNew.addAll(viewModel.driveTypeList)
                        binding.secondInclude.spinner.adapter = makerAdapterNew
                        makerAdapterNew.notifyDataSetChanged()
                        // Mileage and year share the view model's listener, so a change on either
                        // spinner reaches the same handler.
                        binding.secondInclude.spinner.onItemSelectedListener = viewModel.itemSelectedListener
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }

                    // Year Spinner
                    var year = LocalDateTime.now().year
                    // Each call returns the current value and then decrements it while year > now
                    // - 20; starting from year Y, it yields Y, Y-1, … Y-19 and then stops at Y-20,
                    // which gives 20 entries in descending order.
                    val years = generateSequence {
                        if (year > LocalDateTime.now().year - 20) year-- else null
                    }

                    try {
                        val yearAdapter = HintArrayAdapter(requireContext(), R.layout.layout_textview_carestimation_grey)
                        yearAdapter.add(getString(R.string.select_text))
                        // Each entry is the year with the year_text suffix appended; the submit
                        // branch strips this suffix again, and the saved label keeps it for exact
                        // matching on restore.
                        yearAdapter.addAll(years.toList().map {
                            "$it${getString(R.string.year_text)}"
                        })
                        binding.fourthInclude.spinner.adapter = yearAdapter
                        yearAdapter.notifyDataSetChanged()
                        binding.fourthInclude.spinner.onItemSelectedListener = viewModel.itemSelectedListener
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }

                    //restore Year and mileage

                    val yearLabel = try {
                        // A blank default and a null result on failure both count as "not saved"
                        // in the check below.
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.getAsString(requireContext(), defaultValue = "")
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        null
                    }
                    val mileageLabel = try {
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.getAsString(requireContext(), defaultValue = "")
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                        null
                    }

                    // Restores only when both labels exist; otherwise the two spinners go back to
                    // the hint, so a half-saved pair is never partially restored.
                    if (yearLabel.isNullOrBlank() || mileageLabel.isNullOrBlank()) {
                        //if Year or Mileage are still blank, upon opening the fragment, set default selection to Select
                        binding.fourthInclude.spinner.setSelection(0)
                        binding.secondInclude.spinner.setSelection(0)
                    } else {
                        restoreYearAndMileage()
                    }
                }
                CarValueEstimationFormViewEvent.SAVE_AND_SUBMIT_ESTIMATION_DATA -> {
                    // save data when proceed/submit button is clicked
                    val makerCode = viewModel.makerList.firstOrNull {
                        it.makerName == viewModel.mileageList.firstOrNull { masterData ->
                            masterData.shaken == binding.firstInclude.spinner.selectedItem.toString()
                        }?.hoyu
                    }?.makerCD
                    // Becomes null when no model name equals the spinner text, for example while
                    // the hint is selected.
                    val modelCode = viewModel.modelList.firstOrNull { it.modelName == binding.thirdInclude.spinner.selectedItem.toString() }?.modelCD
                    // Removes the year_text suffix, turning the displayed label back into the bare
                    // year that was generated above.
                    val modelYear =
                        binding.fourthInclude.spinner.selectedItem.toString().replace(getString(R.string.year_text), "")
                    // Subtracts one to skip the hint; this requires a mileage position of at least
                    // 1, which updateSubmitButtonState demands before it enables leftPanel.
                    val mileageCode = viewModel.fuelList[binding.secondInclude.spinner.selectedItemPosition - 1].apiCode
                    // Picks shakenSize from the selected type first, then the selected grade, then
                    // the model; each level is used only when the spinner above it still shows the
                    // hint.
                    val gradeShakenSize = if (binding.footerInclude.spinner.selectedItem != getString(R.string.select_text)) {
                        viewModel.yearList.firstOrNull { it.type == binding.footerInclude.spinner.selectedItem.toString() }?.shakenSize
                    } else {
                        if (binding.headerInclude.spinner.selectedItem != getString(R.string.select_text)) {
                            viewModel.gradeList.firstOrNull { it.gradeName == binding.headerInclude.spinner.selectedItem.toString() }?.shakenSize
                        } else {
                            viewModel.modelList.firstOrNull { it.modelName == binding.thirdInclude.spinner.selectedItem.toString() }?.shakenSize
                        }
                    }
                    // Grade and type are optional, so the hint is saved as an empty label instead
                    // of the hint text.
                    val gradeSelected = if (binding.headerInclude.spinner.selectedItem.toString() == getString(R.string.select_text)) {
                        ""
                    } else {
                        binding.headerInclude.spinner.selectedItem.toString()
                    }
                    val typeSelected = if (binding.footerInclude.spinner.selectedItem.toString() == getString(R.string.select_text)) {
                        ""
                    } else {
                        binding.footerInclude.spinner.selectedItem.toString()
                    }

                    // Codes are written before labels, and any exception skips every later write
                    // and the activity launch.
                    try {
                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.putAsString(requireContext(), makerCode)
                        GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.putAsString(requireContext(), modelCode)
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.putAsString(requireContext(), modelYear)
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.putAsString(requireContext(), mileageCode)
                        GalderaSharedPreferences.CAR_ESTIMATION_SHAKEN_SIZE.putAsString(requireContext(), gradeShakenSize)

                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.putAsString(requireContext(), binding.firstInclude.spinner.selectedItem.toString())
                        GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.putAsString(requireContext(), binding.thirdInclude.spinner.selectedItem.toString())
                        GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.putAsString(requireContext(), gradeSelected)
                        GalderaSharedPreferences.CAR_ESTIMATION_TYPE_LABEL.putAsString(requireContext(), typeSelected)
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.putAsString(requireContext(), binding.fourthInclude.spinner.selectedItem.toString())
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.putAsString(requireContext(), binding.secondInclude.spinner.selectedItem.toString())

                        // Started only after all eleven preference writes above have completed
                        // without throwing.
                        var intent = Intent(requireContext(), CarValueEstimationDetailActivity::class.java)
                        startActivity(intent)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }
                CarValueEstimationFormViewEvent.UPDATE_BUTTON_STATUS -> {
                    updateSubmitButtonState()
                }
                // Writes an empty string to the same eleven keys that the submit branch fills,
                // then sets the year, mileage, model and maker spinners back to the hint; the
                // grade and type spinners are left untouched.
                CarValueEstimationFormViewEvent.CLEAR_SELECTIONS -> {
                    try {
                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_SHAKEN_SIZE.putAsString(requireContext(), "")

                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_TYPE_LABEL.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.putAsString(requireContext(), "")
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.putAsString(requireContext(), "")
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                    binding.fourthInclude.spinner.setSelection(0)
                    binding.secondInclude.spinner.setSelection(0)
                    binding.thirdInclude.spinner.setSelection(0)
                    binding.firstInclude.spinner.setSelection(0)
                }
                else -> return@observe
            }

            // Runs after each handled event; the else branch returns before it, so unmatched
            // events are left untouched.
            viewModel.clearEvent()
        }
    }

    /**
     * Reads the saved year and mileage labels again and selects the first adapter item that equals
     * each label exactly; when nothing matches, that spinner keeps its current selection.
     */
    private fun restoreYearAndMileage() {
        val yearLabel = try {
            GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.getAsString(requireContext(), defaultValue = "")
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            null
        }
        val mileageLabel = try {
            GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.getAsString(requireContext(), defaultValue = "")
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            null
        }

        for (i in 0 until binding.fourthInclude.spinner.adapter.count) {
            // The cast succeeds because both adapters hold only strings; a null label never equals
            // an item, so no selection is made in that case.
            if (binding.fourthInclude.spinner.adapter.getItem(i) as String == yearLabel) {
                binding.fourthInclude.spinner.setSelection(i)
                break
            }
        }
        for (i in 0 until binding.secondInclude.spinner.adapter.count) {
            if (binding.secondInclude.spinner.adapter.getItem(i) as String == mileageLabel) {
                binding.secondInclude.spinner.setSelection(i)
                break
            }
        }
    }

    /**
     * Selects the maker whose text matches the saved maker label, then writes that maker's code
     * back under CAR_ESTIMATION_MAKER_CODE; it runs from the maker stream's callback, once the
     * makers have been emitted.
     */
    private fun saveMakerCode() {
        val label = try {
            GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.getAsString(requireContext(), defaultValue = "")
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            null
        }
        val makerSpinner = binding.firstInclude.spinner

        for (i in 0 until makerSpinner.adapter.count) {
            // The label includes any text exactly as it was saved from the spinner, so a label
            // from an older maker list that is no longer present leaves the selection unchanged.
            if (makerSpinner.adapter?.getItem(i) as String == label) {
                makerSpinner.setSelection(i)
                break
            }
        }

        // A null label becomes the string "null" here, and when no makerName matches, the code
        // passed on is null.
        val code = viewModel.makerList.firstOrNull { masterData ->
            (masterData.makerName == label.toString())
        }?.makerCD

        try {
            GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.putAsString(requireContext(), code)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }


    /**
     * Enables leftPanel only when maker, model, mileage and year are each past the hint (0) and
     * not unselected (-1); grade and type are not checked, so they don't block submission.
     */
    internal fun updateSubmitButtonState() {
        val isProceedBtnEnabled =
            binding.firstInclude.spinner.selectedItemPosition != 0 &&
                    binding.firstInclude.spinner.selectedItemPosition != -1 &&
                    binding.thirdInclude.spinner.selectedItemPosition != 0 &&
                    binding.thirdInclude.spinner.selectedItemPosition != -1 &&
                    binding.secondInclude.spinner.selectedItemPosition != 0 &&
                    binding.secondInclude.spinner.selectedItemPosition != -1 &&
                    binding.fourthInclude.spinner.selectedItemPosition != 0 &&
                    binding.fourthInclude.spinner.selectedItemPosition != -1

        // Enabled and clickable are always set together, so the panel never ends up enabled while
        // it ignores clicks.
        if (isProceedBtnEnabled) {
            binding.leftPanel.isEnabled = true
            binding.leftPanel.isClickable = true
        } else {
            binding.leftPanel.isEnabled = false
            binding.leftPanel.isClickable = false
        }
    }
}
