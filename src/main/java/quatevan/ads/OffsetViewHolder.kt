/*
 * Holds the LinearLayout used as a blank offset row in the carousel.
 */
package quatevan.ads

import android.widget.LinearLayout

class OffsetViewHolder(view: LinearLayout) : LinearLayoutHolder(view) {

  private val container = view

  override val view: LinearLayout get() = container
}
