package jp.co.valvilio.carlifeapp.estimation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel factory provider for delegate configuration.
 * Provides access to the activity's default ViewModel factory.
 */
class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * Returns the activity's own default factory, so ViewModels are built the same way as with a
     * plain activity lookup.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
