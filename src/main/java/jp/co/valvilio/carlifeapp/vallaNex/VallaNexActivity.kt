/*
 * Hosts VallaNexFragment in its frame layout and routes every close through openHomeView before
 * the normal finish. The bound back handler calls that same finish. Each time the screen resumes,
 * it sends the same content group and view event pair to galdeRaViewModel twice, once through
 * track and once through log.
 */
package jp.co.valvilio.carlifeapp.vallaNex

import app.deeplink.openHomeView
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityVallaNexBinding
import app.driving.BackClickHandler
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

@AndroidEntryPoint
open class VallaNexActivity : Hilt_VallaNexActivity() {
    /**
     * Every finish call, the back click included, opens the home view first and then finishes.
     */
    override fun finish() {
        this.openHomeView()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityVallaNexBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_driving_reminder
        )
        // Back finishes through the overridden finish, so it also opens home.
        binding.setViewModel(object : BackClickHandler {
            override fun onBackClick() {
                finish()
            }
        })
        // A new fragment is added only on first creation; after a recreation the restored one is
        // kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container_frame_layout, VallaNexFragment.newInstance())
                .commit()
        }
    }

    /**
     * onResume runs on every return to the foreground, so both view events are sent each time, not
     * once per creation.
     */
    override fun onResume() {
        super.onResume()
        val contentGroup = ContentGroupViewEventValues.DRIVE
        val viewEvent = ViewEventValues.DRIVE_REMINDER_SETTING
        galdeRaViewModel.trackContentGroupView(contentGroup, viewEvent)
        galdeRaViewModel.logContentGroupView(contentGroup, viewEvent)
    }
}
