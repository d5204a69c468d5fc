/*
 * Holds the car finder screen's state and turns button taps into analytics logs plus a value
 * posted on tapEvent, which the screen observes to carry out the action. Most tap handlers log the
 * same tap to both the RAT and Firebase repositories before posting; showCarUi and showMemo post
 * without logging. moveCameraToCar moves the map camera directly using googleMap and carLocation,
 * so the caller must set both first.
 */
package jp.co.valvilio.carlifeapp.carFinder

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.CameraUpdateFactory

class CarFinderViewModel(
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository
) : ViewModel() {

    var googleMap: GoogleMap? = null
    /**
     * Starts at NOTHING, so observers receive NOTHING on attach until a tap occurs. The last tap
     * stays stored, so an observer that attaches later receives it again.
     */
    private val tapEventData: MutableLiveData<CarFinderTapEvent> = MutableLiveData(CarFinderTapEvent.NOTHING)
    /**
     * Read-only view of tapEventData, so only this class can post events.
     */
    val tapEvent: LiveData<CarFinderTapEvent>
        get() = tapEventData
    /**
     * Layouts bind these as View visibility constants: car info and navi start visible, memo and
     * pin start hidden.
     */
    val carInfoVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    val naviVisibility = ObservableInt(View.VISIBLE)
    val memoVisibility = ObservableInt(View.GONE)
    val pinVisibility = ObservableInt(View.GONE)
    private var carFlag = false
    /**
     * While this is null, moveCameraToCar logs the tap but leaves the camera where it is.
     */
    var carLocation: LatLng? = null

    fun setCarFlag(carFlag: Boolean) {
        this.carFlag = carFlag
    }

    fun setCarPin() {
        logRatClick(ActionEvents.TAP_CARFINDER, ActionEventValues.CAR_FINDER_PIN)
        logActionEvent(ActionEvents.TAP_CARFINDER, ActionEventValues.CAR_FINDER_PIN)
        // setValue must run on the main thread. It notifies observers even when the value equals
        // the current one, so tapping twice delivers SET_CAR twice.
        tapEventData.setValue(CarFinderTapEvent.SET_CAR)
    }

    fun showCarUi()
    {
        tapEventData.setValue(CarFinderTapEvent.SET_CAR_UI)
    }

    fun showManual() {
        logRatClick(ActionEvents.TAP_CARFINDER, ActionEventValues.BEGINNER_MARK)
        logActionEvent(ActionEvents.TAP_CARFINDER, ActionEventValues.BEGINNER_MARK)
        tapEventData.setValue(CarFinderTapEvent.SHOW_MANUAL)
    }

    fun showMemo() {
        tapEventData.setValue(CarFinderTapEvent.SHOW_MEMO)
    }



    fun resetCar() {
        logRatClick(ActionEvents.TAP_CARFINDER, ActionEventValues.RESET)
        logActionEvent(ActionEvents.TAP_CARFINDER, ActionEventValues.RESET)
        tapEventData.setValue(CarFinderTapEvent.RESET_CAR)
    }

    fun navigateToCar() {
        logRatClick(ActionEvents.TAP_CARFINDER, ActionEventValues.CAR_FINDER_NAVI)
        logActionEvent(ActionEvents.TAP_CARFINDER, ActionEventValues.CAR_FINDER_NAVI)
        tapEventData.setValue(CarFinderTapEvent.NAVI_TO_CAR)
    }

    fun moveCameraToCar()
    {
        logRatClick(ActionEvents.TAP_CARFINDER, ActionEventValues.BEGINNER_MARK)
        logActionEvent(ActionEvents.TAP_CARFINDER, ActionEventValues.SHOW_CAR_LOCATION)
        // Copied into a local so that the null check and the camera update see the same value.
        val location = carLocation
        if (location != null) {
            CameraUpdateFactory.newLatLngZoom(location, 18f)?.let {
                // If googleMap is null, the update is built but discarded.
                googleMap?.moveCamera(it)
            }
        }


    }



    /**
     * Every log helper tags its event with CustomParams.OPERATION_TYPE. The RAT helpers go to
     * ratEventRepository and the rest go to firebaseEventRepository.
     */
    fun logRatConversion(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        ratEventRepository.conversionEvent(eventName, CustomParams.OPERATION_TYPE, eventValue)
    }

    /**
     * Marks the RAT action as a CLICK type; tap handlers pair it with logActionEvent so the same
     * tap also reaches Firebase.
     */
    fun logRatClick(actionEvent: ActionEvents, eventValue: ActionEventValues) {
        ratEventRepository.actionEvent(
            actionEvent,
            CustomParams.OPERATION_TYPE,
            eventValue,
            RatEventTypeValues.CLICK
        )
    }

    fun logActionEvent(
        eventName: ActionEvents,
        eventValue: ActionEventValues
    ) {
        firebaseEventRepository.actionEventLog(
            eventName,
            CustomParams.OPERATION_TYPE,
            eventValue
        )
    }

    fun logConversionEvent(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        firebaseEventRepository.conversionEventLog(
            eventName,
            CustomParams.OPERATION_TYPE,
            eventValue
        )
    }

    /**
     * A null value is passed to the repository unchanged.
     */
    fun logUserProperty(userProperty: FirebaseUserProperties, value: String?) {
        firebaseEventRepository.propertyEventLog(userProperty, value)
    }


}
