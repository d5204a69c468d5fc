/*
 * Replaces inline image tags with drawables. setText copies the text into a new Spannable through
 * buildSpannable. replaceImageTags then scans it with a regex: it clears image spans inside each
 * tag, looks up the named drawable among the app's resources and lays an ImageSpan over the tag's
 * characters, which stay in the text.
 */
package jp.co.valvilio.carlifeapp.ui

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import logging.ErrorLogger
import java.util.regex.Pattern

/**
 * ImageTextView provides support for rendering simple tag-style image references (e.g. [img
 * src=hogehoge/]) inside of text strings/views. Once you set the text using [setText], the tags
 * will be replaced with a [ImageSpan] showing the image. If resolving the image on your device for
 * a given tag would fail, the original text is shown.
 */
class ImageTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Always stores a spannable copy, whatever buffer type was asked for, since the image spans
     * need a Spannable to live on.
     */
    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(buildSpannable(context, text), TextView.BufferType.SPANNABLE)
    }

    companion object {
        private val spannableFactory = Spannable.Factory.getInstance()

        private fun buildSpannable(
            context: Context,
            characterSequence: CharSequence?
        ): Spannable {
            val spannable = spannableFactory.newSpannable(characterSequence)!!

            replaceImageTags(context, spannable)

            return spannable
        }

        /**
         * Returns true if any tag had no image span crossing its edges, even when no drawable was
         * found for that tag.
         */
        private fun replaceImageTags(context: Context, spannable: Spannable): Boolean {
            var result = false

            // Matches the literal '[img src=', then letters, digits or underscores as group 1,
            // then '/]'. For example '[img src=car_icon/]' captures 'car_icon', while a name with
            // a dot or space never matches.
            val matcher = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E")
                .matcher(spannable)

            while (matcher.find()) {
                // Removes the image spans inside the tag; stops at the first one reaching outside it.
                val isReplacingImageSpan = spannable.getSpans(
                    matcher.start(),
                    matcher.end(),
                    ImageSpan::class.java
                ).all {
                    if (spannable.getSpanStart(it) < matcher.start() || spannable.getSpanEnd(
                            it
                        ) > matcher.end()
                    ) {
                        false
                    } else {
                        spannable.removeSpan(it)
                        true
                    }
                }

                val imageResourceName =
                    spannable.subSequence(matcher.start(1), matcher.end(1))
                        .toString().trim { it <= ' ' }
                val resourceID =
                    context.resources.getIdentifier(
                        imageResourceName,
                        "drawable",
                        context.packageName
                    )

                // A tag partly covered by a wider image span keeps that span and gets no new one.
                // Clearing the inner spans above means a tag never carries two images.
                if (isReplacingImageSpan) {
                    // getIdentifier gives 0 for an unknown name, and then the tag is left as text.
                    val drawable = if (resourceID == 0) null else
                        ContextCompat.getDrawable(
                            context,
                            resourceID
                        )

                    drawable?.let {
                        try {
                            // Bounds are half the intrinsic size, using integer division: a 48x33
                            // drawable gets bounds 0,0,24,16.
                            val right = drawable.intrinsicWidth / 2
                            val bottom = drawable.intrinsicHeight / 2
                            drawable.setBounds(0, 0, right, bottom)
                            val imageSpan =
                                ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                            // A span doesn't change the characters, so the matcher's positions
                            // stay valid for later find calls.
                            spannable.setSpan(
                                imageSpan,
                                matcher.start(),
                                matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } catch (t: Throwable) {
                            ErrorLogger.log(t)
                        }
                    }

                    result = true
                }
            }

            return result
        }
    }
}
