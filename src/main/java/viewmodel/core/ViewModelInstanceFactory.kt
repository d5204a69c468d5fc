/*
 * A fallback factory that ignores the extras and passes the requested class's Java Class to
 * ViewModelCreator.createViewModel.
 */
package viewmodel.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import viewmodel.ViewModelExtras
import kotlin.reflect.KClass

public object ViewModelInstanceFactory : ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: ViewModelExtras
    ): T
    {
        val requestedClass = modelClass.java
        // The cast is unchecked and erased at runtime.
        val clazz = requestedClass as Class<T>;

        return ViewModelCreator.createViewModel(clazz);
    }

}
