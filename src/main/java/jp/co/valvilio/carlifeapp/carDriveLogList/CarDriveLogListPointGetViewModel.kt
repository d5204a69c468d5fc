/*
 * Holds the data bound by the reward point dialog and sends its analytics to Firebase, RAT and
 * Adjust. A random animation drawable is chosen once, when the view model is created. The point
 * text comes from setRewardPoint. The conversion events read that text, so setRewardPoint must run
 * before trackPointGet, or the events carry an empty point. View events send only the screen name,
 * under the DRIVE content group.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.deeplink.setIfChanged
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.PandaAnimeType
import jp.co.valvilio.carlifeapp.data.RatEventRepository

@HiltViewModel
class CarDriveLogListPointGetViewModel @Inject constructor(
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
) : ViewModel() {
    /**
     * The drawable resource id stays unset if PandaAnimeType.of returns null for the number drawn.
     */
    private val _drawable = MutableLiveData<Int>()

    val drawable: LiveData<Int> = _drawable
    /**
     * Starts as an empty string, not null, so the event strings never contain "null" before a
     * point is set.
     */
    private val _point = MutableLiveData("")
    val point: LiveData<String> = _point

    init {
        // The range is inclusive, so 33 values from 0 to 32 are possible.
        val random = (0..32).random()
        PandaAnimeType.of(random)?.let {
            _drawable.setIfChanged(it.drawableRes)
        }
    }

    /**
     * With a point of 500, POINT_NUM becomes "500" followed by ConversionEventValues.POINT's
     * value, sent with the operation type. The MYCARWARI_REWARD user property and an Adjust event
     * are recorded next.
     */
    private fun logFirebasePointConversion(eventValue: ConversionEventValues) {
        val name = ConversionEvents.SUCCESS_GOT_DRIVE_MYCARWARI_REWARD_POINT

        firebaseEventRepository.conversionEventLog(
            name,
            listOf(
                    CustomParams.POINT_NUM to "${point.value}${ConversionEventValues.POINT.value}",
                    CustomParams.OPERATION_TYPE to eventValue.value,
                ),
        )

        firebaseEventRepository.propertyEventLog(
            FirebaseUserProperties.MYCARWARI_REWARD,
            FirebaseUserPropertyValues.GET_WEEKEND_POINT.value,
        )

        AdjustEvents.GET_DRIVE_MY_CAR_WARI_REWARD_POINT_SUCCESS.trackEvent()
    }

    private fun logRatPointConversion(eventValue: ConversionEventValues) {
        val name = ConversionEvents.SUCCESS_GOT_DRIVE_MYCARWARI_REWARD_POINT
        // Keys are lowercased to "point_num" and "operation_type" and carry the same values as the
        // Firebase parameters.
        val customParams =
            mapOf(
                "POINT_NUM".lowercase() to "${point.value}${ConversionEventValues.POINT.value}",
                "OPERATION_TYPE".lowercase() to eventValue.value,
            )

        ratEventRepository.conversionEvent(
            name,
            customParams,
        )
    }

    /**
     * Sends the same conversion to Firebase first and then to RAT.
     */
    fun trackPointGet(eventValue: ConversionEventValues) {
        logFirebasePointConversion(eventValue)
        logRatPointConversion(eventValue)
    }

    fun trackFirebaseView(event: ViewEventValues) {
        firebaseEventRepository.viewEventLog(ContentGroupViewEventValues.DRIVE, event)
    }

    fun setRewardPoint(rewardPoint: Int) {
        // The point is stored as decimal text, for example 120 becomes "120", because both the
        // layout and the event strings use it as a string.
        _point.setIfChanged(rewardPoint.toString())
    }

    fun trackRatView(event: ViewEventValues) {
        ratEventRepository.viewEvent(ContentGroupViewEventValues.DRIVE, event)
    }
}
