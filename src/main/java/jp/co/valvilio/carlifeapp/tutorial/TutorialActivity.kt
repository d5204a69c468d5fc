/*
 * Shows the tutorial layout and places a TutorialFragment in its fragment container.
 */
package jp.co.valvilio.carlifeapp.tutorial

import android.os.Bundle
import app.driving.DrivingActivity
import jp.co.valvilio.carlifeapp.R

/**
 * Activity that hosts the tutorial screen ([TutorialFragment]).
 */
class TutorialActivity : DrivingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, TutorialFragment.create())
                .commit()
        }
    }
}
