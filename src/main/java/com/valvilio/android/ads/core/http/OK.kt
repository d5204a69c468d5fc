package com.valvilio.android.ads.core.http

/**
 * The success State, with no detail to carry.
 */
object OK : State
