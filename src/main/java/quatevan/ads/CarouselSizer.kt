/*
 * Measures every ad in a carousel row. It narrows the row width by spacing, index or margins
 * depending on isEnabled and sizeMode, then measures each ad with a per-ad sizer against an
 * AT_MOST width. The base sizes are zero, since single-ad measure is not overridden here.
 */
package quatevan.ads

import android.util.Size
import android.view.View
import com.valvilio.android.ads.core.util.toMeasuredPixel
import com.valvilio.android.ads.runa.AdView

class CarouselSizer(iCarouselAdProvider: AdRequestParams) :
    BaseAdSizer(Size(0, 0)), AdRequestParams by iCarouselAdProvider {

    override fun measureAll(widthMeasureSpec: Int, heightMeasureSpec: Int, ads: List<AdView>?): List<Pair<AdView, FloatSize>> {
        // A null or empty list returns an empty result without reading the spec.
        if (ads.isNullOrEmpty()) return emptyList()

        val rowWidth = widthMeasureSpec.toMeasuredPixel()

        val width = if (!isEnabled) {
            if (sizeMode.isAspectFitOrCustomMatchParent()) rowWidth - spacing - adIndex else rowWidth
        } else if (sizeMode.isAspectFitOrCustomMatchParent() && adIndex > 0) {
            // E.g. a row of 400 with adIndex 2 and spacing 8 gives 400 - 4 - 16 = 380.
            rowWidth - (adIndex * 2) - (spacing * 2)
        } else {
            rowWidth - marginX - marginY
        }

        // AT_MOST lets each ad come out narrower than the computed width but not wider.
        val fastWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        return ads.map { ad ->
            ad to measureAd(ad, fastWidthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun measureAd(adView: AdView, widthMeasureSpec: Int, heightMeasureSpec: Int): FloatSize =
        AdFactories.AdViewSizeFactory.createAdViewSize(adView, sizeMode).measure(widthMeasureSpec, heightMeasureSpec)
}
