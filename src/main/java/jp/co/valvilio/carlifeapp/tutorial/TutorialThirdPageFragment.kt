package jp.co.valvilio.carlifeapp.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.co.valvilio.carlifeapp.R

/**
 * A fragment that represents the third page of the tutorial.
 * This fragment inflates and displays the content for the third tutorial screen.
 */
class TutorialThirdPageFragment : Fragment() {

    /**
     * The view is not attached here because the fragment's container adds the returned view
     * itself; attaching twice would fail.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tutorial_third, container, false)
    }

    companion object
}
