/*
 * Turns an incoming Intent into a shop detail screen. The source is an inspection or wash shop id
 * extra, or else a deep link whose host matches a string resource. The id is looked up in the
 * matching repository, and the shop found is passed to InspectionDetailActivity or
 * WashDetailActivity. Failures go to the shop-specific error logger, and subscription holds the
 * latest lookup.
 */
package app.shop

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.deeplink.getLowerCaseHost
import io.reactivex.disposables.Disposable
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.source.InspectionShopRepository
import jp.co.valvilio.carlifeapp.data.source.WashShopRepository
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailActivity
import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailActivity

class ShopDetailNavigator(
    private val context: Context
) {
    /**
     * Read-only outside the class; each new lookup overwrites it.
     */
    var subscription: Disposable? = null
        private set

    private fun openInspectionShop(shopId: Int?) {
        val repository = InspectionShopRepository()
        // The id is sent as text, so a null id becomes "null" and -1 becomes "-1".
        subscription = repository.getShopById(shopId.toString()).subscribe(
            { shop: InspectionShop ->
                val intent = Intent(context, InspectionDetailActivity::class.java)
                // If the shop is not Parcelable, as? yields null and the extra is stored as null.
                intent.putExtra("INSPECTION_SHOP_INFO", shop as? Parcelable)
                context.startActivity(intent)
            },
            InspectionErrorLogger
        )
    }

    private fun openWashShop(shopId: Int?) {
        val repository = WashShopRepository()
        subscription = repository.getShopById(shopId.toString()).subscribe(
            { shop: WashShop ->
                val intent = Intent(context, WashDetailActivity::class.java)
                intent.putExtra("WASH_SHOP_INFO", shop as? Parcelable)
                context.startActivity(intent)
            },
            WashErrorLogger
        )
    }

    fun handleIntent(intent: Intent) {
        val inspectionKey = "INSPECTION_SHOP_ID"
        // The inspection extra wins over the wash extra and the URI; each branch starts one lookup
        // and returns.
        if (intent.hasExtra(inspectionKey)) {
            val shopId = intent.getIntExtra(inspectionKey, -1)
            openInspectionShop(shopId)
            return
        }

        val washKey = "WASH_SHOP_ID"
        if (intent.hasExtra(washKey)) {
            val shopId = intent.getIntExtra(washKey, -1)
            openWashShop(shopId)
            return
        }

        // Intents without data, or whose host differs from the resource string, start nothing.
        // Deep links only reach inspection shops.
        val data = intent.data ?: return
        val host = data.getLowerCaseHost()
        if (host == context.getString(2131886252)) {
            val shopId = ShopIdParser.parseShopId(data, "shop/")
            openInspectionShop(shopId)
        }
    }
}
