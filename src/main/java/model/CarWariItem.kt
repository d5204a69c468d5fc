/*
 * ViewModel whose LiveData start as not scrolled, not accepted and a grey button. The getters hand
 * out the mutable objects themselves, so the screen writes scroll and acceptance state directly,
 * and onConsentClick reads the acceptance state from the same object.
 */
package model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util3.SingleEventLiveData
import jp.co.valvilio.carlifeapp.R

/**
 * State of the driving terms form: whether the terms were scrolled to the end and accepted, the
 * consent button's colours, and the consent event the button fires.
 */
class CarWariItem : ViewModel() {

    private val scrollState = MutableLiveData(false)

    private val termsAccepted = MutableLiveData(false)

    /**
     * Holds a colour resource id, not a colour value; observers must resolve it before use.
     */
    private val buttonBackground = MutableLiveData(R.color.textview_lannoza_color_gray)

    private val buttonTextColor = MutableLiveData(R.color.colorTextViewLannoza)

    /**
     * Exposed only as LiveData, so code outside this class cannot post to it.
     */
    private val consentEvent = SingleEventLiveData<Any>()

    fun scrollState(): MutableLiveData<Boolean> = scrollState

    fun termsAccepted(): MutableLiveData<Boolean> = termsAccepted

    fun buttonBackground(): MutableLiveData<Int> = buttonBackground

    fun buttonTextColor(): MutableLiveData<Int> = buttonTextColor

    fun consentEvent(): LiveData<Any> = consentEvent

    /** The consent button: consent is given once the terms are accepted. */
    fun onConsentClick() {
        // Compared with true because the value is a nullable Boolean; false or null leaves
        // consentEvent untouched.
        if (termsAccepted.value == true) {
            consentEvent.clearValue()
        }
    }
}
