/*
 * Turns user actions on the car value estimation form into view events posted on a LiveData, which
 * the observing view reacts to and then resets with clearEvent. Spinner selections, master-data
 * requests, submission and clearing each post one CarValueEstimationFormViewEvent, and submission
 * also records a market-price tap with both analytics repositories. The master, list and map
 * fields are public mutable state held by the ViewModel, so their contents survive configuration
 * changes for as long as the ViewModel lives.
 */
package jp.co.valvilio.carlifeapp.estimation

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Mileage
import jp.co.valvilio.carlifeapp.data.Model
import jp.co.valvilio.carlifeapp.data.firestore.CarGradeMst
import jp.co.valvilio.carlifeapp.data.firestore.CarMaker
import jp.co.valvilio.carlifeapp.data.firestore.CarMakerMaster
import jp.co.valvilio.carlifeapp.data.firestore.CarModelMaster
import jp.co.valvilio.carlifeapp.data.firestore.CarTypeDetails
import jp.co.valvilio.carlifeapp.data.source.CarMakerMasterRepository
import jp.co.valvilio.carlifeapp.data.source.CarValueEstimationRepository

/**
 * CarValueEstimationFormでのユーザーアクションを管理
 */
class CarValueEstimationFormViewModel(
    var carMakerMasterRepository: CarMakerMasterRepository,
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
) : ViewModel() {

    /**
     * Seeded with NOTHING so a new observer first receives a neutral value rather than an action;
     * LiveData redelivers its latest value, which is why clearEvent exists.
     */
    private val viewEvents = MutableLiveData<CarValueEstimationFormViewEvent>(CarValueEstimationFormViewEvent.NOTHING)

    /**
     * Exposed read-only so only this class can post events.
     */
    val viewEventLiveData: LiveData<CarValueEstimationFormViewEvent>
        get() = viewEvents

    /**
     * Nothing in this class assigns it, so reading it before someone sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var estimationRepository : CarValueEstimationRepository
    var formData: Disposable? = null
    var carMakerMaster : CarMakerMaster? = null
    var carModelMaster : CarModelMaster? = null
    var carGradeMaster : CarGradeMst? = null
    var makerList :List<CarMakerMaster> = listOf()
    var modelList :List<CarModelMaster> = listOf()
    var gradeList : List<CarGradeMst> = listOf()
    var yearList :List<CarTypeDetails> = listOf()
    var mileageList:MutableList<CarMaker> = mutableListOf()
    var optionList:MutableList<String> = ArrayList()
    var colorList:MutableList<String> = ArrayList()
    var bodyTypeList:MutableList<String> = ArrayList()
    var equipmentList:MutableList<String> = ArrayList()
    var fuelList :List<Mileage> = ArrayList()
    var driveTypeList:MutableList<String> = ArrayList()
    val priceMap: MutableMap<Int, ArrayList<Model>> = mutableMapOf()
    val labelMap: MutableMap<Int, Any> = mutableMapOf()
    val dependencyMap: MutableMap<Int, Any> = mutableMapOf()

    /**
     * One listener can serve several spinners: position 0 is drawn grey and any other position
     * black, and every selection, position 0 included, asks the view to recompute the button
     * state.
     */
    val itemSelectedListener: AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, selectedItemView: View?,
                position: Int, id: Long
            ) {
                // The cast is not a safe cast, so a null parent or missing child does nothing, but
                // a first child that is not a TextView throws ClassCastException.
                if (position == 0) {
                    (parent?.getChildAt(0) as TextView?)?.setTextColor(Color.GRAY)
                } else {
                    (parent?.getChildAt(0) as TextView?)?.setTextColor(Color.BLACK)
                }

                viewEvents.value = CarValueEstimationFormViewEvent.UPDATE_BUTTON_STATUS
            }
            // Losing the selection changes neither the text colour nor the button state.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


    /**
     * Only signals the view; the loading and spinner filling happen in whoever observes the event.
     */
    fun requestMasterDataAndPopulateSpinners() {
        viewEvents.value = CarValueEstimationFormViewEvent.RETRIEVE_MASTER_DATA_AND_POPULATE_SPINNERS
    }

    /**
     * The event is posted before the two analytics calls; the RAT call also passes the CLICK event
     * type, which the Firebase call does not take.
     */
    fun submitEstimation() {
        viewEvents.value = CarValueEstimationFormViewEvent.SAVE_AND_SUBMIT_ESTIMATION_DATA
        sendRatMarketPriceTap()
        logFirebaseMarketPriceTap()
    }

    private fun sendRatMarketPriceTap() {
        ratEventRepository.actionEvent(
                ActionEvents.TAP_MARKET_PRICE,
                CustomParams.OPERATION_TYPE,
                ActionEventValues.ESTIMATION,
                RatEventTypeValues.CLICK
        )
    }

    private fun logFirebaseMarketPriceTap() {
        firebaseEventRepository.actionEventLog(
                ActionEvents.TAP_MARKET_PRICE,
                CustomParams.OPERATION_TYPE,
                ActionEventValues.ESTIMATION
        )
    }

    fun clearSelections() {
        viewEvents.value = CarValueEstimationFormViewEvent.CLEAR_SELECTIONS
    }

    /**
     * Resetting to NOTHING keeps a re-attached observer from receiving the last action again.
     */
    fun clearEvent() {
        viewEvents.value = CarValueEstimationFormViewEvent.NOTHING
    }
}
