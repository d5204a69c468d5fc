/*
 * Sets the image drawable only when one is given; a null value leaves the current image in place.
 */
@file:JvmName("ImageViewUtilsKt")

package app.home

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView

fun AppCompatImageView.setDrawableIfNotNull(drawable: Drawable?) {
    drawable?.let { setImageDrawable(it) }
}
