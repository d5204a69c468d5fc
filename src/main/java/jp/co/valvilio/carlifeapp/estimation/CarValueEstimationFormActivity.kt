/*
 * The activity drives a car value estimation form made of six spinners (maker, model, grade, type,
 * year and mileage) and reacts to one-shot events from its view model. On the master-data event it
 * subscribes to the maker list and fills the mileage spinner from a bundled JSON asset. It fills
 * the year spinner from a descending year sequence, then restores saved year and mileage labels.
 * On clear it blanks the stored codes and labels; on submit it resolves codes from the view
 * model's lists, writes codes and labels to shared preferences and opens the detail screen.
 * onResume requests the master-data event, so the spinners are rebuilt on every return, and the
 * stored labels let later visits restore the last choices.
 */
package jp.co.valvilio.carlifeapp.estimation

import ui.adapter.HintArrayAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.Spinner
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.util3.AssetTextReader
import app.databinding.NavDrawerBinding
import io.reactivex.disposables.Disposable
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.CarEstimationTutorialDialog
import jp.co.valvilio.carlifeapp.data.Mileage
import jp.co.valvilio.carlifeapp.data.MileageJsonMaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.deeplink.openHomeView
import org.joda.time.LocalDateTime
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import app.util2.isFirstMenuCarEstimationCurrent

open class CarValueEstimationFormActivity : Hilt_CarValueEstimationFormActivity() {
    val viewModel: CarValueEstimationFormViewModel by viewModels()

    /**
     * Bound in onCreate from the included layouts, whose names do not follow the field order:
     * maker is firstInclude, grade headerInclude, type footerInclude, year fourthInclude and
     * mileage secondInclude.
     */
    internal lateinit var makerSpinner: Spinner
    internal lateinit var modelSpinner: Spinner
    internal lateinit var gradeSpinner: Spinner
    internal lateinit var typeSpinner: Spinner
    internal lateinit var yearSpinner: Spinner
    internal lateinit var mileageSpinner: Spinner
    lateinit var binder: NavDrawerBinding
    /**
     * Holds the latest maker-list subscription so that a repeated master-data event and onDestroy
     * can dispose it.
     */
    private var makersSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the spinner fields below are read from it.
        binder = DataBindingUtil.setContentView(this, R.layout.activity_car_value_estimation_form)
        makerSpinner = binder.firstInclude.spinner
        modelSpinner = binder.thirdInclude.spinner
        gradeSpinner = binder.headerInclude.spinner
        typeSpinner = binder.footerInclude.spinner
        yearSpinner = binder.fourthInclude.spinner
        mileageSpinner = binder.secondInclude.spinner
        // Gives the layout's binding expressions access to the same view model instance the
        // observer below uses.
        binder.setViewModel(viewModel)

