/*
 * Hosts the promotion screen by inflating its layout and placing a FirstDrivingPromotionFragment
 * in the container view.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import android.os.Bundle
import jp.co.valvilio.carlifeapp.R

class FirstDrivingPromotionActivity : BaseFirstDrivingPromotionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_trial_driving_promotion)
        // On recreation the fragment manager has already restored the fragment, so skipping the
        // transaction keeps that instance and its state.
        if (savedInstanceState == null) {
            // Put the promotion fragment into its container on first creation only
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, FirstDrivingPromotionFragment())
                .commit()
        }
    }
}
