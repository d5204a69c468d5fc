/*
 * Holds the refine search panel state: visibility and chevron icon for two collapsible sections,
 * plus the WashSearchStatus the fragment loads. Toggles flip a section between shown and hidden;
 * checked handlers write choices straight into the held status.
 */
package jp.co.valvilio.carlifeapp.shop.washRefineSearch

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WashRefineSearchViewModel : ViewModel() {

    /**
     * Both sections start expanded with a down chevron.
     */
    val firstVisibility = MutableLiveData(View.VISIBLE)
    val secondVisibility = MutableLiveData(View.VISIBLE)
    val firstIcon = MutableLiveData(R.drawable.ic_chevron_down_gray)
    val secondIcon = MutableLiveData(R.drawable.ic_chevron_down_gray)
    /**
     * Only this class can replace the LiveData, though its value is still set from outside, as the
     * fragment does.
     */
    var searchStatus = MutableLiveData<WashSearchStatus?>(null)
        private set

    /**
     * Example: VISIBLE becomes GONE with a right chevron, and a second call restores VISIBLE with
     * a down chevron; null counts as hidden. Dispatchers.Main posts the change to a later
     * main-loop turn.
     */
    fun toggleFirstOption() {
        viewModelScope.launch(Dispatchers.Main) {
            if (firstVisibility.value == null || firstVisibility.value != View.VISIBLE) {
                firstVisibility.value = View.VISIBLE
                firstIcon.value = R.drawable.ic_chevron_down_gray
            } else {
                firstVisibility.value = View.GONE
                firstIcon.value = R.drawable.ic_chevron_right_gray
            }
        }
    }

    fun toggleSecondOption() {
        viewModelScope.launch(Dispatchers.Main) {
            if (secondVisibility.value == null || secondVisibility.value != View.VISIBLE) {
                secondVisibility.value = View.VISIBLE
                secondIcon.value = R.drawable.ic_chevron_down_gray
            } else {
                secondVisibility.value = View.GONE
                secondIcon.value = R.drawable.ic_chevron_right_gray
            }
        }
    }


    /**
     * An unknown id or a null status changes nothing.
     */
    fun onCarModelChecked(checkedId: Int) {
        when(checkedId) {
            // Changes the status object in place without setting a new value, so searchStatus
            // observers are not notified.
            R.id.wash_course_car_model_ss -> searchStatus.value?.carModel = WashCourseCarModel.SS
            R.id.wash_course_car_model_s -> searchStatus.value?.carModel = WashCourseCarModel.S
            R.id.wash_course_car_model_m -> searchStatus.value?.carModel = WashCourseCarModel.M
            R.id.wash_course_car_model_l -> searchStatus.value?.carModel = WashCourseCarModel.L
            R.id.wash_course_car_model_ll -> searchStatus.value?.carModel = WashCourseCarModel.LL
        }
    }

    fun onHandWashChecked(isChecked: Boolean) {
        searchStatus.value?.isHandWash = isChecked
    }

    fun onCoatingChecked(isChecked: Boolean) {
        searchStatus.value?.isCoating = isChecked
    }
}
