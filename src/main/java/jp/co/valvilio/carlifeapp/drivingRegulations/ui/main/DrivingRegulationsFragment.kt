/*
 * Shows one of two regulation documents inside its own layout. newInstance writes a
 * DrivingRegulationsType name into the arguments, and onCreateView reads it back and puts the
 * matching child fragment into R.id.container. Any other type, including a missing argument,
 * finishes the hosting activity instead, and a failure while finishing is logged.
 */
package jp.co.valvilio.carlifeapp.drivingRegulations.ui.main

import app.databinding.DrivingRegulationsBinding
import logging.ErrorLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingRegulationsType

class DrivingRegulationsFragment : RakutenCarNavigationFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DrivingRegulationsBinding.inflate(inflater, container, false)
        // The "DRIVING_REGULATIONS" key must match the one written in newInstance; fromName gets
        // null when the fragment has no arguments.
        val type = DrivingRegulationsType.fromName(arguments?.getString("DRIVING_REGULATIONS"))

        // Runs only on first creation, because after recreation the child fragment manager
        // restores the existing child, and replacing it again would discard that restored fragment
        // and its state.
        if (savedInstanceState == null) {
            val fragTransaction = childFragmentManager.beginTransaction()
            when (type) {
                DrivingRegulationsType.TERMS_OF_USE -> {
                    val fragment = TermsOfUseFragment.create()
                    fragTransaction.replace(R.id.container, fragment).commit()
                }
                DrivingRegulationsType.CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION -> {
                    val fragment =
                        ConsentClauseConcerningProvisionOfPersonalInformationFragment.create()
                    fragTransaction.replace(R.id.container, fragment).commit()
                }
                else -> kotlin.runCatching {
                    requireActivity().finish()
                }.onFailure {
                    ErrorLogger.logError(it)
                }
            }
        }
        return binding.root
    }

    companion object {
        fun newInstance(drivingRegulationsType: DrivingRegulationsType): DrivingRegulationsFragment {
            val fragment = DrivingRegulationsFragment()
            val args = Bundle()
            // Stores the enum name, which fromName turns back into the type in onCreateView.
            args.putString("DRIVING_REGULATIONS", drivingRegulationsType.name)
            fragment.arguments = args
            return fragment
        }
    }
}
