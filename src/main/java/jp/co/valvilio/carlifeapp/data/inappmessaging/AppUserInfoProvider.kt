package jp.co.valvilio.carlifeapp.data.inappmessaging

import app.util3.AuthTokenManager
import messaging.UserInfoSource
import token.TokenClaim

class AppUserInfoProvider : UserInfoSource {

    override fun provideIdTrackingIdentifier(): String? {
        // Returns the ID token's subject claim, or null when there is no token, no claims, or the
        // subject is not a string.
        return AuthTokenManager.instance.getIdToken()?.c()?.get(TokenClaim.SUBJECT.toString()) as? String
    }

    /**
     * Both hooks always return null, so only the tracking identifier reaches the messaging
     * library.
     */
    override fun provideUserId(): String? {
        return null
    }

    override fun provideAccessToken(): String? {
        return null
    }
}
