/*
 * Hosts the driving terms-of-use fragment in a data-bound layout that uses the activity as its
 * handler, and reports a drive-terms content-group view, by log and by track, each time the screen
 * resumes.
 */
package jp.co.valvilio.carlifeapp.drivingTermsOfUse

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityTermsOfUseBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.drivingTermsOfUse.ui.main.DrivingTermsOfUseFragment

open class DrivingTermsOfUseActivity : Hilt_DrivingTermsOfUseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityTermsOfUseBinding>(
            this,
            R.layout.activity_terms_of_use
        )
        binding.setHandler(this)

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, so replacing it again would discard that instance.
        savedInstanceState ?: supportFragmentManager.beginTransaction()
            .replace(R.id.container, DrivingTermsOfUseFragment.newInstance())
            .commit()
    }

    /**
     * Reports on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()

        galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.DRIVE, ViewEventValues.DRIVE_TERM)
        galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.DRIVE, ViewEventValues.DRIVE_TERM)
    }
}
