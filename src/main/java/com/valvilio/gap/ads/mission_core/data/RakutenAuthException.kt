/*
 * Sealed exception base whose optional message defaults to null and goes to Exception.
 */
package com.valvilio.gap.ads.mission_core.data

sealed class RakutenAuthException(message: String? = null) : Exception(message) {
}
