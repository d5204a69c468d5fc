/*
 * Holds the state of the refine-search screen: two collapsible sections, each with a visibility
 * and an icon, and the current search status. The screen only reads these through LiveData
 * getters, and the toggle, sort and service methods are the only writers. The sort and service
 * methods change fields of the held status object in place. The status must first be set through
 * setSearchStatus, and until then those methods do nothing.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionRefineSearch

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.InspectionRefineSearchServiceType
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus

class InspectionRefineSearchViewModel: ViewModel() {

    /**
     * Both sections start shown with the plus icon.
     */
    private val firstVisibility = MutableLiveData<Int>(View.VISIBLE)
    private val secondVisibility = MutableLiveData<Int>(View.VISIBLE)
    private val firstIcon = MutableLiveData<Int>(R.drawable.ic_accord_plus_cp)
    private val secondIcon = MutableLiveData<Int>(R.drawable.ic_accord_plus_cp)
    private val searchStatus = MutableLiveData<InspectionSearchStatus?>(null)

    /**
     * Any value other than VISIBLE, including GONE, INVISIBLE or null, turns the section visible
     * again. The icon follows the visibility: plus while shown, minus while hidden.
     */
    fun toggleFirstSection() {
        when (firstVisibility.value) {
            View.VISIBLE -> {
                firstVisibility.value = View.GONE
                firstIcon.value = R.drawable.ic_accord_minus_cp
            }
            else -> {
                firstVisibility.value = View.VISIBLE
                firstIcon.value = R.drawable.ic_accord_plus_cp
            }
        }
    }

    /**
     * Works the same way as toggleFirstSection but on its own values, so the two sections never
     * affect each other.
     */
    fun toggleSecondSection() {
        when (secondVisibility.value) {
            View.VISIBLE -> {
                secondVisibility.value = View.GONE
                secondIcon.value = R.drawable.ic_accord_minus_cp
            }
            else -> {
                secondVisibility.value = View.VISIBLE
                secondIcon.value = R.drawable.ic_accord_plus_cp
            }
        }
    }

    /**
     * Hands out the mutable fields typed as LiveData, so callers can observe but not set them.
     */
    fun getFirstIcon(): LiveData<Int> = firstIcon
    fun getFirstVisibility(): LiveData<Int> = firstVisibility
    fun getSecondIcon(): LiveData<Int> = secondIcon
    fun getSecondVisibility(): LiveData<Int> = secondVisibility
    fun getSearchStatus(): LiveData<InspectionSearchStatus?> = searchStatus

    /**
     * Changes the held object's sort field without setting the value again, so observers of
     * getSearchStatus are not notified. Any other id, or a null status, changes nothing.
     */
    fun onSortSelected(checkedId: Int) {
        when (checkedId) {
            R.id.inspection_refine_sort_option_cost -> searchStatus.value?.let { it.sort = InspectionSearchStatus.Sort.COST }
            R.id.inspection_refine_sort_option_near -> searchStatus.value?.let { it.sort = InspectionSearchStatus.Sort.NEAR }
            R.id.inspection_refine_sort_option_review -> searchStatus.value?.let { it.sort = InspectionSearchStatus.Sort.REVIEW }
        }
    }

    /**
     * For example, setServiceChecked(true, HYBRID) sets isServiceHybrid to true on the held
     * object. The else branch leaves it unchanged for any other service type. As with sorting,
     * observers get no new value.
     */
    fun setServiceChecked(isChecked: Boolean, serviceType: InspectionRefineSearchServiceType) {
        when (serviceType) {
            InspectionRefineSearchServiceType.CAR -> searchStatus.value?.isServiceCar = isChecked
            InspectionRefineSearchServiceType.WEEKEND -> searchStatus.value?.isServiceWeekend = isChecked
            InspectionRefineSearchServiceType.DAY -> searchStatus.value?.isServiceDay = isChecked
            InspectionRefineSearchServiceType.MINUTE -> searchStatus.value?.isServiceMinute = isChecked
            InspectionRefineSearchServiceType.MAINTENANCE -> searchStatus.value?.isServiceMaintenance = isChecked
            InspectionRefineSearchServiceType.RECEIVE -> searchStatus.value?.isServiceReceive = isChecked
            InspectionRefineSearchServiceType.NIGHT_ACCEPT -> searchStatus.value?.isServiceNightAccept = isChecked
            InspectionRefineSearchServiceType.CREDIT -> searchStatus.value?.isServiceCredit = isChecked
            InspectionRefineSearchServiceType.EARLY -> searchStatus.value?.isServiceEarly = isChecked
            InspectionRefineSearchServiceType.FIRST_CLASS -> searchStatus.value?.isServiceFirstClass = isChecked
            InspectionRefineSearchServiceType.HYBRID -> searchStatus.value?.isServiceHybrid = isChecked
            InspectionRefineSearchServiceType.IMPORT -> searchStatus.value?.isServiceImport = isChecked
            InspectionRefineSearchServiceType.COMPUTER -> searchStatus.value?.isServiceComputer = isChecked
            else -> {}
        }
    }

    /**
     * Replaces the held object and notifies observers. Because this uses setValue, it must be
     * called on the main thread.
     */
    fun setSearchStatus(searchStatus: InspectionSearchStatus?) {
        this.searchStatus.value = searchStatus
    }

}
