/*
 * Sets a TextView's text, writing an empty string when the given text is null.
 */
package com.valvilio.gap.ads.mission_ui.ui.utils

import android.widget.TextView

abstract class TextViewUtils {
    companion object {
        @JvmStatic
        fun setTextOrEmpty(
            textView: TextView,
            s: String?
        ) {
           textView.text = s ?: ""
        }
    }
}
