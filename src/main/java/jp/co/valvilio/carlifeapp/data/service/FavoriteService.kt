/*
 * Lists, registers and unregisters favorite shops, and fetches an access token. All of these are
 * GET requests returning FavoriteApiResponse, with no Response wrapper, so HTTP errors throw.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FavoriteService {

    @GET("carservice/favorite/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken

    /**
     * The version and req=list query are fixed in the URL, so this method takes no arguments.
     */
    @GET("carservice/favorite/?v=2&req=list")
    suspend fun getFavoriteShopList(): FavoriteApiResponse

    /**
     * Registers a favorite through query parameters. A null version leaves the v parameter out of
     * the URL.
     */
    @GET("carservice/favorite/")
    suspend fun registerFavoriteShop(
        @Query("v") version: Int?,
        @Query("req") req: String,
        @Query("service_type") serviceType: String,
        @Query("shop_id") shopId: Int
    ): FavoriteApiResponse

    /**
     * Unregisters by seq, not by shop_id.
     */
    @GET("carservice/favorite/")
    suspend fun unregisterFavoriteShop(
        @Query("v") version: Int?,
        @Query("req") req: String,
        @Query("seq") seq: Int
    ): FavoriteApiResponse

}
