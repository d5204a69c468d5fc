/*
 * Inflates the driving_guide_01 layout through data binding and exposes the binding; it holds no
 * logic of its own.
 */
package jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.DrivingGuideFirstBinding
import jp.co.valvilio.carlifeapp.R

internal class DrivingGuideFirstFragment : Fragment() {
    companion object {}

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DrivingGuideFirstBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.driving_guide_01,
            container,
            false
        )
        return binding.root
    }
}
