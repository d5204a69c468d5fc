/*
 * Fragment that shows the scroll guideline layout and takes no arguments; create() returns a fresh
 * instance, which the regulations activity puts into its container.
 */
package jp.co.valvilio.carlifeapp.drivingRegulations.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ScrollGuidelineBinding

class ConsentClauseConcerningProvisionOfPersonalInformationFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is not attached here (false), because the fragment manager adds the returned
        // root to the container itself.
        val binding: ScrollGuidelineBinding = ScrollGuidelineBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun create(): ConsentClauseConcerningProvisionOfPersonalInformationFragment {
            return ConsentClauseConcerningProvisionOfPersonalInformationFragment()
        }
    }
}
