/*
 * Reads the system clock afresh on every call, through a Clock lambda.
 */
package r10.one.auth.internal.openid.authorization

import time.Clock

object ClockProvider {
    fun systemClock(): Clock = Clock { System.currentTimeMillis() }
}

object AuthorizationTime {
    fun now(): Long = ClockProvider.systemClock().now()
}
