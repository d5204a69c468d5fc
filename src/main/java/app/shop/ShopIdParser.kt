package app.shop

import android.net.Uri

object ShopIdParser {
    /**
     * e.g. "…/shop/42/" yields "42/", trimmed to 42; unparsable text returns -1, never null.
     */
    fun parseShopId(uri: Uri, shopType: String): Int? {
        val idStart: Int = uri.toString().indexOf(shopType) + shopType.length
        var idString = uri.toString().substring(idStart)
        if (idString.contains("/")) {
            idString = idString.substring(0, idString.lastIndexOf("/"))
        }
        return try {
            idString.toInt()
        } catch (e: Exception) {
            -1
        }
    }
}
