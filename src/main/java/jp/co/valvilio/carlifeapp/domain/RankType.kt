/*
 * Ties each rank to a numeric value and a drawable resource; NORMAL has 0 in place of a drawable.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.annotation.DrawableRes
import jp.co.valvilio.carlifeapp.R
import kotlin.jvm.JvmStatic

enum class RankType(val value: Int, @DrawableRes val labelResource: Int) {
  NORMAL(1, 0),
  SILVER(2, R.drawable.ic_img_nav_brankit_silver_pc_t),
  GOLD(3, R.drawable.ic_img_nav_brankit_gold),
  PLATINUM(4, R.drawable.ic_img_nav_brankit_platinum),
  DIAMOND(5, R.drawable.ic_img_nav_brankit_diamond);

  companion object {
    /**
     * Null or unmatched values fall back to NORMAL, so of(7) gives NORMAL and the result is never
     * null.
     */
    @JvmStatic
    fun of(value: Int?) = values().firstOrNull { it.value == value } ?: NORMAL
  }
}
