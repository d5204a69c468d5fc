/*
 * Gives androidx.startup a way to attach the context to the shared ServiceStore instance. It
 * depends on no other initializers, and initialize can also be called directly.
 */
package r10.one.auth

import androidx.startup.Initializer
import auth.support.ServiceStore

class ServiceCacheInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: android.content.Context) {
        initialize(context)
    }

    fun initialize(context: android.content.Context) {
        ServiceStore.instance.attachContext(context)
    }
}
