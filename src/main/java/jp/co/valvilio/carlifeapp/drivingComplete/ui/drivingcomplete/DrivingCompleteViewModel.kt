/*
 * Holds the state for the drive-completion screen. At construction it wires two MediatorLiveData
 * to repository streams. Driving status is mirrored unchanged, and each current-driving-data
 * emission is mirrored and also formatted into start/end time, distance and driving-time strings
 * for binding. The map callback stores the GoogleMap and applies camera setup. The other LiveData
 * fields hold UI flags with starting values: map visible, not saving, retry hidden and the map
 * icon.
 */
package jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete

import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogData
import app.deeplink.setIfChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.GoogleMap
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData
import jp.co.valvilio.carlifeapp.data.source.CurrentDrivingStatusRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository
import app.util3.SingleEventLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.deeplink.MapCameraUtils
import com.google.android.gms.maps.OnMapReadyCallback

class DrivingCompleteViewModel(
    private val drivingStatusRepository: DrivingStatusRepository,
    private val currentDrivingStatusRepository: CurrentDrivingStatusRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) : ViewModel(), OnMapReadyCallback {

    /**
     * This stays null until onMapReady runs, and the private setter leaves that callback as the
     * only writer.
     */
    var map: GoogleMap? = null
        private set
    val refreshSignal: SingleEventLiveData<Void> = SingleEventLiveData()
    /**
     * This is assigned from outside, and nothing in this class reads it.
     */
    var routeId: String? = null
    val isMapVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    private val drivingStatusSource: MediatorLiveData<DrivingStatus> = MediatorLiveData()
    private val drivingStatusLiveData: LiveData<DrivingStatus> = drivingStatusSource

    val toastMessage: MutableLiveData<DrivingLogData?> = MutableLiveData()
    val navigationEvent: LiveData<Any> = MediatorLiveData()
    val startEndTime: MutableLiveData<String> = MutableLiveData("")
    val distance: MutableLiveData<String> = MutableLiveData("")
    val drivingTime: MutableLiveData<String> = MutableLiveData("")
    private val extraText: MutableLiveData<String> = MutableLiveData("")
    private val drivingDataSource: MediatorLiveData<CurrentDrivingData> = MediatorLiveData()
    val drivingData: LiveData<CurrentDrivingData> = drivingDataSource
    val isSaving: MutableLiveData<Boolean> = MutableLiveData(false)
    val isRetryVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val iconRes: MutableLiveData<Int> = MutableLiveData(R.drawable.ic_map)

    init {

        // A MediatorLiveData forwards source emissions only while it has an active observer, so
        // these mirrors update only while something observes them.
        drivingStatusSource.addSource(drivingStatusRepository.drivingStatus) {
            drivingStatusSource.setValue(it)
        }

        // Mirrors the current driving data and its formatted summary values
        drivingDataSource.addSource(currentDrivingStatusRepository.currentDrivingData) {
            drivingDataSource.setValue(it)
            // All three summary strings are recomputed from the same emission. Until the first
            // emission they keep their empty-string starting values.
            startEndTime.setIfChanged(it.displayedStartEndTime())
            distance.setIfChanged(it.displayedDistance())
            drivingTime.setIfChanged(it.displayedDrivingTime())
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // Configuration is applied once per map instance, so a new map from a recreated view is
        // configured again.
        this.map?.let {
            MapCameraUtils.configureMap(it)
        }
    }

    fun triggerRefresh() {
        // Posts a new single event for the observer.
        refreshSignal.clearValue()
    }

    fun updateDrivingStatus(status: DrivingStatus) {
        // This writes to the repository rather than to drivingStatusSource, so the mirrored status
        // changes only when the repository's drivingStatus LiveData emits.
        drivingStatusRepository.setDrivingStatus(status)
    }
}
