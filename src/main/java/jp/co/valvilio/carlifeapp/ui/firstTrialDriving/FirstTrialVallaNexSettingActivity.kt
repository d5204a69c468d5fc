/*
 * Hosts the driving-reminder setting screen: onCreate inflates the layout through data binding and
 * places a FirstTrialVallaNexSettingFragment into its container view.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.driving.DrivingActivity
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R

@AndroidEntryPoint
class FirstTrialVallaNexSettingActivity : DrivingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.first_trial_driving_reminder_setting
        )

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, FirstTrialVallaNexSettingFragment.newInstance())
                .commit()
        }
    }
}
