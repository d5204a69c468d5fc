// Stands in for the Google Places SDK's AutocompleteSupportFragment (not served by the Maven registry):
// a search field with a search button. The text entered is looked up with the platform Geocoder,
// limited to the countries set; the first address found is handed to the listener as a Place, and a
// failed lookup as an error Status.
package com.google.android.libraries.places.widget

import android.location.Geocoder
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import jp.co.valvilio.carlifeapp.R
import java.util.Locale

class AutocompleteSupportFragment : Fragment() {
    private var listener: PlaceSelectionListener? = null
    private var hint: CharSequence? = null
    private var text: CharSequence? = null
    private var countries: List<String> = emptyList()
    private var placeFields: List<Place.Field> = emptyList()
    private var input: EditText? = null

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) {
        this.listener = listener
    }

    fun setHint(hint: CharSequence?) {
        this.hint = hint
        input?.hint = hint
    }

    fun setText(text: CharSequence?) {
        this.text = text
        input?.setText(text)
    }

    fun setCountries(vararg countries: String) {
        this.countries = countries.toList()
    }

    fun setPlaceFields(placeFields: List<Place.Field>) {
        this.placeFields = placeFields
    }

    /**
     * The field is edited in place, while the Places SDK's fragment opens its own autocomplete
     * screen when tapped and lists predictions as the user types.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val button = ImageButton(context).apply {
            id = R.id.places_autocomplete_search_button
            setImageResource(android.R.drawable.ic_menu_search)
        }
        val field = EditText(context).apply {
            id = R.id.places_autocomplete_search_input
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            hint = this@AutocompleteSupportFragment.hint
            setText(this@AutocompleteSupportFragment.text)
            setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    search(view.text.toString())
                    true
                } else {
                    false
                }
            }
        }
        input = field
        button.setOnClickListener { search(field.text.toString()) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(button)
            addView(field, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun onDestroyView() {
        input = null
        super.onDestroyView()
    }

    /** Looks the query up and hands the first address in one of the countries set to the listener. */
    fun search(query: String) {
        val listener = listener ?: return
        if (query.isBlank()) return
        val address = runCatching {
            @Suppress("DEPRECATION")
            Geocoder(requireContext(), Locale.JAPAN).getFromLocationName(query, 5)
        }.getOrNull().orEmpty().firstOrNull { countries.isEmpty() || it.countryCode in countries }
        if (address == null || !address.hasLatitude() || !address.hasLongitude()) {
            listener.onError(Status(CommonStatusCodes.ERROR, "No place found for $query"))
            return
        }
        val name = address.featureName ?: query
        listener.onPlaceSelected(
            Place(
                name.takeIf { placeFields.isEmpty() || Place.Field.NAME in placeFields },
                LatLng(address.latitude, address.longitude).takeIf { placeFields.isEmpty() || Place.Field.LAT_LNG in placeFields }
            )
        )
    }
}
