package jp.co.valvilio.carlifeapp.estimation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore provider for delegate configuration.
 * Provides access to the activity's ViewModel store.
 */
class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    /**
     * Scopes ViewModels to the activity's store, so they outlive configuration changes together
     * with it.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
