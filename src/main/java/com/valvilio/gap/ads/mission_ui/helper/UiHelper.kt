/*
 * Sets a points label to the plural form chosen by the point count, except for "ja" and "zh-TW",
 * where the label keeps its existing text.
 */
package com.valvilio.gap.ads.mission_ui.helper

import com.valvilio.gap.ads.mission_core.R

import android.content.res.Resources
import android.widget.TextView
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper

object UiHelper {

  fun setPointsLabel(resources: Resources, textView: TextView, point: Int) {
    val language = LanguageSupportWrapper.getLanguage()
    if ("ja" != language && "zh-TW" != language) {
      textView.text = resources.getQuantityString(R.plurals.points, point)
    }
  }
}
