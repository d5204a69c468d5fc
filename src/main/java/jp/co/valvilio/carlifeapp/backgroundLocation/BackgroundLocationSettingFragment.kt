/*
 * Shows the background location screen: it binds the view model to the layout and turns the view
 * model's two events into actions. A request event launches the OS location permission flow. The
 * flow's callback logs the outcome to Firebase and to the RatEventRepository, then closes the
 * activity with a transition. A result event, fired by the later button, closes the activity
 * without asking.
 */
package jp.co.valvilio.carlifeapp.backgroundLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BackgroundLocationBindingBase
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import logging.ErrorLogger
import app.deeplink.createLocationPermissionLauncher
import app.deeplink.finishWithTransition

@AndroidEntryPoint
class BackgroundLocationSettingFragment : Hilt_BackgroundLocationSettingFragment() {

    private val viewModel by viewModels<BackgroundLocationSettingViewModel>()
    /**
     * Built as a property, so it exists before onCreateView starts observing the request event.
     */
    private val permissionRequester = createLocationPermissionLauncher()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = BackgroundLocationBindingBase.inflate(inflater, container, false).apply {
            viewModel = this@BackgroundLocationSettingFragment.viewModel
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.permissionResultEvent.observe(viewLifecycleOwner) {
            // The cast throws if the fragment is detached or its host is not an AppCompatActivity;
            // the error is logged instead of crashing.
            try {
                (activity as AppCompatActivity).finishWithTransition()
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }
        viewModel.permissionRequestEvent.observe(viewLifecycleOwner) {
            permissionRequester.launch(Unit) { result: CommonCallbackResult ->

                val operationType = when (result) {
                    CommonCallbackResult.SUCCESS -> {
                        viewModel.logOsPermissionProperty(FirebaseUserPropertyValues.ALLOW_LOCATION)
                        ConversionEventValues.ALLOW
                    }
                    else -> ConversionEventValues.DONT_ALLOW
                }
                // Both analytics backends get the same operation type, so their counts can be
                // compared.
                viewModel.logLocationAuthorized(operationType)
                viewModel.logRatLocationAuthorized(operationType)

                try {
                    (activity as AppCompatActivity).finishWithTransition()
                } catch (e: Throwable) {
                    ErrorLogger.logError(e)
                }
            }
        }

        // Runs on every view creation and overwrites this preference key with the fixed string.
        GalderaSharedPreferences.BACKGROUND_LOCATION_SETTING_VERSION.putAsString(requireContext(), "3.2.6")

        return view.root
    }
}
