/*
 * Maps each DrivingPermissionHandler member onto the presenter's own functions through default
 * implementations, so implementers supply only the six abstract ones.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.HomeLuckyLotteryStatusType

/** The home fragment's lucky lottery card state, handed to the card binding as its view model. */
interface LuckyLotteryPresenter : DrivingPermissionHandler {
    fun luckyLotteryStatusType(): MutableLiveData<HomeLuckyLotteryStatusType>
    fun statusImage(): MutableLiveData<Int>
    fun statusTextColor(): MutableLiveData<Int>
    fun periodText(): MutableLiveData<String>
    fun onLotteryLotClick(homeLuckyLotteryStatusType: HomeLuckyLotteryStatusType, numberOfTapBtn: Int)
    fun onLotteryRuleClick()

    /**
     * These getters call their function on every read, so implementations should return the same
     * LiveData each time.
     */
    override val status get() = luckyLotteryStatusType()
    override val firstCount get() = statusImage()
    override val secondCount get() = statusTextColor()
    override val message get() = periodText()
    /**
     * A null status is dropped, so onLotteryLotClick never receives null.
     */
    override fun onLotClick(status: HomeLuckyLotteryStatusType?, index: Int) {
        status?.let { onLotteryLotClick(it, index) }
    }
    override fun onTitleClick() = onLotteryRuleClick()
}
