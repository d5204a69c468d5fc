/*
 * Supplies user identity to the in-app messaging runtime, offering only a tracking identifier
 * taken from the current ID token.
 */
package jp.co.valvilio.carlifeapp.data.inappmessaging

import app.util3.AuthTokenManager
import app.claims.IdTokenClaim
import com.valvilio.tech.mobile.inappmessaging.runtime.UserInfoProvider

class AppUserInfoProvider : UserInfoProvider {

    override fun provideIdTrackingIdentifier(): String? {
        // Uses the token's subject claim; a missing token, a missing claim or a non-string value
        // gives null.
        return AuthTokenManager.instance.idToken?.claims?.get(IdTokenClaim.SUBJECT.toString()) as? String
    }

    override fun provideUserId(): String? {
        return null
    }

    override fun provideAccessToken(): String? {
        return null
    }
}
