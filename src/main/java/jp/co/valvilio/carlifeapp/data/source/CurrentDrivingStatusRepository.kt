/*
 * Holds the current drive's state as LiveData. It starts as an all-null CurrentDrivingData and is
 * replaced through setCurrentDrivingStatus, which first sets the end type from an optional end
 * request.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import extensions.setIfChanged
import jp.co.valvilio.carlifeapp.data.DrivingEndType
import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndRequestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CurrentDrivingStatusRepository {

    private val _currentDrivingData = MutableLiveData<CurrentDrivingData>()
    val currentDrivingData: LiveData<CurrentDrivingData> get() = _currentDrivingData

    /**
     * The initial value is set in a launched coroutine, so currentDrivingData has no value until
     * the main thread runs it.
     */
    init {
        // Publish an empty driving state on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            _currentDrivingData.value = CurrentDrivingData(
                routeId = null,
                drivingStartTime = null,
                drivingEndTime = null,
                drivingDistance = null,
                drivingSeconds = null,
                drivingEndType = null
            )
        }
    }

    fun setCurrentDrivingStatus(data: CurrentDrivingData, drivingEndRequestData: DrivingEndRequestData? = null) {
        data.also {
            // This changes the caller's object in place. With no request, the end type comes from
            // DrivingEndType.of(null).
            it.drivingEndType = DrivingEndType.of(drivingEndRequestData?.endType)
        }

        _currentDrivingData.setIfChanged(data)
    }
}
