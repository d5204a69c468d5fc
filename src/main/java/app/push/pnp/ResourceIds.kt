/*
 * Collects the R ids the rich push code uses into small holder objects, so code refers to named
 * views, layouts, texts and icons kept in one place.
 */
package app.push.pnp

import jp.co.valvilio.carlifeapp.R

/** Views of the rich push layouts. */
internal object LayoutIds {
    val container = R.id.push_container
    val rootLayout = R.id.push_root_layout
    val mediaContainer = R.id.push_media_container
    val mediaImage = R.id.push_media_image
    val mediaAltText = R.id.push_media_alt_text
    /**
     * Holds the same id as mediaImage, so both names address one view.
     */
    val notificationImage = R.id.push_media_image
    val audioControls = R.id.push_audio_controls
    val audioAltText = R.id.push_audio_alt_text
    val playButton = R.id.push_play_button
    val text01 = R.id.push_text_01
    val text01Layout = R.id.push_text_01_layout
    val text02 = R.id.push_text_02
    val text02Layout = R.id.push_text_02_layout
    val button01 = R.id.push_button_01
    val button02 = R.id.push_button_02
    val button03 = R.id.push_button_03
    val darkModeFallback = R.id.push_media_fallback
}

/** Rich push layouts by template. */
internal object TemplateLayoutIds {
    /**
     * AudioPlayer inflates audioTemplateLayout01 for its notification.
     */
    val bannerTemplateLayout01 = R.layout.push_banner_template_01
    val extendedTemplateLayout01 = R.layout.push_extended_template_01
    val audioTemplateLayout01 = R.layout.push_audio_template_01
    val audioTemplateLayout02 = R.layout.push_audio_template_02
}

/** Texts of the push SDK. */
internal object StringIds {
    val pushPlayMedia = R.string.push_play_media
    val richPushError = R.string.push_rich_error
    val unsupportedImageType = R.string.push_unsupported_image_type
}

/** Icons of the push SDK. */
internal object ActionIcons {
    val defaultIcon = R.drawable.push_small_icon
    /**
     * Play and pause come from the platform's own drawables, not the app's resources; AudioPlayer
     * swaps them by playing state.
     */
    val play = android.R.drawable.ic_media_play
    val pause = android.R.drawable.ic_media_pause
}
