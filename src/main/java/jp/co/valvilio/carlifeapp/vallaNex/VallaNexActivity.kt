package jp.co.valvilio.carlifeapp.vallaNex

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.VallaNexBinding
import app.deeplink.DeepLinkRouter
import app.driving.BackClickHandler
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

@AndroidEntryPoint
open class VallaNexActivity : Hilt_VallaNexActivity() {
    /**
     * Every exit path, including the back handler below, opens the home view before finishing, so
     * leaving this screen always lands on home.
     */
    override fun finish() {
        DeepLinkRouter.openHomeView(this)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: VallaNexBinding = DataBindingUtil.setContentView(
            this, R.layout.driving_reminder
        )
        // Back finishes through the overridden finish, so it also opens home; dismiss does
        // nothing.
        binding.backClickHandler = object : BackClickHandler {
            override fun onDismiss() {
            }

            override fun onBack() {
                finish()
            }
        }
        // Added only on first creation so recreation does not add a second reminder fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.q().q(R.id.reminder_container, VallaNexFragment.create())
                .h()
        }
    }

    /**
     * Runs on every resume, so returning to this screen logs the content group and view event
     * again.
     */
    override fun onResume() {
        super.onResume()
        val contentGroup = ContentGroupViewEventValues.DRIVE
        val viewEvent = ViewEventValues.DRIVE_REMINDER_SETTING
        galdeRaViewModel.trackContentGroupView(contentGroup, viewEvent)
        galdeRaViewModel.trackViewEvent(contentGroup, viewEvent)
    }
}
