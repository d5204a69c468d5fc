package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * A function that sets a given `Drawable` to the `ImageView` passed in
 * the constructor.
 */
internal class ImageDrawableSetter(private val imageView: ImageView) : (Drawable) -> Unit {
    /**
     * Lets an ImageView be handed to code that accepts a plain (Drawable) -> Unit callback.
     */
    override fun invoke(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }
}
