/*
 * Shows one of two regulation screens, picked by the "DRIVING_REGULATIONS" string extra of the
 * launching intent. The activity binds itself as the layout's click listener, so a click closes
 * it. It puts the matching fragment into the container only on first creation. Any other type
 * closes the screen at once.
 */
package jp.co.valvilio.carlifeapp.drivingRegulations

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.DrivingRegulationsBinding
import regulations.DrivingRegulationsAction
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.drivingRegulations.ui.main.ConsentClauseConcerningProvisionOfPersonalInformationFragment
import jp.co.valvilio.carlifeapp.drivingRegulations.ui.main.TermsOfUseFragment
import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingRegulationsType

class DrivingRegulationsActivity : AppCompatActivity(), DrivingRegulationsAction {
    /**
     * Implements [DrivingRegulationsAction.onClick]
     */
    override fun onClick() {
        // Called back through the binding's listener, so a click on the bound view just closes
        // this screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<DrivingRegulationsBinding>(
            this, R.layout.driving_regulations_activity
        )

        val regulationsType = DrivingRegulationsType.fromName(intent.getStringExtra("DRIVING_REGULATIONS"))

        binding.apply {
            setListener(this@DrivingRegulationsActivity)
            setDrivingRegulationsType(regulationsType)
        }

        // After a recreation the fragment manager restores the fragment it already holds, so it is
        // only added when there is no saved state.
        if (savedInstanceState == null) {
            val fragment = when (regulationsType) {
                DrivingRegulationsType.TERMS_OF_USE -> TermsOfUseFragment.create()
                DrivingRegulationsType.CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION -> ConsentClauseConcerningProvisionOfPersonalInformationFragment.create()
                else -> {
                    // For any type other than the two above, the activity finishes and returns
                    // before a transaction starts, so the container stays empty.
                    finish()
                    return
                }
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}
