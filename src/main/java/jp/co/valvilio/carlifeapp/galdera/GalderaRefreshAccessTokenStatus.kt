/*
 * Token refresh states; GaldeRaViewModel starts at NO_NEED and resets FETCHING to NO_NEED.
 */
package jp.co.valvilio.carlifeapp.galdera

enum class GalderaRefreshAccessTokenStatus {
        NO_NEED,
        NEED,
        FETCHING
    }
