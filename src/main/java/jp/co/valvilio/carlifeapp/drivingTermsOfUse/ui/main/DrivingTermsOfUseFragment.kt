/*
 * Shows the terms form: scroll position and checkbox state are written into LiveData on the
 * CarWariItem view model, which the bound layout is given as its item. When the view model emits a
 * consent event, the fragment saves a fixed terms version to preferences, returns RESULT_OK to the
 * activity and finishes it.
 */
package jp.co.valvilio.carlifeapp.drivingTermsOfUse.ui.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.databinding.LannoZaFormBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import model.CarWariItem

class DrivingTermsOfUseFragment : Fragment() {

    private val viewModel: CarWariItem by viewModels()

    private var binding: LannoZaFormBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        with(
            LannoZaFormBinding.inflate(inflater, container, false)
        ) {
            setItem(viewModel)
            // Using the view's lifecycle lets LiveData bindings stop when the view is destroyed,
            // even if the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
            binding = this
        }

        val binding = binding!!

        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            onScrollChanged(binding, this)
        }

        binding.selectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onTermsCheckedChanged(this@DrivingTermsOfUseFragment, buttonView, isChecked)
        }

        viewModel.consentEvent().observe(viewLifecycleOwner) {
            GalderaSharedPreferences.FIRST_DRIVING_TERMS_OF_USE_VERSION.putAsString(
                requireContext(),
                "3.2.6"
            )
            // The result is set before finishing so that the launching screen receives RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }

        return binding.root
    }

    // Records whether the terms have been scrolled to the very bottom
    private fun onScrollChanged(binding: LannoZaFormBinding, fragment: DrivingTermsOfUseFragment) {
        val view =
            binding.scrollView.getChildAt(binding.scrollView.childCount - 1)
        // Zero means the bottom of the last child lines up with the bottom of the visible area;
        // for example, a child bottom of 2000, a height of 800 and a scrollY of 1200 give 0.
        val diff = view.bottom - (binding.scrollView.height + binding.scrollView.scrollY)
        if (diff == 0) {
            // The value is set only when it flips from the opposite boolean, so observers are not
            // notified on every scroll tick.
            if (fragment.viewModel.scrollState().value == false) {
                fragment.viewModel.scrollState().value = true
            }
        } else {
            if (fragment.viewModel.scrollState().value == true) {
                fragment.viewModel.scrollState().value = false
            }
        }
    }

    private fun onTermsCheckedChanged(
        fragment: DrivingTermsOfUseFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The colours are stored as resource ids: accent with white text when checked, grey
        // otherwise.
        fragment.viewModel.termsAccepted().value = isChecked
        if (isChecked) {
            fragment.viewModel.buttonBackground().value = R.color.colorAccent
            fragment.viewModel.buttonTextColor().value = android.R.color.white
        } else {
            fragment.viewModel.buttonBackground().value = R.color.textview_lannoza_color_gray
            fragment.viewModel.buttonTextColor().value = R.color.colorTextViewLannoza
        }
    }

    companion object {
        fun newInstance() = DrivingTermsOfUseFragment()
    }
}
