/*
 * Fragment that shows the scrollable content layout and takes no arguments; create() returns a
 * fresh instance, which the regulations activity uses for the terms of use.
 */
package jp.co.valvilio.carlifeapp.drivingRegulations.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ScrollableContentBinding

class TermsOfUseFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // With attachToRoot false, the fragment manager attaches the returned root.
        val binding: ScrollableContentBinding = ScrollableContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun create(): TermsOfUseFragment {
            return TermsOfUseFragment()
        }
    }
}
