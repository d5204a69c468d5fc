/*
 * Wraps an ImageView as a one-argument function that shows each drawable it is given in that view.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageDrawableConsumer(private val imageView: ImageView) : Function1<Drawable, Unit> {

    override fun invoke(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }
}
