/*
 * Hosts the trial-driving start screen by inflating its layout and placing a
 * FirstDrivingStartFragment in start_container.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import android.os.Bundle
import jp.co.valvilio.carlifeapp.R

class FirstDrivingStartActivity : BaseFirstDrivingStartActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_trial_driving_start)
        // A restored instance already holds the fragment, so replacing it again would discard that
        // restored fragment.
        if (savedInstanceState == null) {
            // Put the start fragment into its container on first creation only
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.start_container, FirstDrivingStartFragment())
                .commit()
        }
    }
}
