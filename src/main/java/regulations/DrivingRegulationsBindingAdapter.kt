/*
 * Data binding calls the adapter with the attribute's value whenever it changes. The title follows
 * the two known document types.
 */
package regulations

import android.widget.TextView
import androidx.databinding.BindingAdapter
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingRegulationsType

/**
 * Binding adapters of the regulations screen.
 */
object DrivingRegulationsBindingAdapter {

    /** The toolbar title of the document the screen shows; none for an unknown type. */
    @JvmStatic
    @BindingAdapter("drivingRegulationsType")
    fun setDrivingRegulationsType(title: TextView, type: DrivingRegulationsType?) {
        // A null or any other type clears the title, so a reused TextView never keeps an earlier
        // one.
        when (type) {
            DrivingRegulationsType.TERMS_OF_USE -> title.setText(R.string.driving_regulations_terms_of_use_title)
            DrivingRegulationsType.CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION ->
                title.setText(R.string.driving_regulations_consent_clause_title)
            else -> title.text = null
        }
    }
}
