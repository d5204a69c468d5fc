/*
 * Holds the LinearLayout used as a blank separator row between carousel ads.
 */
package quatevan.ads

import android.widget.LinearLayout

class SeparatorViewHolder(view: LinearLayout) : LinearLayoutHolder(view) {

  private val container = view

  override val view: LinearLayout get() = container
}
