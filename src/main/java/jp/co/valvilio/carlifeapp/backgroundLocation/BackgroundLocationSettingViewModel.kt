/*
 * Holds the screen's two events and its analytics calls. The primary button fires
 * permissionRequestEvent, which the fragment answers by starting the OS permission request. The
 * secondary button fires permissionResultEvent, which closes the screen directly. The log methods
 * pass a permission outcome to the FirebaseEventRepository, as a conversion event or a user
 * property, and to the RatEventRepository.
 */
package jp.co.valvilio.carlifeapp.backgroundLocation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import app.util3.SingleEventLiveData

/**
 * 位置情報の許可 System 画面の ViewModel
 *
 */
@HiltViewModel
class BackgroundLocationSettingViewModel @Inject constructor(
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
) : ViewModel() {

    val permissionRequestEvent = SingleEventLiveData<Unit>()
    val permissionResultEvent = SingleEventLiveData<Unit>()

    fun logLocationAuthorized(operationType: ConversionEventValues) {
        // The OS_PERMISSION user property is sent along with the conversion event.
        firebaseEventRepository.conversionEventLog(
            ConversionEvents.LOCATION_AUTHORIZED,
            CustomParams.OPERATION_TYPE,
            operationType,
            FirebaseUserProperties.OS_PERMISSION
        )
    }

    fun logOsPermissionProperty(permissionStatus: FirebaseUserPropertyValues) {
        // Sends the enum's value field rather than the enum itself.
        firebaseEventRepository.propertyEventLog(
            FirebaseUserProperties.OS_PERMISSION,
            permissionStatus.value
        )
    }

    fun logRatLocationAuthorized(operationType: ConversionEventValues) {
        // Uses the same event and parameter as the Firebase call but passes no user property.
        ratEventRepository.conversionEvent(
            ConversionEvents.LOCATION_AUTHORIZED,
            CustomParams.OPERATION_TYPE,
            operationType
        )
    }

    /** The allow button asks the fragment to start the OS permission request. */
    fun onPrimaryButtonClick() {
        permissionRequestEvent.value = Unit
    }

    /** The later button closes the screen without asking. */
    fun onSecondaryButtonClick() {
        permissionResultEvent.value = Unit
    }

    fun clearPermissionRequest() {
        // Resets the stored event value.
        permissionRequestEvent.clearValue()
    }

    fun clearPermissionResult() {
        permissionResultEvent.clearValue()
    }
}
