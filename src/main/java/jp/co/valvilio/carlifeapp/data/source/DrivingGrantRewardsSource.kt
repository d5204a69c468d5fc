/*
 * Declares a source for granting driving rewards, with a token call named getAPIAccessToken here
 * and a rewards request.
 */
package jp.co.valvilio.carlifeapp.data.source

import jp.co.valvilio.carlifeapp.data.drivingGrantRewards.DrivingGrantRewardsRequestData

interface DrivingGrantRewardsSource {

    suspend fun getAPIAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack)

    suspend fun drivingGrantRewardsDataAsync(drivingGrantRewardsRequestData: DrivingGrantRewardsRequestData)
}
