/*
 * Adapts an ImageView as a Target whose drawable reads and writes the view's image.
 */
package app.imagetarget

import android.graphics.drawable.Drawable
import android.widget.ImageView

internal open class ImageViewTarget(override val imageView: ImageView) : Target() {
  override var drawable: Drawable?
    get() = imageView.drawable
    set(value) { imageView.setImageDrawable(value) }

  /**
   * Two targets are equal when they wrap the same view, and hashCode uses that view's hash to
   * match.
   */
  override fun equals(other: Any?): Boolean = (this === other) ||
    (other is ImageViewTarget && imageView == other.imageView)

  override fun hashCode(): Int = imageView.hashCode()
}
