/*
 * Covers what happens to a session after login: refresh on restore near expiry, logout, and reuse
 * of revoked or spent credentials. Each test builds its own AuthRig and stores it in the nullable
 * field, so tearDown closes it even when an assert fails. exchangeToken is the shared probe that
 * adds an exchange-token artifact for one audience and then asks for a token for it.
 */
package r10.one.auth

import auth.support.InvalidRequestException
import auth.support.InvalidSessionException
import auth.support.artifacts
import auth.support.getErrorFromIntent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionLifecycleTest {
    private var rig: AuthRig? = null

    @After
    fun tearDown() {
        rig?.close()
    }

    private val audience = "https://catalogue.gateway.example"

    /**
     * Adds the exchange request for audience and redeems it for that same audience. Any failure
     * propagates out of runBlocking to the caller, where the tests assert its type.
     */
    private fun AuthRig.exchangeToken(session: auth.support.Session) = runBlocking {
        session.artifacts {
            val request = exchangeTokenConfig { this.audience = this@SessionLifecycleTest.audience }
            add(request.serializer!!, request)
        }.exchangeTokenFor(audience)
    }

    @Test
    fun restoringASessionNearItsExpiryRefreshesItsToken() {
        // An 8 s lifetime brings expiry within reach. Eighty percent of it is 6.4 s, and after the
        // 2.5 s sleep at most 5.5 s remains, about 69 %, so the restore must refresh the token.
        val rig = AuthRig(refreshTokenTtlSeconds = 8).also { rig = it }
        val (pending, _) = rig.login()
        Thread.sleep(2_500) // less than 80 % of the lifetime is left

        val session = runBlocking { rig.client.authorize(rig.request) }

        // The old refresh token must be inactive, and the restored session must again have at
        // least 80 % of its lifetime left.
        assertFalse(rig.server.isActive(pending.refreshToken.value))
        assertTrue(session.hasRemainingLifetime(80.0))
        // The refreshed token was stored: a later restore uses it.
        assertNotNull(rig.exchangeToken(runBlocking { rig.client.authorize(rig.request) }))
    }

    @Test
    fun rejectedArtifactRequestMapsToInvalidSession() {
        val rig = AuthRig().also { rig = it }
        val (_, session) = rig.login()
        // other is a second restore of the same stored session, so both objects hold the same
        // refresh token.
        val other = runBlocking { rig.client.authorize(rig.request) }
        runBlocking { session.logout() } // revokes the refresh token both objects hold

        // The server's refusal for other must come back as an InvalidSessionException whose
        // message mentions the logout.
        val error = assertThrows(InvalidSessionException::class.java) { rig.exchangeToken(other) }
        assertTrue(error.message!!.contains("logged out"))
    }

    @Test
    fun reusedAuthorizationCodeMapsToInvalidSession() {
        val rig = AuthRig().also { rig = it }
        val tokenRequest = rig.startLogin()
        // The first redemption of the authorization code succeeds, with no error in its result.
        assertNull(rig.redeem(tokenRequest).getErrorFromIntent())

        // Redeeming the same token request again sends the code that was already used. The
        // invalid_grant that follows must arrive as the result's error, not as a thrown exception.
        val error = rig.redeem(tokenRequest).getErrorFromIntent()

        assertTrue(error is InvalidSessionException)
        assertTrue(error!!.message!!.startsWith("invalid_grant"))
    }

    @Test
    fun logoutRevokesAndClearsTheStoredSession() {
        val rig = AuthRig().also { rig = it }
        val (pending, session) = rig.login()
        // The login left at least one entry in the SDK's preferences, so the zero asserted below
        // shows that logout removed them.
        assertNotEquals(0, rig.app.getSharedPreferences("r10.one.auth.id_sdk", 0).all.size)

        runBlocking { session.logout() }

        assertFalse(rig.server.isActive(pending.refreshToken.value))
        assertEquals(0, rig.app.getSharedPreferences("r10.one.auth.id_sdk", 0).all.size)
        // With nothing stored, authorize fails with InvalidRequestException. The old session
        // object fails with InvalidSessionException instead.
        assertThrows(InvalidRequestException::class.java) { runBlocking { rig.client.authorize(rig.request) } }
        assertThrows(InvalidSessionException::class.java) { rig.exchangeToken(session) }
    }
}
