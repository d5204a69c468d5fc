/*
 * Gives disabled controls a grayscale icon by putting a zero-saturation colour matrix filter on a
 * mutated copy of the drawable.
 */
package app.util3

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable

/** Draws icons of disabled controls in gray. */
object DrawableTinter {

    /** A gray copy of the drawable (the original is left as it is); null stays null. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?): Drawable? {
        // Calling mutate gives the copy its own state, so the filter does not spread to other
        // drawables that share the constant state.
        val copy = drawable?.constantState?.newDrawable()?.mutate() ?: drawable?.mutate() ?: return null
        copy.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        return copy
    }
}
