/*
 * Holds the app context and a map of module providers keyed by each provider's runtime class name,
 * filled through Builder.addProvider and read with getProvider. The preference helper is built
 * lazily on first read of preference.
 */
package com.valvilio.gap.ads.mission_core.di

import android.content.Context
import com.valvilio.gap.ads.mission_core.di.provider.ModuleProvider
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.helpers.preference.PreferenceHelper

class AppContainer(
    val context: Context,
    private val providers: LinkedHashMap<String, ModuleProvider>
) {
    private val preferenceLazy = lazy { PreferenceHelper(context) }

    /**
     * The lookup uses clazz.name, so callers must pass the provider's concrete class, and the cast
     * to T is unchecked.
     */
    fun <T : ModuleProvider> getProvider(clazz: Class<*>): T {
        if (!providers.containsKey(clazz.name)) {
            throw IllegalStateException("$clazz is not added to AppContainer yet.")
        }
        return providers[clazz.name] as T
    }

    val preference: IPreference by preferenceLazy

    class Builder(private val context: Context) {
        private val providers: LinkedHashMap<String, ModuleProvider> =
            LinkedHashMap()

        fun addProvider(provider: ModuleProvider) = apply {
            // A second provider of the same class replaces the first and keeps the first one's
            // insertion position.
            providers[provider.javaClass.name] = provider
        }

        fun build() = AppContainer(context, providers)
    }
}
