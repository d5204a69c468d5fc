/*
 * Two callbacks, each given the tapped row's shop; the adapter passes one handler instance to
 * every row.
 */
package shoplist

import jp.co.valvilio.carlifeapp.data.FavoriteShop

/**
 * Receives the taps on a favorite shop row: the row itself opens the shop, its delete text removes
 * it from the favorites.
 */
interface FavoriteShopHandler {
    fun onShopClick(shop: FavoriteShop)

    fun onDeleteClick(shop: FavoriteShop)
}
