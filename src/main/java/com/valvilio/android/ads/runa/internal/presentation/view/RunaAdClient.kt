package com.valvilio.android.ads.runa.internal.presentation.view

/**
 * Common type of the SDK's ad clients (banner views).
 */
interface RunaAdClient
