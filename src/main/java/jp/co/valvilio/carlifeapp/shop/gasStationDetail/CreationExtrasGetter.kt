/*
 * Supplies CreationExtras as a () -> CreationExtras callable: the given provider's result when a
 * provider exists, else the activity's defaultViewModelCreationExtras.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val creationExtrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return creationExtrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
