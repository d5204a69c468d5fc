/*
 * Turns AdRequestParams into an AdLoader.Builder. The existing clients are cast to AdView, then
 * views are created for each adSpot id entry and afterwards for each spot code entry, in that
 * order. The combined list passes through updateAdSizeType with the params and is registered on a
 * loader builder made from the application context, which also receives the params' extras.
 */
package quatevan.ads

import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import org.json.JSONObject

internal fun AdRequestParams.generateAdLoaderBuilder(): AdLoader.Builder {
    val clients: MutableList<AdView> =
        this.clients.map { it.toAdView() }.toMutableList()

    val singleSlots: List<AdView> =
        createSingleAdViews(adSpots, this)
    val customSlots: List<AdView> =
        createCustomAdViews(spotCodes, this)

    return clients
        .apply {
            addAll(singleSlots)
            addAll(customSlots)
        }
        .configure(this)
        .let { views -> AdLoader.Builder(appContext).add(*views.toTypedArray()) }
        .setProperty(extras)
}

private fun createSingleAdViews(
    adSpots: Array<Pair<String, JSONObject?>>,
    params: AdRequestParams
): List<AdView> =
    adSpots
        .mapIndexed { index, (adSpotId, json) ->
            AdFactories.AdViewFactory.createAdView(index, adSpotId) {
                AdView(params.activityContext).apply {
                    // A blank id leaves the AdView's own adSpotId untouched, and a null JSON
                    // object skips setParams entirely.
                    if (adSpotId.isNotBlank()) {
                        this.adSpotId = adSpotId
                    }
                    json?.convertMap()?.let {
                        setParams(it)
                    }
                }
            }
        }

private fun createCustomAdViews(
    adSpots: Array<Pair<String, JSONObject?>>,
    params: AdRequestParams,
): List<AdView> =
    adSpots
        .mapIndexed { index, (adSpotCode, json) ->
            AdFactories.AdViewFactory.createAdView(index, adSpotCode = adSpotCode) {
                AdView(params.activityContext).apply {
                    if (adSpotCode.isNotBlank()) {
                        this.adSpotCode = adSpotCode
                    }
                    json?.convertMap()?.let {
                        setParams(it)
                    }
                }
            }
        }

internal inline fun MutableList<AdView>.configure(
    params: AdRequestParams
): List<AdView> = apply { updateAdSizeType(params) }

/**
 * Each client must actually be an AdView; any other BannerAdClient fails this cast with a
 * ClassCastException.
 */
private fun BannerAdClient.toAdView(): AdView = this as AdView
