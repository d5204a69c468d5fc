/*
 * Process-wide container slot; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.valvilio.gap.ads.mission_core.di

internal object AppContainerHolder {
    lateinit var appContainer: AppContainer
}
