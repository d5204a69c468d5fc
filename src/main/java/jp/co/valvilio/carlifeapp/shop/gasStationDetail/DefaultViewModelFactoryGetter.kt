/*
 * Exposes the activity's defaultViewModelProviderFactory as a () -> ViewModelProvider.Factory
 * callable, read from the activity on every invoke.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
