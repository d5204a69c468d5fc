/*
 * Hosts the drive-completion screen by placing a DrivingCompleteFragment in the layout's container
 * and passing it the route id read from the launching intent. While the activity is resumed it is
 * registered as the in-app messaging display activity and logs a screen-launch event plus
 * content-group view analytics. onPause undoes the registration, so the two must stay paired
 * across the resume/pause cycle. Tapping the header close button logs the tap and then opens the
 * showcase driving screen with two promotion tags.
 */
package jp.co.valvilio.carlifeapp.drivingComplete

import app.deeplink.openShowcaseDriving
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ToolbarBinding
import com.valvilio.tech.mobile.inappmessaging.runtime.InAppMessaging
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageAttributeValue
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete.DrivingCompleteFragment
import logging.ErrorLogger

class DrivingCompleteActivity : Hilt_DrivingCompleteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ToolbarBinding>(this, R.layout.driving_complete_activity)
        binding.setViewModel(this)

        // On recreation the fragment manager restores the existing fragment itself, so replacing
        // here only on first creation keeps that fragment and its state from being swapped for a
        // fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    DrivingCompleteFragment.newInstance(
                        intent.getStringExtra("DRIVING_COMPLETE_ROUTE_ID")
                    )
                )
                .commit()
        }
    }

    override fun onBackClick() {
        // Analytics failures are logged and swallowed, so the navigation below still runs even if
        // tracking throws.
        runCatching {
            galdeRaViewModel.logFirebaseActionEvent(ActionEvents.TAP_DRIVE_COMPLETION_HEADER_CLOSE)
            galdeRaViewModel.trackClickEvent(ActionEvents.TAP_DRIVE_COMPLETION_HEADER_CLOSE)
        }
            .onFailure { ErrorLogger.logError(it) }

        this.openShowcaseDriving(listOf(
                IntentParameterTag.PROMOTE_OS_PUSH_NOTIFICATION,
                IntentParameterTag.PROMOTE_REVIEW_DIALOG
            )
        )
    }

    override fun onPause() {
        super.onPause()

        // Mirrors the registration made in onResume, so messages are not shown against a paused
        // activity.
        runCatching {
            InAppMessaging.instance().unregisterMessageDisplayActivity()
        }
            .onFailure { ErrorLogger.logError(it) }
    }

    override fun onResume() {
        super.onResume()
        // If registration throws, the screen-launch event in the same block is skipped as well.
        // The view analytics below still run because they sit outside runCatching.
        runCatching {
            InAppMessaging.instance().registerMessageDisplayActivity(this)
            RakutenInAppMessageParameters.SCREEN_LAUNCH.logEvent(RakutenInAppMessageAttributeValue.DRIVE_COMPLETION)
        }
            .onFailure { ErrorLogger.logError(it) }
        galdeRaViewModel.logContentGroupView(
            ContentGroupViewEventValues.DRIVE,
            ViewEventValues.DRIVE_COMPLETE
        )
        galdeRaViewModel.trackContentGroupView(
            ContentGroupViewEventValues.DRIVE,
            ViewEventValues.DRIVE_COMPLETE
        )
    }
}
