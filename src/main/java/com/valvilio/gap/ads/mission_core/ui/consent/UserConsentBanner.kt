/*
 * Bottom-anchored consent banner view that slides up as soon as it is constructed, is laid over
 * the activity content by show(), and reports taps to a ConsentBannerListener. BannerLauncher
 * builds it, sets the listener and shows it, in that order. The listener must be set before any
 * tap or dismiss, or the lateinit access throws. Both taps end in dismiss, which removes the view
 * and reports the close.
 */
package com.valvilio.gap.ads.mission_core.ui.consent

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.databinding.ConsentBannerBinding
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi

/**
 * @suppress
 *
 * You may use the builder object to create instance of self.
 */
class UserConsentBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    interface ConsentBannerListener {
        fun onConsentBannerClick()
        fun onConsentBannerClosed()
    }

    lateinit var consentBannerListener: ConsentBannerListener

    init {
        val binding = ConsentBannerBinding.inflate(LayoutInflater.from(context), this)
        binding.rootView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
        }

        addView(binding.rootView)

        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.rootView.setOnClickListener(::onBannerClicked)

        slideIn()
    }

    private fun onCloseClicked(view: View) {
        SdkModuleApi.sendEvent(EventItem.createItem("closeConsentBanner"))
        dismiss()
    }

    private fun onBannerClicked(view: View) {
        // A banner tap reports the click and then, through dismiss, the close as well.
        consentBannerListener.onConsentBannerClick()
        dismiss()
    }

    fun dismiss() {
        clearAnimation()
        (parent as? ViewGroup)?.removeView(this)
        consentBannerListener.onConsentBannerClosed()
    }

    fun show() {
        SdkModuleApi.sendEvent(EventItem.createItem("displayConsentBanner"))
        (context as Activity).addContentView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun slideIn() {
        // Y moves from 1.0 of the parent's height (one full parent height below) to 0, so the
        // banner rises into place over 1000 ms.
        val animation =
            TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
        animation.duration = 1000
        startAnimation(animation)
    }

    object BannerLauncher {
        fun createAndShow(context: Activity, consentBannerListener: ConsentBannerListener): UserConsentBanner {
            val banner = UserConsentBanner(context)
            banner.consentBannerListener = consentBannerListener
            banner.show()

            return banner
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
