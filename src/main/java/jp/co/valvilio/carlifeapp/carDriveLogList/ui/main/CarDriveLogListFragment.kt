/*
 * Shows drive logs one month per pager page, plus a membership banner and bottom sheet, keeping
 * its state in the view model (monthIndex, currentMonth, memberWariStatus, isLoading). Each resume
 * syncs the login session and, only on success, asks the view model to reload membership data. The
 * membership observer set up in onCreateView turns that result into memberWariStatus and
 * isLoading. onViewCreated attaches the adapter, opens page 12, and lets each page selection move
 * monthIndex and currentMonth by one month. The arrow buttons only change the pager's current
 * item, so all month bookkeeping runs through the page callback.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.lannoza.ui.BannerState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CarDriveLogListBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.myLannoZa.MyLannoZaMemberShip
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetDialog
import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.setIfChanged
import logging.ErrorLogger
import org.joda.time.DateTime
import galdera.drivelog.list.DriveLogPagerAdapter
import app.util3.parseHour
import app.util3.syncSession

@AndroidEntryPoint
class CarDriveLogListFragment : Hilt_CarDriveLogListFragment() {

    val viewModel: CarDriveLogListViewModel by viewModels()
    lateinit var binding: CarDriveLogListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.car_drive_log_list_fragment, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.pager.apply {
            // The pager's state is not restored by its parent, so onViewCreated chooses the
            // opening page itself.
            setSaveFromParentEnabled(false)
        }
        binding.itemModel = object : BannerState {
            override fun onStatusChanged(status: String) {
                // An ERROR status opens no bottom sheet and logs no events.
                val memberWariStatus = MemberWariStatus.of(status)
                if (memberWariStatus == MemberWariStatus.ERROR)
                    return

                // A failure while building or showing the sheet is logged instead of thrown, and
                // the view events are logged only after the sheet was shown.
                runCatching {
                    // The sheet gets the view model's current status, while the events below use
                    // the status passed to this callback.
                    MyLannoZaBottomSheetDialog.MyLannoZaBottomSheetDialogBuilder()
                        .setStatus(viewModel.memberWariStatus.value?.status)
                        .setPage(MyLannoZaBottomSheetPage.DRIVING_LOG)
                        .build().show(parentFragmentManager)
                }.onSuccess {
                    // A null value from this lookup means no view event is logged for this status.
                    memberWariStatus.getFirebaseViewEventValuesBottomSheetMember()?.let {
                        val values = Pair(ContentGroupViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET, it)
                        viewModel.logFirebaseViewEvent(values.first, values.second)
                        viewModel.logRatViewEvent(values.first, values.second)
                    }
                }.onFailure { ErrorLogger.logError(it) }
            }

            override fun onClose() {
                // Do nothing here.
            }
        }

        // The files directory is handed over before any membership load can start from onResume.
        viewModel.cacheFile = requireContext().filesDir

        // The observer is tied to the view lifecycle, so a recreated view registers a fresh one,
        // and statuses other than SUCCESS and ERROR leave the state unchanged.
        viewModel.myLannoZaMemberShip.observe(viewLifecycleOwner, { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // A null membership passes a null status to MemberWariStatus.of.
                        val membership = resource.data as MyLannoZaMemberShip?
                        val status = MemberWariStatus.of(membership?.status)
                        viewModel.memberWariStatus.setIfChanged(status)
                        // isLoading is derived from the new status, so it follows each membership
                        // result.
                        viewModel.isLoading.setIfChanged(status.isShowingMyLannoZaStatus())
                    }
                }
                Resource.Status.ERROR -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.memberWariStatus.setIfChanged(MemberWariStatus.ERROR)
                        viewModel.isLoading.setIfChanged(MemberWariStatus.ERROR.isShowingMyLannoZaStatus())
                    }
                }
                else -> {
                    // Do nothing here.
                }
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, tagged with the current hour.
        RakutenInAppMessageParameters.SHOW_DRIVING_HISTORY.logEvent(DateTime.now().parseHour())

        // ---Fetch membership status of my car wari
        requireContext().let {
            // A failed sync is only logged, and memberWariStatus keeps whatever value it already
            // had.
            syncSession(it, object : IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncFailed(e: Exception) {
                    // Log error and continue
                    ErrorLogger.logError(e)
                }

                override fun loginSessionDataSyncSuccess() {
                    // Launched in the fragment's lifecycle scope, so the load is cancelled when
                    // the fragment is destroyed.
                    lifecycleScope.launch {
                        // loading membership data
                        viewModel.loadMemberShipData()
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is kept on the view model and rebuilt with this fragment each time the view
        // is created.
        viewModel.uiState = DriveLogPagerAdapter(this@CarDriveLogListFragment)
        binding.pager.adapter = viewModel.uiState
        // The index is set before the page so the callback below sees position == monthIndex and
        // leaves currentMonth unchanged on this first selection.
        // Page 12 is this month, also for a view made again over a kept view model.
        viewModel.currentMonth.setIfChanged(DateTime())
        viewModel.monthIndex = 12
        binding.pager.setCurrentItem(12, false)
        // icon moves forward a month and button moves back.
        binding.icon.setOnClickListener { onNextClick(it) }
        binding.button.setOnClickListener { onPreviousClick(it) }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Example: with monthIndex 12, selecting page 13 sets it to 13 and moves
                // currentMonth one month ahead, and page 11 sets it to 11 and one month back. Each
                // selection moves only one step, whatever the distance.
                if (position > viewModel.monthIndex) {
                    viewModel.monthIndex = viewModel.monthIndex + 1
                    viewModel.currentMonth.setIfChanged(viewModel.currentMonth.value?.plusMonths(1))
                } else if (position != viewModel.monthIndex) {
                    viewModel.monthIndex = viewModel.monthIndex - 1
                    viewModel.currentMonth.setIfChanged(viewModel.currentMonth.value?.minusMonths(1))
                }
                // Runs on every selection, including one that leaves the month unchanged.
                viewModel.updateViewVisibility()
            }
        })
    }

    private fun onNextClick(view: View) {
        lifecycleScope.launch(Dispatchers.Main) {
            // monthIndex is not changed here; it changes only when the page callback fires.
            binding.pager.currentItem = viewModel.monthIndex + 1
        }
    }

    private fun onPreviousClick(view: View) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.pager.currentItem = viewModel.monthIndex - 1
        }
    }

    companion object
}
