/*
 * Hosts the driving guide screen: on a fresh start it puts a DrivingGuideFragment into the
 * container, and every finish opens the home view first.
 */
package jp.co.valvilio.carlifeapp.help.drivingGuide

import android.os.Bundle
import app.deeplink.openHomeView
import app.driving.DrivingActivity
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideFragment

class DrivingGuideActivity : DrivingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.driving_guide_activity)

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it would throw away its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DrivingGuideFragment.newInstance())
                .commit()
        }
    }

    override fun finish() {
        // Runs before super.finish, so every path that finishes this activity leads to the home
        // view.
        this.openHomeView()
        super.finish()
    }
}
