package quatevan.ads

import com.valvilio.android.ads.core.http.State

/**
 * An result that reports an operation was succeed.
 */
data class OkState(val message: String = "", private val isOpen: Boolean = false) : State {
    /**
     * isOpen is private but still printed in the string form.
     */
    override fun toString(): String = "OK(message=$message, isOpen=$isOpen)"
}
