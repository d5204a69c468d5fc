/*
 * Shows the end-of-drive screen for one route: it passes the route id from the arguments to
 * DrivingCompleteViewModel, loads the stored driving log for that route and draws it on the map.
 * The view model's LiveData fields link the steps: the loaded log goes through toastMessage into
 * fitMapToLocations, and a forced end sets iconRes and isRetryVisible, which hide again after five
 * seconds. The stored route id is removed once the log load returns, and refreshSignal sends the
 * user to the drive log list. A Runa ad is shown, and only when its slot is unfilled does an Ad
 * Manager banner load in its place.
 */
package jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete

import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import app.util2.DriveLog
import app.util2.fitMapToLocations
import app.deeplink.DriveLogFileChecker.Companion.loadDrivingLog
import app.deeplink.isUnfilled
import app.deeplink.setIfChanged
import logging.ErrorLogger
import app.util3.syncSession
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.DrivingCompleteBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.DrivingEndType
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.drivingComplete.DrivingCompleteActivity
import jp.co.valvilio.carlifeapp.ui.MapViewInScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DrivingCompleteFragment : Hilt_DrivingCompleteFragment(), DriveLog {
    lateinit var binding: DrivingCompleteBinding
    val viewModel: DrivingCompleteViewModel by viewModels()

    companion object {
        // The route id goes into the bundle only when it is non-null, so a fragment built with
        // null leaves viewModel.routeId unset and the log is later loaded with an empty id.
        fun newInstance(routeId: String?): DrivingCompleteFragment {
            val bundle = Bundle().apply {
                routeId?.let { putString("DRIVING_COMPLETE_ROUTE_ID", it) }
            }
            return DrivingCompleteFragment().apply { arguments = bundle }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrivingCompleteBinding.inflate(LayoutInflater.from(activity), container, false)

        // routeIdをViewModelに渡す
        arguments?.getString("DRIVING_COMPLETE_ROUTE_ID")?.let { viewModel.routeId = it }

        // The layout gets this fragment, which implements DriveLog, as its UI state, and
        // viewLifecycleOwner as its lifecycle owner so bound LiveData values update the views.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setUiState(this@DrivingCompleteFragment)
            setViewModel(this@DrivingCompleteFragment.viewModel)
        }

        (parentFragmentManager.findFragmentById(R.id.complete_map) as? MapViewInScrollView)?.also {
            // The map is looked up in the parent fragment manager; if it is missing or of another
            // type, no map callback or touch listener is wired.
            it.getMapAsync(viewModel)
            it.setListener(object : MapViewInScrollView.OnTouchListener {
                override fun onTouch() {
                    // This stops the enclosing scroll view from taking the touch, so gestures on
                    // the map move the map instead of scrolling the page.
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                }
            })
        }

        // Every emission opens the drive log list with an empty route id and finishes the host
        // activity, so this screen is not left on the back stack.
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            val trip = Intent(activity, CarDriveLogListActivity::class.java)
            trip.putExtra("DRIVING_COMPLETE_ROUTE_ID", "")
            startActivity(trip)
            activity?.finish()
        }

        // toastMessage carries the loaded driving log, not text; a non-null value is drawn on
        // viewModel.map as a red route.
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            message?.let { data ->
                fitMapToLocations(
                    viewModel.map,
                    data.makeLocationWithTimeList(),
                    ContextCompat.getColor(requireContext(), R.color.imp_red_01)
                ) { result ->
                    when (result) {
                        // A result of 0 only clears the visibility flag, while 1 goes through
                        // hideMapView, which also sets isSaving and makes the map view invisible.
                        0 -> viewModel.isMapVisible.value = false
                        1 -> hideMapView()
                    }
                }
            }
        }

        viewModel.isRetryVisible.observe(viewLifecycleOwner) {
            if (it) {
                // Each true value starts a timer in lifecycleScope, so the retry indicator clears
                // itself after 5000 ms unless the fragment is destroyed first.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(5000L)
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.isRetryVisible.setIfChanged(false)
                    }
                }
            }
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { }

        // The driving status is reset to NOT_DRIVING each time the view is created.
        viewModel.updateDrivingStatus(DrivingStatus.NOT_DRIVING)

        lifecycleScope.launch {
            // An absent route id is passed as an empty string.
            requireContext().loadDrivingLog(viewModel.routeId ?: "") { result, data ->
                when (result) {
                    CommonCallbackResult.SUCCESS -> {
                        // 地図にログを表示する
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The data is posted on the main thread because LiveData.value must be
                            // set there, and the observer on toastMessage then draws it.
                            viewModel.toastMessage.value = data
                        }
                    }

                    CommonCallbackResult.FAILED -> {
                        hideMapView()
                    }

                    else -> {}
                }
            }
            // The saved route id is cleared once loadDrivingLog returns, whatever the result.
            GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(requireContext())
        }

        attachActivityCallbacks()

        val runaAdView: AdView = binding.runaAdView
        runaAdView.adStateListener = object : AdStateListener() {
            override fun onClick(runaAdView: View?, errorState: ErrorState?) {
                super.onClick(runaAdView, errorState)
                // 広告が押された報告アナリティクス
                logAdTap()
            }

            override fun onLoadFailure(adView: View?, errorState: ErrorState) {
                // 広告読み込みが失敗した場合は非表示にし、枠が埋まらなかった場合はAd Managerの広告を読み込む
                runaAdView.visibility = View.GONE

                // Only an unfilled slot triggers the Ad Manager fallback; any other Runa error
                // leaves the slot empty.
                if (errorState.isUnfilled()) {
                    val adManagerView: AdManagerAdView = binding.adView
                    val adManagerListener = object : AdListener() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            logAdTap()
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            ErrorLogger.log(adError.toString())
                            // On failure the banner is hidden and the error is logged, so no blank
                            // frame remains.
                            adManagerView.visibility = View.GONE
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            adManagerView.visibility = View.VISIBLE
                        }
                    }
                    adManagerView.adListener = adManagerListener
                    val adRequest = AdManagerAdRequest.Builder().build()
                    adManagerView.loadAd(adRequest)
                }
            }
        }
        // show() runs after adStateListener is set, so every load result reaches the listener.
        runaAdView.show()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.drivingData.observe(viewLifecycleOwner) {
            val data = viewModel.drivingData.value
            // Only a FORCED end type switches on the retry icon and indicator; other end types
            // leave them as they are.
            if (data?.drivingEndType == DrivingEndType.FORCED) {
                showForcedEndState()
            }
        }
    }

    /**
     * 強制終了時のアイコンとトーストを表示する
     */
    private fun showForcedEndState() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The icon is set before isRetryVisible turns true, so the indicator appears with the
            // retry icon, and the observer on isRetryVisible hides it again after five seconds.
            viewModel.iconRes.setIfChanged(R.drawable.icon_retry
            )
            viewModel.isRetryVisible.setIfChanged(true)
        }
    }

    /**
     * アナリティクス追跡
     */
    private fun logAdTap() {
        val result = runCatching {
            // The cast is wrapped so that a host that is not a GaldeRaActivity logs an error
            // instead of crashing on an ad tap.
            activity as GaldeRaActivity
        }
        // One tap records the same ActionEvents value twice, once through logActionEvent and once
        // through trackActionEvent, and sets the CT_AD user property to the driving-complete
        // value.
        result.onSuccess { galderaActivity ->
            val events = ActionEvents.TAP_AD_DRIVE_COMPLETION
            galderaActivity.galdeRaViewModel.logActionEvent(events)
            galderaActivity.galdeRaViewModel.trackActionEvent(events)
            galderaActivity.galdeRaViewModel.setUserProperty(
                FirebaseUserProperties.CT_AD,
                FirebaseUserPropertyValues.DRIVING_COMPLETE.value
            )
        }
        result.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * Called when the driving log load fails or when fitMapToLocations reports 1; the work runs on
     * the main thread because it sets LiveData and view visibility.
     */
    fun hideMapView() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.isMapVisible.value = false
            viewModel.isSaving.value = true
            // The non-null assertion is inside runCatching, so a missing map view is logged
            // instead of crashing.
            val result = runCatching {
                binding.root.findViewById<View>(R.id.complete_map)!!.visibility = View.INVISIBLE
            }
            result.onFailure {
                ErrorLogger.logError(it)
            }
        }
    }

    /**
     * The close button clears the retry indicator at once, before the five-second timer would.
     */
    override fun drivingCommonToastCloseBtnClicked() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.isRetryVisible.setIfChanged(false)
        }
    }

    /**
     * ホストが [DrivingCompleteActivity] の場合のみセッションの購読を開始する
     */
    private fun attachActivityCallbacks() {
        val activity = activity
        if (activity is DrivingCompleteActivity) {
            syncSession(activity, activity)
        }
    }
}
