/*
 * Describes one bottom menu entry: label and icon resources, a target page, and a shop type that
 * defaults to gasoline.
 */
package app.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.domain.ShopType

data class HomeBottomContentsItem(
    @StringRes var labelResource: Int,
    @DrawableRes var drawableResource: Int,
    var page: Page,
    var shopType: ShopType = ShopType.GASOLINE
)
