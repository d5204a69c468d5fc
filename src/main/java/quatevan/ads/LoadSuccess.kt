/*
 * A State the result handlers send together with loaded bid data.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.State

data class LoadSuccess(val message: String = "", val isOpen: Boolean = false) : State {
    override fun toString(): String = "LOAD_SUCCESS(message=$message, isOpen=$isOpen)"
}
