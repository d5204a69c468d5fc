package jp.co.valvilio.carlifeapp.drivingTermsOfUse

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import databinding.ActivityTermsUseBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.drivingTermsOfUse.ui.main.DrivingTermsOfUseFragment

open class DrivingTermsOfUseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityTermsUseBinding>(
            this,
            R.layout.activity_terms_use
        )
        binding.viewModel = this

        // Add the fragment only on a fresh start; after recreation the fragment manager restores
        // it, so replacing it again would duplicate it.
        savedInstanceState ?: supportFragmentManager.beginTransaction()
            .replace(R.id.container, DrivingTermsOfUseFragment.newInstance())
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // Sent in onResume, so every return to this screen is tracked again.
        tracker().trackScreen(ContentGroupViewEventValues.DRIVE, ViewEventValues.DRIVE_TERM)
        tracker().trackContentGroup(ContentGroupViewEventValues.DRIVE, ViewEventValues.DRIVE_TERM)
    }
}
