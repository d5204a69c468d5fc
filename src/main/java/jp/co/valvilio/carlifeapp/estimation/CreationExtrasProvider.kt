package jp.co.valvilio.carlifeapp.estimation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * CreationExtras provider for delegate configuration.
 * Provides access to default view model creation extras.
 */
class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras?> {
    override fun invoke(): CreationExtras? {
        // A caller-supplied producer wins; the activity's defaults apply only when there is no
        // producer or it returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
