/*
 * Holds the agree button's state as three LiveData values that the dialog's layout binds to:
 * whether the text was scrolled to the bottom, the arrow icon drawable and the background colour.
 * The enable and disable methods switch all three together, so they stay in step, and the state
 * starts disabled.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.R

class DrivingWeeklyPermissionDialogViewModel : ViewModel() {

    private val scrolledToBottom = MutableLiveData(false)
    private val iconRes = MutableLiveData(R.drawable.icn_normal_arrow)
    private val backgroundColorRes = MutableLiveData(R.color.altocumulus_white)

    fun enableAgreeButton() {
        scrolledToBottom.value = true
        iconRes.value = R.drawable.icn_active_arrow
        backgroundColorRes.value = android.R.color.white
    }

    fun disableAgreeButton() {
        scrolledToBottom.value = false
        iconRes.value = R.drawable.icn_normal_arrow
        backgroundColorRes.value = R.color.altocumulus_white
    }

    /**
     * The getters hand out the mutable LiveData itself so data binding can observe it.
     */
    fun getIconRes(): MutableLiveData<Int> = iconRes

    fun getScrolledToBottom(): MutableLiveData<Boolean> = scrolledToBottom

    fun getBackgroundColorRes(): MutableLiveData<Int> = backgroundColorRes
}
