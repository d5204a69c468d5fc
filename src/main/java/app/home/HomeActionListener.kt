/*
 * Implementers receive the page and shop type together and carry out the navigation.
 */
package app.home

import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.domain.ShopType

/** A tap on one of the home screen's service items, which names the page (and shop type) it opens. */
interface HomeActionListener {
    fun toNextPage(page: Page, shopType: ShopType)
}
