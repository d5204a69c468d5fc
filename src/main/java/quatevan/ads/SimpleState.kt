/*
 * Three stateless State singletons: idle, pending and closed.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.State

sealed class SimpleState : State {
    object IdleState : SimpleState()

    object PendingState : SimpleState()

    object ClosedState : SimpleState()
}
