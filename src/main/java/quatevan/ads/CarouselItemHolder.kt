/*
 * Carousel item holder over a LinearLayout, reusing LinearLayoutHolder unchanged.
 */
package quatevan.ads

import android.widget.LinearLayout

class CarouselItemHolder(override val view: LinearLayout) : LinearLayoutHolder(view)
