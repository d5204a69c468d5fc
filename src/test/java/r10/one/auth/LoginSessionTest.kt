/*
 * Runs one full login through AuthRig. It then checks that the stored session does not hold the
 * refresh token as plain text, and that a restored session can get an exchange token and an access
 * token. Each test gets a new rig, which is closed after it.
 */
package r10.one.auth

import app.rae.auth.createAuthenticator
import auth.support.artifacts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {
    private val rig = AuthRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun loginStoresSessionWhoseAccessTokenCanBeRead() {
        val (pending, _) = rig.login()
        // The refresh token issued by the login must be active on the server.
        assertTrue(rig.server.isActive(pending.refreshToken.value))
        // The session is kept sealed in the SDK's preferences, never as plain text.
        val stored = rig.app.getSharedPreferences("r10.one.auth.id_sdk", 0).all.values.joinToString()
        // All stored values are joined into one string, which must be non-empty and must not
        // contain the refresh token's text. A plain-text copy in any entry therefore fails the
        // assert.
        assertTrue(stored.isNotEmpty() && !stored.contains(pending.refreshToken.value))

        // As syncSession / syncAccessToken do: restore the stored session and read tokens with it.
        val session = runBlocking { rig.client.authorize(rig.request) }
        assertEquals("user-1", session.idToken.claims["sub"])
        val audience = "https://catalogue.gateway.example"
        val exchangeToken = runBlocking {
            session.artifacts {
                // The exchange request is added as an artifact for its audience, and
                // exchangeTokenFor then looks it up by that same audience string.
                val request = exchangeTokenConfig { this.audience = audience; scopes = setOf("mission-sdk") }
                add(request.serializer!!, request)
            }.exchangeTokenFor(audience)
        }
        assertNotNull(exchangeToken)
        val accessToken = runBlocking {
            session.createAuthenticator().accessToken {
                setBaseUrl("https://gateway.example")
                setService("carlife")
                setScope(setOf("memberinfo_read_name"))
                setAudience("apic_idsdk")
            }
        }
        // The access token must be non-empty and not yet expired.
        assertTrue(accessToken.value.isNotEmpty() && !accessToken.isExpired())
    }
}
