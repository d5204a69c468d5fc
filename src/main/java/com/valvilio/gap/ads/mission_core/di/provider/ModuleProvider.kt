package com.valvilio.gap.ads.mission_core.di.provider

/**
 * What AppContainer holds: one provider per class, looked up by its class name.
 */
interface ModuleProvider
