/*
 * Exposes the lottery card's state as read-only LiveData for the layout to observe and takes back
 * its two taps; LuckyLotteryPresenter fills every member by default.
 */
package app.home

import androidx.lifecycle.LiveData
import jp.co.valvilio.carlifeapp.data.HomeLuckyLotteryStatusType

/** What the home screen's lucky lottery card shows and where its taps go. */
interface DrivingPermissionHandler {
    val status: LiveData<HomeLuckyLotteryStatusType>
    val firstCount: LiveData<Int>
    val secondCount: LiveData<Int>
    val message: LiveData<String>

    fun onLotClick(status: HomeLuckyLotteryStatusType?, index: Int)
    fun onTitleClick()
}