        setupSideMenu(
            binder.toolbar,
            binder.drawerLayout,
            binder.navigationView,
            binder.menuList
        )
        if (isFirstMenuCarEstimationCurrent()) {
            // runCatching only wraps the launch call, which returns at once; anything thrown later
            // inside the coroutine body does not reach onFailure.
            runCatching {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The version value is stored before the tutorial dialog is shown, on the main
                    // dispatcher.
                    GalderaSharedPreferences.FIRST_MENU_CAR_ESTIMATION_VERSION.putAsString(
                        this@CarValueEstimationFormActivity,
                        "3.2.6"
                    )
                    CarEstimationTutorialDialog().show(supportFragmentManager, "")
                }
            }.onFailure { error ->
                ErrorLogger.logError(error)
            }
        }

        // Observing with the activity as lifecycle owner means events are delivered only while the
        // screen is at least started.
        viewModel.viewEventLiveData
            .observe(this) {
                // Handled branches fall through to clearEvent below; only the else branch, which
                // also covers a null value, leaves the event in place.
                when (it) {
                    CarValueEstimationFormViewEvent.RETRIEVE_MASTER_DATA_AND_POPULATE_SPINNERS -> {
                        // The subscription is handed to the view model together with the form
                        // data. The maker spinner is filled asynchronously when the makers arrive.
                        // The subscription is kept in the view model; the maker spinner is filled
                        // asynchronously when the makers arrive.
                        makersSubscription?.dispose()
                        // Because onResume raises this event on every resume, the earlier
                        // subscription is disposed just above, so a single MakerListLoadedHandler
                        // fills the maker spinner. formData and makersSubscription end up holding
                        // the same Disposable.
                        viewModel.formData = viewModel.carMakerMasterRepository.getAllMakers()
                            .subscribe(MakerListLoadedHandler(this))
                        makersSubscription = viewModel.formData

                        // The asset must be a JSON object with a "mileages" array whose entries
                        // carry "mileage" and "api_code"; a missing key makes the JSON calls
                        // throw, and nothing here catches it.
                        val json = AssetTextReader.readAsset(this, "mileage.json")
                        val jsonObject = JSONObject(json)
                        val mileageList = mutableListOf<Mileage>()
                        for (i in 0 until jsonObject.getJSONArray("mileages").length()) {
                            val mileage = jsonObject.getJSONArray("mileages").getJSONObject(i).get("mileage").toString()
                            val apiCode = jsonObject.getJSONArray("mileages").getJSONObject(i).get("api_code").toString()
                            // Mileage takes the API code first and the display label second.
                            mileageList.add(Mileage(apiCode, mileage))
                        }
                        val mileageMaster = MileageJsonMaster(mileageList)

                        // fuelList keeps the entries in file order and driveTypeList keeps only
                        // their labels, so spinner position p maps to fuelList[p - 1]. For
                        // example, with three entries the spinner shows the hint plus three
                        // labels, and position 2 gives fuelList[1].
                        viewModel.fuelList = mileageMaster.milages
                        viewModel.driveTypeList =
                            viewModel.fuelList.map { fuel ->
                                fuel.mileage
                            }.toMutableList()
                        val adapterForMileage = HintArrayAdapter(
                            this,
                            R.layout.spinner_arrayadapter_layout,
                        )
                        // The select_text hint always sits at position 0; updateButtonStatus and
                        // the submit branch rely on that offset.
                        adapterForMileage.add(getString(R.string.select_text))
                        adapterForMileage.addAll(viewModel.driveTypeList)
                        mileageSpinner.adapter = adapterForMileage
                        adapterForMileage.notifyDataSetChanged()
                        // Year and mileage share the view model's listener, so selecting either is
                        // reported through the same path.
                        mileageSpinner.onItemSelectedListener = viewModel.itemSelectedListener

                        // Model years counting down from the current year to 1960
                        val x = Ref.IntRef().apply { element = LocalDateTime.now().year }
                        // Ref.IntRef is a mutable int box, so the supplier can change x between
                        // calls; generateSequence stops at the first null, and toList below needs
                        // the sequence to end.
                        val yearSequence = generateSequence(DescendingYearSupplier(x))

                        val adapterForYear = HintArrayAdapter(
                            this,
                            R.layout.spinner_arrayadapter_layout,
                        )
                        adapterForYear.add(getString(R.string.select_text))
                        // Each year is shown with year_text appended; the submit branch strips it
                        // again to get the year code, turning 2020 followed by year_text back into
                        // 2020.
                        adapterForYear.addAll(yearSequence.toList().map { "$it${getString(R.string.year_text)}" })

                        yearSpinner.adapter = adapterForYear
                        adapterForYear.notifyDataSetChanged()
                        yearSpinner.onItemSelectedListener = viewModel.itemSelectedListener

                        // Restore year & mileage
                        val savedYear = GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.getAsString(
                            this,
                            "",
                        )
                        val savedMileage = GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.getAsString(
                            this,
                            "",
                        )
                        // Restoring needs both labels; if either is blank, both spinners go back
                        // to the hint. The maker is not restored here, because its adapter is only
                        // filled once the makers arrive.
                        if (!savedYear.isNullOrBlank() && !savedMileage.isNullOrBlank()) {
                            restoreYearAndMileageSelection()
                        } else {
                            yearSpinner.setSelection(0)
                            mileageSpinner.setSelection(0)
                        }
                    }

                    CarValueEstimationFormViewEvent.CLEAR_SELECTIONS -> {
                        // Every stored code and label is blanked, so the restore check above fails
                        // on the next visit.
                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.putAsString(
                            this,
                            "",
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.putAsString(
                            this,
                            "",
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.putAsString(this, "")
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.putAsString(
                            this,
                            "",
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_SHAKEN_SIZE.putAsString(
                            this,
                            "",
                        )

                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.putAsString(
                            this,
                            "",
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.putAsString(
                            this,
                            "",
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.putAsString(
                            this,
                            "",
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_TYPE_LABEL.putAsString(
                            this,
                            "",
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.putAsString(
                            this,
                            "",
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.putAsString(
                            this,
                            "",
                        )
                        // Only the four spinners that updateButtonStatus checks are reset here.
                        yearSpinner.setSelection(0)
                        mileageSpinner.setSelection(0)
                        modelSpinner.setSelection(0)
                        makerSpinner.setSelection(0)
                    }

                    CarValueEstimationFormViewEvent.SAVE_AND_SUBMIT_ESTIMATION_DATA -> {
                        // The shaken size comes from the most specific choice: type if one is
                        // chosen, else grade, else model. A failed lookup yields null.
                        val shakenSize = when {
                            typeSpinner.selectedItem != getString(R.string.select_text) -> {
                                viewModel.yearList.find {
                                    it.type == typeSpinner.selectedItem.toString()
                                }?.shakenSize
                            }

                            gradeSpinner.selectedItem != getString(R.string.select_text) -> {
                                viewModel.gradeList.find {
                                    it.gradeName == gradeSpinner.selectedItem.toString()
                                }?.shakenSize
                            }

                            else -> {
                                viewModel.modelList.find {
                                    it.modelName == modelSpinner.selectedItem.toString()
                                }?.shakenSize
                            }
                        }

                        // The maker spinner shows CarMaker.shaken names; the master entry is matched via hoyu
                        val hoyuCarName = viewModel.mileageList.find {
                            it.shaken == makerSpinner.selectedItem.toString()
                        }?.hoyu
                        // The maker code takes two lookups, from the shown label to the
                        // mileageList entry's hoyu and then to the makerList entry with that
                        // makerName, so it is null if either lookup finds nothing.
                        val makerCode = viewModel.makerList.find { it.makerName == hoyuCarName }?.makerCD
                        val modelCode = viewModel.modelList.find { it.modelName == modelSpinner.selectedItem.toString() }?.modelCD
                        // The year code is the shown label with year_text removed.
                        val yearCode = yearSpinner.selectedItem.toString()
                            .replace(getString(R.string.year_text), "")
                        // The minus one skips the hint entry; position 0 would index -1, and
                        // updateButtonStatus enables leftPanel only when the mileage position is
                        // neither 0 nor -1.
                        val mileageCode = viewModel.fuelList[mileageSpinner.selectedItemPosition - 1].apiCode

                        // Grade and type are optional, so their labels are stored as empty strings
                        // when the hint is showing, while the other four labels are stored exactly
                        // as shown.
                        val gradeListData = if (gradeSpinner.selectedItem.toString() != getString(R.string.select_text)) {
                            gradeSpinner.selectedItem.toString()
                        } else {
                            ""
                        }
                        val typeListData = if (typeSpinner.selectedItem.toString() != getString(R.string.select_text)) {
                            typeSpinner.selectedItem.toString()
                        } else {
                            ""
                        }
                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.putAsString(
                            this,
                            makerCode,
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.putAsString(
                            this,
                            modelCode,
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.putAsString(
                            this,
                            yearCode,
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.putAsString(
                            this,
                            mileageCode,
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_SHAKEN_SIZE.putAsString(
                            this,
                            shakenSize,
                        )

                        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.putAsString(
                            this,
                            makerSpinner.selectedItem.toString(),
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_MODEL_LABEL.putAsString(
                            this,
                            modelSpinner.selectedItem.toString(),
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_GRADE_LABEL.putAsString(
                            this,
                            gradeListData,
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_TYPE_LABEL.putAsString(
                            this,
                            typeListData,
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.putAsString(
                            this,
                            yearSpinner.selectedItem.toString(),
                        )
                        GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.putAsString(
                            this,
                            mileageSpinner.selectedItem.toString(),
                        )

                        // The detail screen is started only after every code and label above has
                        // been written.
                        startActivity(Intent(this, CarValueEstimationDetailActivity::class.java))
                    }

                    CarValueEstimationFormViewEvent.UPDATE_BUTTON_STATUS -> updateButtonStatus()
                    else -> {
                        // Returning from the lambda skips clearEvent, so unrecognised events are
                        // left as they are.
                        return@observe
                    }
                }
                // Resetting the event stops LiveData, which delivers its last value to a newly
                // attached observer, from replaying it after the activity is recreated.
                viewModel.clearEvent()
            }
    }

    /**
     * The saved maker label is matched to the first equal adapter item; with no match the
     * selection stays as it is. The code is then looked up by matching the label straight against
     * makerName, unlike the hoyu mapping used on submit, and is written back.
     */
    internal fun restoreMakerSelection() {
        val savedMaker = GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.getAsString(
            this,
            "",
        )
        for (i in 0 until makerSpinner.adapter.count) {
            // The cast assumes every adapter item is a String.
            if (makerSpinner.adapter?.getItem(i) as String == savedMaker) {
                makerSpinner.setSelection(i)
                break
            }
        }
        val makerCode = viewModel.makerList.find { it.makerName == savedMaker.toString() }?.makerCD
        GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.putAsString(this, makerCode)
    }

    /**
     * The saved labels are compared with the full shown text, so the saved year label must include
     * year_text, which the submit branch stores.
     */
    private fun restoreYearAndMileageSelection() {
        val savedYear = GalderaSharedPreferences.CAR_ESTIMATION_YEAR_LABEL.getAsString(
            this,
            "",
        )
        val savedMileage = GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_LABEL.getAsString(
            this,
            "",
        )

        for (i in 0 until yearSpinner.adapter.count) {
            if (yearSpinner.adapter.getItem(i) as String == savedYear) {
                yearSpinner.setSelection(i)
                break
            }
        }
        for (i in 0 until mileageSpinner.adapter.count) {
            if (mileageSpinner.adapter.getItem(i) as String == savedMileage) {
                mileageSpinner.setSelection(i)
                break
            }
        }
    }

    /**
     * Position 0 is the hint and -1 means nothing is selected, as with an empty adapter, so both
     * count as unset. Grade and type are not checked, so the button enables with maker, model,
     * year and mileage alone.
     */
    internal fun updateButtonStatus() {
        if (makerSpinner.selectedItemPosition != 0 && makerSpinner.selectedItemPosition != -1 &&
            modelSpinner.selectedItemPosition != 0 && modelSpinner.selectedItemPosition != -1 &&
            mileageSpinner.selectedItemPosition != 0 && mileageSpinner.selectedItemPosition != -1 &&
            yearSpinner.selectedItemPosition != 0 && yearSpinner.selectedItemPosition != -1
        ) {
            binder.leftPanel.isEnabled = true
            binder.leftPanel.isClickable = true
        } else {
            binder.leftPanel.isEnabled = false
            binder.leftPanel.isClickable = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Raises the master-data event, which rebuilds the spinners on every resume, not only the
        // first.
        viewModel.requestMasterDataAndPopulateSpinners()
        // The same content group and view values are both tracked and logged.
        galdeRaViewModel.trackContentGroupView(
            ContentGroupViewEventValues.CAR_VALUE_ESTIMATION,
            ViewEventValues.CAR_VALUE_ESTIMATION_INPUT,
        )
        galdeRaViewModel.logContentGroupView(
            ContentGroupViewEventValues.CAR_VALUE_ESTIMATION,
            ViewEventValues.CAR_VALUE_ESTIMATION_INPUT,
        )
    }

    override fun onDestroy() {
        // Disposing before super stops the maker handler from touching this activity once it is
        // destroyed.
        makersSubscription?.dispose()
        makersSubscription = null
        super.onDestroy()
    }

    override fun finish() {
        // Any call to finish opens the home view before the activity closes.
        openHomeView()
        super.finish()
    }
}
