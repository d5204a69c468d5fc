/*
 * Distinct RakutenAuthException subtype with no fields of its own, built with null.
 */
package com.valvilio.gap.ads.mission_core.data

class AuthInvalidRequestException : RakutenAuthException(null)
