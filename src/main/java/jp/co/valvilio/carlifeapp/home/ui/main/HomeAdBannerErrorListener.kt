/*
 * Callback a host implements to learn that a home ad banner failed to load.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

interface HomeAdBannerErrorListener {

    fun onHomeAdBannerLoadFailed()
}
