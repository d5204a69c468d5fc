/*
 * The interface is generic over T, so each request picks its own body type.
 */
package com.valvilio.android.ads.core.api

/**
 * A request's body, built on [get].
 */
interface RequestBody<T> {
    fun get(): T
}
