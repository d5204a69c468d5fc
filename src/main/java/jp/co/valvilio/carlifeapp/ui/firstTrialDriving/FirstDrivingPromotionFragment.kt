/*
 * Shows the first trial driving promotion screen: it inflates a data-bound layout, records the
 * first time the screen is shown in a stored campaign object, and loads a campaign image whose URI
 * comes from the view model's config data. On resume it syncs remote config first when the
 * campaign value is empty, otherwise it asks the view model to load data straight away, and then
 * logs view and conversion events. The view model's loading and image-ready flags are set from
 * here and from ImageLoadListener, which receives Glide's result. The try button and the dialog's
 * confirm result both open FirstDrivingStartActivity, while the dialog's cancel result finishes
 * the host activity.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import app.databinding.FirstDrivingPromotionBinding
import app.deeplink.openUrlInCustomTab
import logging.ErrorLogger

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.FirstDrivingCampaign
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigManager
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigSyncResultListener
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragmentViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.LocalDateTime

/**
 * First trial driving - promotion
 */

@AndroidEntryPoint
class FirstDrivingPromotionFragment : Hilt_FirstDrivingPromotionFragment() {

    /**
     * ImageLoadListener reads this field through its fragment reference to set the loading and
     * campaignImageReady flags.
     */
    val viewModel: FirstDrivingPromotionViewModel by viewModels()
    /**
     * Receives every view, conversion and click log call made on this screen.
     */
    val rakutenCarNavigationFragmentViewModel: RakutenCarNavigationFragmentViewModel by viewModels()
    /**
     * Held so the config observer can reach campaignImageView; it stays null until onCreateView
     * assigns it and is not cleared in this class.
     */
    var binding: FirstDrivingPromotionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FirstDrivingPromotionBinding.inflate(inflater, container, false)

        // These keys must match what the close confirmation dialog sends; confirm goes on to the
        // start activity, while cancel closes the whole activity, not just this fragment.
        setFragmentResultListener("FIRST_TRIAL_DRIVING_CLOSE_CONFIRMATION_DIALOG_CONFIRM_BUTTON_CLICK") { _, _ ->
            startFirstDrivingActivity()
        }
        setFragmentResultListener("FIRST_TRIAL_DRIVING_CLOSE_CONFIRMATION_DIALOG_CANCEL_BUTTON_CLICK") { _, _ ->
            runCatching {
                requireActivity().finish()
            }.onFailure {
                ErrorLogger.log(it)
            }
        }

        this.binding = binding
        binding.viewModel = viewModel
        // Lets the layout's bindings observe the view model's LiveData values.
        binding.lifecycleOwner = this
        binding.faqLink.setOnClickListener { onFaqClick() }
        binding.tryButton.setOnClickListener { onStartDriveClick() }
        binding.notNowButton.setOnClickListener { onNotNowClick() }

