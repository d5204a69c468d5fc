/*
 * Stateless RakutenAuthException subtype, so callers can catch this case separately.
 */
package com.valvilio.gap.ads.mission_core.data

class AuthTimeoutException : RakutenAuthException(null)
