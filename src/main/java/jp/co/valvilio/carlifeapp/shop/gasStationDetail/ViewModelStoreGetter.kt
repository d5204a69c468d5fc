/*
 * Exposes the activity's viewModelStore as a () -> ViewModelStore callable, read on every invoke.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
