/*
 * Builds and launches the full-screen interstitial. startRunaActivity packs the spot data and the
 * bid into an Intent for RunaActivity, and createAdView builds that activity's content. The
 * content is a RelativeLayout over a half-transparent black window, holding a centred AdView and a
 * close button at the top corner. Serialized extras are read with the typed API on Android 13 and
 * later, and with the untyped call below that.
 */
package quatevan.ads

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.InterstitialAdSpotData
import com.valvilio.android.ads.runa.R
import com.valvilio.android.ads.runa.RunaActivity
import java.io.Serializable

private fun Resources.getDrawableCompat(id: Int): Drawable {
    return getDrawable(id, null)
}
private fun Activity.buildInterstitialLayout(
    spotData: InterstitialAdSpotData,
    listener: AdStateListener,
    bid: Serializable
): View {

    val layout = RelativeLayout(this)
    // ARGB with alpha 0x7F, roughly half-opaque black; it is used for the window and as the
    // fallback layout colour.
    val initialColor = "#7F000000"

    window.setBackgroundDrawable(ColorDrawable(Color.parseColor(initialColor)))
    layout.layoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // A backgroundColor of 0 is treated as unset, so the default tint is used instead.
    layout.setBackgroundColor(
        if (spotData.backgroundColor != 0) {
            spotData.backgroundColor
        } else {
            Color.parseColor(initialColor)
        }
    )

    // Only CUSTOM sizes set explicit dimensions; every other size lets the AdView wrap its
    // content.
    val width =
        if (spotData.adSize == AdSize.CUSTOM) {
            spotData.adSize.width
        } else {
            RelativeLayout.LayoutParams.WRAP_CONTENT
        }

    val height = if (spotData.adSize == AdSize.CUSTOM) {
        spotData.adSize.height
    } else {
        RelativeLayout.LayoutParams.WRAP_CONTENT
    }

    val adView = AdView(this)
    // Blank ids and codes are skipped, so the AdView keeps its own values.
    if (spotData.adSpotId.isNotBlank()) {
        adView.adSpotId = spotData.adSpotId
    }
    if (spotData.adSpotCode.isNotBlank()) {
        adView.adSpotCode = spotData.adSpotCode
    }

    adView.adViewSize = spotData.adSize
    adView.adStateListener = listener

    layout.gravity = Gravity.CENTER
    adView.adType = AdFormat.INTERSTITIAL
    adView.apply(bid)
    val layoutParams = RelativeLayout.LayoutParams(
        width,
        height
    )

    layout.gravity = Gravity.CENTER
    // -1 is RelativeLayout.TRUE, the value that switches on a rule that takes no anchor view.
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)

    layout.addView(adView, layoutParams)

    val ivCancel = ImageView(this)

    ivCancel.setImageDrawable(
        ivCancel.resources.getDrawableCompat(
            if (spotData.closeButtonDrawable == 0) {
                R.drawable.close_ad
            } else {
                spotData.closeButtonDrawable
            }
        )
    )
    val cancelParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    // Finishes the hosting activity first and then reports onAdClosed, which
    // InterstitialAdController forwards to the shared listener.
    ivCancel.setOnClickListener {
        finish()
        listener.onAdClosed()
    }

    layout.gravity = Gravity.TOP
    cancelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
    cancelParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1)
    // The margins are raw pixels: 30 from the top edge and 30 from the right edge.
    cancelParams.setMargins(0, 30, 30, 0)

    layout.addView(ivCancel, cancelParams)

    return layout
}

internal fun Activity.createAdView(
    spotData: InterstitialAdSpotData,
    listener: AdStateListener,
    bid: Serializable
): View {
    return buildInterstitialLayout(spotData, listener, bid)
}

private fun Activity.readSerializableExtra(key: String): Serializable? {
    // getSerializableExtra(String, Class) exists only from API 33; older versions fall back to the
    // untyped call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra(key, Serializable::class.java)
    } else {
        intent.getSerializableExtra(key)
    }
}

internal fun Activity.getSerializableExtra(key: String): Serializable? {
    return readSerializableExtra(key)
}

internal fun Activity.startRunaActivity(
    extras: Pair<String, Bundle>,
    bidResponse: Pair<String, Serializable>
) {
    val intent = Intent(this, RunaActivity::class.java)
    // The key is the RunaActivity prefix plus the suffix, e.g. ":1" becomes
    // "com.valvilio.android.ads.runa.RunaActivity:1".
    intent.putExtra("com.valvilio.android.ads.runa.RunaActivity${extras.first}", extras.second)
    intent.putExtra("com.valvilio.android.ads.runa.RunaActivity${bidResponse.first}", bidResponse.second)
    // With SINGLE_TOP, an existing RunaActivity at the top of the stack is reused instead of a
    // second one being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    startActivity(intent)
}

internal fun Activity.launchRunaActivity(extras: Pair<String, Bundle>, bidResponse: Pair<String, Serializable>) {
    startRunaActivity(extras, bidResponse)
}
