package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.mission_core.data.EncryptionResult
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule

/**
 * Helper class for Access token and Refresh Token from {@link IPreference}
 */
object TokenHelper {
    /**
     * setPreferenceHelper must run before any other call here, or reading this property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferenceHelper: IPreference

    /**
     * Returns clear text for apic access token
     */
    @JvmStatic
    fun getApicAccessToken(): String? {
        val apicAccessToken =
            preferenceHelper.getStringValue("rakuten.rewardsdk.auth.apictoken")
        val cipherIV =
            preferenceHelper.getStringValue("rakuten.rewardsdk.auth.apictoken.cipheriv")
        // Decryption needs both the ciphertext and its IV. If either key is missing, this returns
        // null without decrypting.
        return if (apicAccessToken != null && cipherIV != null) {
            SecurityHelper.decryptTextCompat(apicAccessToken, cipherIV)
        } else null
    }

    /**
     * Returns rz cookie string
     */
    @JvmStatic
    fun getRzCookie(): String? {
        return preferenceHelper.getStringValue("rakuten.rewardsdk.auth.rz")
    }

    /**
     * Removes all stored tokens and the rz cookie
     **/
    fun cleanUp() {
        // Removes both encrypted tokens, their IVs and the rz cookie in one batch.
        preferenceHelper.removeEntries(
            arrayOf(
                "rakuten.rewardsdk.auth.apictoken.cipheriv",
                "rakuten.rewardsdk.auth.apictoken",
                "rakuten.rewardsdk.auth.refreshtoken",
                "rakuten.rewardsdk.auth.refreshtoken.cipheriv",
                "rakuten.rewardsdk.auth.rz"
            )
        )
    }

    /**
     *
     * Returns clear text for refresh token
     */
    fun getRefreshToken(): String? {
        val refreshToken =
            preferenceHelper.getStringValue("rakuten.rewardsdk.auth.refreshtoken")
        val cipherIV =
            preferenceHelper.getStringValue("rakuten.rewardsdk.auth.refreshtoken.cipheriv")
        return if (refreshToken != null && cipherIV != null) {
            SecurityHelper.decryptTextCompat(refreshToken, cipherIV)
        } else null
    }

    /**
     * Configuration to work with default or custom IPreference
     */
    internal fun setPreferenceHelper(iPreference: IPreference) {
        preferenceHelper = iPreference
    }

    /**
     * Stores APIC access token securely
     *
     * @param apicAccessToken String that will be stored securely
     */
    fun storeApicAccessToken(apicAccessToken: String) {
        val result: EncryptionResult? = SecurityHelper.encryptTextCompat(apicAccessToken)
        // If encryption yields null, nothing is written and any previously stored token and IV
        // stay in place. The IV key must match the one getApicAccessToken reads.
        result?.let {
            preferenceHelper.setStringValue("rakuten.rewardsdk.auth.apictoken.cipheriv", it.cipherIv)
            preferenceHelper.setStringValue(
                "rakuten.rewardsdk.auth.apictoken",
                it.encryptedText
            )
        }
    }

    /**
     * Stores refresh token securely
     *
     * @param refreshToken String that will be stored securely
     */
    fun storeRefreshToken(refreshToken: String) {
        val result: EncryptionResult? = SecurityHelper.encryptTextCompat(refreshToken)
        // As with the access token, a null result leaves the stored refresh token and IV
        // unchanged.
        result?.let {
            preferenceHelper.setStringValue(
                "rakuten.rewardsdk.auth.refreshtoken.cipheriv",
                it.cipherIv
            )
            preferenceHelper.setStringValue("rakuten.rewardsdk.auth.refreshtoken", it.encryptedText)
        }
    }

    /**
     * Stores rz cookie to preference and caches it
     *
     * @param rz String received from cookie response
     */
    fun storeRzCookie(rz: String) {
        preferenceHelper.setStringValue("rakuten.rewardsdk.auth.rz", rz)
        // Updates the in-memory copy as well, so cached readers see the new rz without reading
        // preferences.
        RewardSDKAdModule.cachedRz = rz
    }
}