        runCatching {
            // A missing stored campaign yields a fresh FirstDrivingCampaign, so the first-show
            // time is written even on the very first visit; once set it is never overwritten, and
            // any error in loading or saving is only logged.
            val campaign = DialogHelper.loadCampaign(requireContext()) ?: FirstDrivingCampaign()
            if (!campaign.isSetShowFirstPromotionDateTime()) {
                // Stored as year/month/day with a zero-padded 24-hour hour:minute time.
                val dateTimeStr = LocalDateTime.now().toString("yyyy/MM/dd HH:mm")
                campaign.showFirstPromotionDateTime = dateTimeStr
                DialogHelper.saveCampaign(requireContext(), campaign)
            }
        }.onFailure {
            ErrorLogger.log(it)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // An empty campaign value means remote config has not supplied it yet, so a sync runs
        // first; on failure both flags are cleared on the main thread so the screen stops loading,
        // and on success loadData runs. This repeats on every resume until the value is non-empty.
        if (RemoteConfigParams.FIRST_DRIVING_CAMPAIGN.value.isEmpty()) {
            RemoteConfigManager().sync(requireActivity(), object : RemoteConfigSyncResultListener {
                override fun onFailed() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.campaignImageReady.value = false
                        viewModel.loading.value = false
                    }
                }

                override fun onSuccess() {
                    viewModel.loadData()
                }
            })
        } else {
            viewModel.loadData()
        }

        // Log screen view event
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(ContentGroupViewEventValues.FIRST_TRIAL_DRIVING, ViewEventValues.FIRST_TRIAL_DRIVING_PROMOTION_PAGE)
        rakutenCarNavigationFragmentViewModel.logViewEvent(ContentGroupViewEventValues.FIRST_TRIAL_DRIVING, ViewEventValues.FIRST_TRIAL_DRIVING_PROMOTION_PAGE)

        // Log conversion parameter event
        val now = LocalDateTime.now()
        // Both loggers get the same 24-hour time of this resume, for example 14:07, under the
        // operation hour parameter.
        rakutenCarNavigationFragmentViewModel.logFirebaseConversionParam(ConversionEvents.SUCCESS_FIRST_CP_ENTRY, CustomParams.OPERATION_HOUR, now.toString("HH:mm"))
        rakutenCarNavigationFragmentViewModel.logConversionWithParams(ConversionEvents.SUCCESS_FIRST_CP_ENTRY, mapOf(CustomParams.OPERATION_HOUR.param to now.toString("HH:mm")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new config value starts a Glide load into the image view and marks loading as true;
        // ImageLoadListener then sets the final flags.
        viewModel.configData.observe(viewLifecycleOwner) { configData ->
            lifecycleScope.launch(Dispatchers.Main) {
                runCatching {
                    binding?.campaignImageView?.also { image ->
                        viewModel.loading.value = true
                        // A null config or image becomes an empty string, which is still parsed
                        // and handed to Glide rather than skipped.
                        val campaignImage = configData?.campaignImage ?: ""
                        val dataUri = Uri.parse(campaignImage)
                        Glide.with(image.context).load(dataUri).listener(ImageLoadListener(this@FirstDrivingPromotionFragment)).into(image)
                    }
                }.onFailure {
                    ErrorLogger.log(it)
                    // Reset the image and loading states
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.campaignImageReady.value = false
                        viewModel.loading.value = false
                    }
                }
            }
        }

        // Whatever the event carries, this observer only resets the image and loading flags; it
        // performs no navigation itself.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.campaignImageReady.value = false
                viewModel.loading.value = false
            }
        }
    }

    private fun onFaqClick() {
        runCatching {
            requireContext().openUrlInCustomTab("https://car-faq.example/s/article/000034081")
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    /**
     * The activity is started before the tap is logged, and a failed start is only logged, so both
     * log calls still run.
     */
    private fun onStartDriveClick() {
        startFirstDrivingActivity()

        // Log firebase event
        rakutenCarNavigationFragmentViewModel.logFirebaseActionName(ActionEvents.TAP_FIRST_CP_DRIVE_TRY)
        rakutenCarNavigationFragmentViewModel.logClickTarget(ActionEvents.TAP_FIRST_CP_DRIVE_TRY)
    }

    private fun onNotNowClick() {
        // Closing is not immediate: the dialog answers through the result listeners registered in
        // onCreateView.
        showCloseConfirmationDialog()

        // Log firebase event
        rakutenCarNavigationFragmentViewModel.logFirebaseActionName(ActionEvents.TAP_FIRST_CP_DRIVE_NOTNOW1)
        rakutenCarNavigationFragmentViewModel.logClickTarget(ActionEvents.TAP_FIRST_CP_DRIVE_NOTNOW1)
    }

    private fun showCloseConfirmationDialog() {
        val dialog = FirstTrialDrivingCloseConfirmationDialog.Factory().create(FirstTrialDrivingCloseConfirmationDialogMode.FIRST_TRIAL_DRIVING)
        runCatching {
            // Failures here, such as the fragment no longer being attached to an activity, are
            // only logged.
            dialog.show(requireActivity().supportFragmentManager, null)
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    private fun startFirstDrivingActivity() {
        runCatching {
            startActivity(Intent(requireActivity(), FirstDrivingStartActivity::class.java))
        }.onFailure {
            ErrorLogger.log(it)
        }
    }
}
