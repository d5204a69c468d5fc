/*
 * Shows a full-screen dialog with a campaign image loaded from a config the view model supplies,
 * offering a button that opens a point-receiving URL and a confirm button that closes it. onResume
 * triggers loadData, the getConfig LiveData emits, and the observer starts a Glide load and binds
 * the get-point button. A failed image load closes the dialog, and either load outcome clears the
 * view model's dialog-visible flag. Each view and tap is logged through both
 * logViewEvent/logActionEvent and their Rat counterparts. A companion-held instance keeps show()
 * from stacking dialogs until onDestroy clears it.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import app.databinding.FirstTrialDrivingAchievedReDisplayPointDialogBinding
import app.deeplink.openUrlInCustomTab
import logging.ErrorLogger
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.firstTrialDriving.FirstTrialDrivingConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FirstTrialDrivingAchievedReDisplayPointDialog : DialogFragment() {
    /**
     * Scoped to this fragment; supplies the config LiveData, the dialog-visible flag, data loading
     * and both analytics channels.
     */
    private val viewModel: FirstTrialDrivingAchievedReDisplayPointDialogViewModel by viewModels()
    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: FirstTrialDrivingAchievedReDisplayPointDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FirstTrialDrivingAchievedReDisplayPointDialogBinding.inflate(
            inflater,
            container,
            false,
        ).apply {
            // Tying data binding to the view lifecycle stops layout LiveData updates once the view
            // is destroyed.
            lifecycleOwner = viewLifecycleOwner
            // The qualified this is required because inside apply a bare viewModel resolves to the
            // binding's own property.
            viewModel = this@FirstTrialDrivingAchievedReDisplayPointDialog.viewModel
        }
        // Get config
        viewModel.getConfig().observe(viewLifecycleOwner) { data ->
            runCatching {
                // Campaign image
                Glide.with(binding.dialogFirstTrialDrivingAchievedCampaignImg).load(data?.pointReceiveConfirmImage).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Both load outcomes clear the visible flag, posted through a coroutine on
                        // the main dispatcher bound to the fragment lifecycle.
                        lifecycleScope.launch(Dispatchers.Main) { viewModel.getDialogVisible().value = false }
                        runCatching {
                            // Image could not be loaded, so close the dialog
                            dismiss()
                        }.onFailure {
                            ErrorLogger.log(it)
                        }
                        // Returning true marks the failure as handled, so Glide does not apply its
                        // own error handling to the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        lifecycleScope.launch(Dispatchers.Main) { viewModel.getDialogVisible().value = false }
                        // Returning false lets Glide put the drawable into the image view as
                        // usual.
                        return false
                    }
                }).into(binding.dialogFirstTrialDrivingAchievedCampaignImg)
                // Get point button
                binding.getPointButton.setOnClickListener {
                    // Rebound on every config emission, so a tap uses the most recently observed
                    // config.
                    onGetPointClicked(data, it)
                }
            }.onFailure {
                // An exception while building the request or binding the button is logged instead
                // of propagating into the observer.
                ErrorLogger.log(it)
            }
        }
        // Confirm button
        binding.confirmButton.setOnClickListener {
            // Runs on every tap whether or not the checkbox is checked.
            onReceivePointClicked(binding, it)
        }
        // Log
        viewModel.logViewEvent(
            ContentGroupViewEventValues.FIRST_TRIAL_DRIVING,
            ViewEventValues.FIRST_TRIAL_DRIVING_GET_POINT_RECONFIRM,
        )
        // Logged on each onCreateView, so a recreated view logs the screen again.
        viewModel.logRatViewEvent(
            ContentGroupViewEventValues.FIRST_TRIAL_DRIVING,
            ViewEventValues.FIRST_TRIAL_DRIVING_GET_POINT_RECONFIRM,
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static reference lets the next show() create a fresh dialog instead of
        // being blocked by this one.
        instance = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the config is requested again each time the dialog returns to
        // the foreground.
        viewModel.loadData()
    }

    // Make the dialog window fill the screen
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A null background removes the default dialog window frame behind the full-screen
            // layout.
            setBackgroundDrawable(null)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    private fun onReceivePointClicked(
        binding: FirstTrialDrivingAchievedReDisplayPointDialogBinding,
        view: View,
    ) {
        // If checkbox is checked, update the saved campaign
        if (binding.confirmCheckBox.isChecked) {
            // When no campaign is stored, loadCampaign yields null, nothing is saved, yet
            // onSuccess still logs the already-got-point event.
            runCatching {
                // Save campaign with version "3.6.0"
                val campaign = DialogHelper.loadCampaign(requireContext())
                    ?.copy(getPointRefuseCheck = "3.6.0")
                campaign?.let {
                    DialogHelper.saveCampaign(requireContext(), it)
                }
                campaign
            }.onSuccess {
                viewModel.logActionEvent(
                    ActionEvents.TAP_FIRST_CP_RECONFIRM_RECEIVE_POINT,
                    ActionEventValues.FIRST_TRIAL_DRIVING_RE_POINT_ALREADY_GOT_POINT.value,
                )
                viewModel.logRatActionEvent(
                    ActionEvents.TAP_FIRST_CP_RECONFIRM_RECEIVE_POINT,
                    ActionEventValues.FIRST_TRIAL_DRIVING_RE_POINT_ALREADY_GOT_POINT.value,
                )
            }.onFailure {
                // On failure the checked-state events are skipped, but the close events and
                // dismiss below still run.
                ErrorLogger.log(it)
            }
        }
        // Log
        viewModel.logActionEvent(
            ActionEvents.TAP_FIRST_CP_RECONFIRM_RECEIVE_POINT,
            ActionEventValues.FIRST_TRIAL_DRIVING_RE_POINT_CLOSE.value,
        )
        // A checked tap therefore logs two event pairs: already-got-point first, then close.
        viewModel.logRatActionEvent(
            ActionEvents.TAP_FIRST_CP_RECONFIRM_RECEIVE_POINT,
            ActionEventValues.FIRST_TRIAL_DRIVING_RE_POINT_CLOSE.value,
        )
        // Close dialog
        dismiss()
    }

    /**
     * Does not dismiss the dialog; with a null config or URL nothing opens, but the tap is still
     * logged.
     */
    private fun onGetPointClicked(
        config: FirstTrialDrivingConfig?,
        view: View,
    ) {
        config?.pointReceiveUrl?.let { requireContext().openUrlInCustomTab(it) }
        // Log
        viewModel.logActionEvent(
            ActionEvents.TAP_FIRST_CP_RECONFIRM_RECEIVE_POINT,
            ActionEventValues.FIRST_TRIAL_DRIVING_RE_POINT_GET_POINT.value,
        )
        viewModel.logRatActionEvent(
            ActionEvents.TAP_FIRST_CP_RECONFIRM_RECEIVE_POINT,
            ActionEventValues.FIRST_TRIAL_DRIVING_RE_POINT_GET_POINT.value,
        )
    }

    companion object {
        /**
         * Holds the most recently shown dialog until its onDestroy runs.
         */
        private var instance: FirstTrialDrivingAchievedReDisplayPointDialog? = null

        fun show(fragmentManager: FragmentManager) {
            // A second call while the previous dialog is still attached is ignored; an instance
            // that is no longer added is replaced.
            if (instance?.isAdded == true) return
            instance = FirstTrialDrivingAchievedReDisplayPointDialog()
            // The class's simple name is used as the fragment tag.
            instance?.show(
                fragmentManager,
                FirstTrialDrivingAchievedReDisplayPointDialog::class.java.simpleName,
            )
        }
    }
}
