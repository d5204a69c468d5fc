package com.valvilio.gap.ads.mission_core.di.provider

import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference

/**
 * Hands the SDK's preference store to the modules that are built after it.
 */
class ConfigProvider(val preference: IPreference) : ModuleProvider
