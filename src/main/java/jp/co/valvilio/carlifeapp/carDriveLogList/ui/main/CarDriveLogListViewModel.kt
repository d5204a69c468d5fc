/*
 * Holds the screen state for a month-paged drive-log view: the selected month, the visibility of
 * two views, and membership data. The init block binds the repository's membership LiveData to a
 * private mediator once. loadMemberShipData therefore only starts a fetch, and the result arrives
 * through myLannoZaMemberShip. updateViewVisibility reads monthIndex, so callers set monthIndex
 * before calling it. The two log methods pass their arguments straight to the Firebase and RAT
 * repositories.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main

import galdera.drivelog.list.DriveLogPagerAdapter
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.squareup.moshi.Moshi
import app.deeplink.setIfChanged
import java.io.File
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.source.MyLannoZaMemberShipRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import logging.ErrorLogger
import org.joda.time.DateTime

class CarDriveLogListViewModel(
    private val myLannoZaMemberShipRepository: MyLannoZaMemberShipRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository,
) : ViewModel() {

    var uiState: DriveLogPagerAdapter? = null
    var monthIndex: Int = 0
    /**
     * Because this is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException, and nothing in this class assigns it.
     */
    lateinit var moshi: Moshi
    var cacheFile: File? = null

    /**
     * DateTime() captures the moment the ViewModel is created, so the value starts at that instant
     * until a caller replaces it.
     */
    var currentMonth = MutableLiveData(DateTime())
    /**
     * These starting values, VISIBLE here and GONE below, hold only until updateViewVisibility
     * first runs.
     */
    var emptyViewVisibility = MutableLiveData(View.VISIBLE)
    var lockedViewVisibility = MutableLiveData(View.GONE)

    /**
     * The mediator is private so that only the init observer sets its value, and callers see it
     * through the read-only myLannoZaMemberShip.
     */
    private val memberShipMediator = MediatorLiveData<Resource<*>>()
    val myLannoZaMemberShip: LiveData<Resource<*>>
        get() = memberShipMediator
    val memberWariStatus = MutableLiveData(MemberWariStatus.UNKNOWN)
    val isLoading = MutableLiveData(false)

    /**
     * The wiring happens once per instance, so every later dataAsync result reaches the same
     * myLannoZaMemberShip observers.
     */
    init {
        val memberShipSource =
            myLannoZaMemberShipRepository.getMyLannoZaMemberShip()
        memberShipMediator.addSource(
            memberShipSource,
            Observer { memberShipResource: Resource<*> ->
                try {
                    memberShipMediator.setValue(memberShipResource)
                } catch (e: Throwable) {
                    // A Throwable from setValue is logged here instead of propagating out of the
                    // observer.
                    ErrorLogger.logError(e)
                }
            },
        )
    }

    // Hides the first view at month index 0 and the second one at month index 12.
    internal fun updateViewVisibility() {
        // For monthIndex 5 neither special case matches, so both views become VISIBLE.
        emptyViewVisibility.setIfChanged(if (monthIndex == 0) View.GONE else View.VISIBLE)
        lockedViewVisibility.setIfChanged(if (monthIndex == 12) View.GONE else View.VISIBLE)
    }

    fun logFirebaseViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        event: ViewEventValues,
    ) {
        firebaseEventRepository.viewEventLog(contentGroupViewEventValues, event)
    }

    fun logRatViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
    ) {
        ratEventRepository.viewEvent(contentGroupViewEventValues, viewEventValues)
    }

    /**
     * This only triggers the fetch. Results arrive through myLannoZaMemberShip.
     */
    suspend fun loadMemberShipData() {
        myLannoZaMemberShipRepository.dataAsync()
    }
}
