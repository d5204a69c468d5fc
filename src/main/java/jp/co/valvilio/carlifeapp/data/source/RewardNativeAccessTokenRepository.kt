/*
 * Fetches a session token and publishes its state as loading, then success or error. A usable
 * token is passed on to the reward SDK before it is returned.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvilio.gap.ads.mission_core.RakutenReward
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.service.RewardNativeAccessTokenService
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import logging.ErrorLogger

/** The access token the reward SDK's native session starts with. */
class RewardNativeAccessTokenRepository(
    private val rewardNativeAccessTokenService: RewardNativeAccessTokenService,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) {
    /**
     * Shows the state of the last fetch only; each call starts it again at loading.
     */
    private val sessionToken = MutableLiveData<Resource<APICAccessToken>>()

    fun getSessionToken(): LiveData<Resource<APICAccessToken>> = sessionToken

    /**
     * Fetches a session token and hands it to the reward SDK, which then reads the member's
     * information to go online; null when the call fails or answers without one.
     */
    suspend fun sessionDataAsync(): APICAccessToken? {
        sessionToken.postValue(Resource.loading())
        // A thrown call is logged and becomes null. The LiveData reads success only when
        // accessToken is set, while the return value is whatever the service gave, so a token with
        // a null accessToken posts error yet is still returned.
        return runCatching { rewardNativeAccessTokenService.sessionDataAsync() }
            .onFailure { ErrorLogger.log(it) }
            .getOrNull()
            .also { token -> sessionToken.postValue(if (token?.accessToken != null) Resource.success(token) else Resource.error(null as Any?)) }
            .also { token ->
                token?.accessToken?.let {
                    RakutenReward.setToken(it)
                    RakutenReward.memberInfo({}, { error -> ErrorLogger.log("reward member info failed: $error") })
                }
            }
    }
}
