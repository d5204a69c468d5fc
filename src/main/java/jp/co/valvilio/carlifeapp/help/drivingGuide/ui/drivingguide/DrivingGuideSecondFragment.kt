/*
 * Inflates the driving_guide_02 layout through data binding and exposes the binding; it holds no
 * logic of its own.
 */
package jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.DrivingGuide02Binding
import jp.co.valvilio.carlifeapp.R

internal class DrivingGuideSecondFragment : Fragment() {
    companion object {}

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DrivingGuide02Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.driving_guide_02,
            container,
            false
        )
        return binding.root
    }
}
