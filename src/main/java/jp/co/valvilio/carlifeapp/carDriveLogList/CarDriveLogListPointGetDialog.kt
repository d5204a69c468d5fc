/*
 * Shows a dialog with a reward point value and an ad slot, and reports analytics for it.
 * newInstance stores the point in the arguments. onCreateDialog inflates the binding and wraps it
 * in an AlertDialog. onCreateView then passes the point to the view model, binds the layout and
 * starts the Runa ad. If that ad gets no fill, an Ad Manager ad is loaded into a second view
 * instead. Ad clicks are logged through the host activity's view model, the close button records a
 * conversion before dismissing, and each resume records a screen view.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList

import logging.ErrorLogger
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CarDriveLogPointGetBase
import app.deeplink.isUnfilled
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

@AndroidEntryPoint
class CarDriveLogListPointGetDialog : Hilt_CarDriveLogListPointGetDialog() {
    /**
     * Fragment-scoped view model that supplies the point text and drawable the layout binds to,
     * and sends this dialog's analytics.
     */
    private val viewModel: CarDriveLogListPointGetViewModel by viewModels()
    /**
     * Set in onCreateDialog and read later by onCreateView and by the ad fallback, so both depend
     * on onCreateDialog having run first.
     */
    private lateinit var binding: CarDriveLogPointGetBase

    /**
     * The layout is inflated with a null parent, so the dialog window, not a container, decides
     * its size.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val layoutInflater = requireActivity().layoutInflater
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_car_drive_log_list_point_get,
                null,
                false,
            )
        val dialog =
            AlertDialog.Builder(requireActivity())
                .setView(binding.root)
                .create()

        // Only taps outside the dialog are ignored here; the dialog's cancelable flag is left as
        // it is.
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    @SuppressLint("CheckResult")
    private fun createAdStateListener(runaAdView: AdView?): AdStateListener =
        object : AdStateListener() {
            override fun onClick(
                adView: View?,
                errorState: ErrorState?,
            ) {
                super.onClick(adView, errorState)
                logAdClickEvent()
            }

            override fun onLoadFailure(
                adView: View?,
                errorState: ErrorState,
            ) {
                // Every failure hides the Runa view with INVISIBLE, which keeps its space in the
                // layout. Only the unfilled case below tries a second ad; any other error leaves
                // the slot blank.
                runaAdView?.visibility = View.INVISIBLE
                // Fall back to an Ad Manager ad when the Runa ad has no fill
                if (errorState.isUnfilled()) {
                    val adView = binding.adManagerView
                    // The listener is attached before loadAd so that callbacks for this request
                    // reach it.
                    adView.adListener =
                        object : AdListener() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                                logAdClickEvent()
                            }

                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                super.onAdFailedToLoad(adError)
                                ErrorLogger.log(adError.toString())
                                // GONE, unlike INVISIBLE, frees the space the Ad Manager view took
                                // up.
                                adView.visibility = View.GONE
                            }

                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                adView.visibility = View.VISIBLE
                            }
                        }
                    adView.loadAd(AdManagerAdRequest.Builder().build())
                }
            }
        }

    /**
     * The host activity is cast to GaldeRaActivity. If the activity is of another type, or is null
     * because the fragment is detached, the cast throws inside runCatching, and the error is
     * logged instead of the analytics.
     */
    fun logAdClickEvent() {
        runCatching { activity as GaldeRaActivity }.onSuccess {
            with(it) {
                // The same tap event goes to two trackers, and the CT_AD user property is set for
                // this dialog.
                galdeRaViewModel
                    .logActionEvent(ActionEvents.TAP_AD_DRIVE_MYCARWARI_REWARD_POINT)
                galdeRaViewModel
                    .trackActionEvent(ActionEvents.TAP_AD_DRIVE_MYCARWARI_REWARD_POINT)
                galdeRaViewModel
                    .setUserProperty(FirebaseUserProperties.CT_AD, FirebaseUserPropertyValues.OBTAIN_MY_CAR_WARI_REWARDS_POINTS_DIALOG.value)
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * The binding already exists here because the dialog, and so the binding, is created before
     * this view is requested.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        this.arguments?.let {
            // The key must match the one used in newInstance. If the key is missing, getInt
            // returns 0 and the point shows as "0".
            val rewardPoint = it.getInt("CAR_DRIVE_LOG_LIST_POINT_GET_DIALOG")
            viewModel.setRewardPoint(rewardPoint)
        }
        binding.viewModel = viewModel
        // LiveData bindings follow the activity's lifecycle rather than the fragment's.
        binding.lifecycleOwner = requireActivity()
        val runaAdView = binding.runaAdView
        // The listener is set before show() so that the first load result is not missed.
        runaAdView.adStateListener = createAdStateListener(runaAdView)
        runaAdView.show()
        binding.closeButton.setOnClickListener { onNoTapClicked(it) }
        return binding.root
    }

    companion object {
        /**
         * The point goes into the arguments, so it is restored with the fragment after recreation.
         */
        fun newInstance(point: Int) =
            CarDriveLogListPointGetDialog().apply {
                arguments =
                    Bundle().apply {
                        putInt("CAR_DRIVE_LOG_LIST_POINT_GET_DIALOG", point)
                    }
            }
    }

    /**
     * Only this close path records a conversion, tagged NO_TAP_AD, before the dialog is dismissed.
     */
    private fun onNoTapClicked(view: View) {
        viewModel.trackPointGet(ConversionEventValues.NO_TAP_AD)
        dismiss()
    }

    /**
     * This runs on every resume, for example after coming back from an ad, so one dialog can
     * record several views.
     */
    override fun onResume() {
        super.onResume()

        val screenName = ViewEventValues.DRIVE_GETTING_WEEKEND_POINT
        viewModel.trackFirebaseView(screenName)
        viewModel.trackRatView(screenName)
    }
}
