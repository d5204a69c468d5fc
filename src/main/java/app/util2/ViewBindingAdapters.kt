/*
 * Extension functions that apply nullable resource IDs, colors, HTML, image URLs and review
 * statuses to views. Each is a @JvmStatic member, so Java can call it as a static method that
 * takes the view first. Most treat null, and often 0, as leaving the view unchanged. Many wrap
 * their work in runCatching, so failures go to ErrorLogger instead of propagating. The URL loaders
 * build a Coil ImageRequest that targets the view and enqueue it on the context's image loader. No
 * state is kept between calls.
 */
package app.util2

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import logging.ErrorLogger
import androidx.core.text.HtmlCompat
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.airbnb.lottie.LottieAnimationView
import jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewStatus
import jp.co.valvilio.carlifeapp.data.HomeLuckyLotteryStatusType

object ViewBindingAdapters {

    /**
     * A null ID hides the view with INVISIBLE, which keeps its layout space. If setImageResource
     * fails, the error is logged and visibility stays as it was.
     */
    @JvmStatic
    fun ImageView.setImageResourceOrHide(resourceId: Int?) {
        runCatching {
            when (resourceId) {
                null -> {
                    visibility = View.INVISIBLE
                }
                else -> {
                    setImageResource(resourceId)
                    visibility = View.VISIBLE
                }
            }
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    /**
     * Lottieアニメーションを設定して再生する
     * nullまたは0の場合は何もしない
     */
    @JvmStatic
    fun LottieAnimationView.setLottieAnimation(resourceId: Int?) {
        if (resourceId == null || resourceId == 0) return
        setAnimation(resourceId)
        playAnimation()
    }

    @JvmStatic
    fun AppCompatImageView.setAnimatedImageDrawable(resId: Int?) {
        runCatching {
            if (resId != null) {
                setImageDrawable(AppCompatResources.getDrawable(context, resId))
                // The cast throws when the resource is not an animated image. The catch below logs
                // that exception, and the drawable is left set but not started.
                val drawable: AnimatedImageDrawable = drawable as AnimatedImageDrawable
                drawable.start()
            }
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    /**
     * Unlike the null-aware variants, this always applies the ID. Per View.setBackgroundResource,
     * an ID of 0 removes the background.
     */
    @JvmStatic
    fun View.setBackgroundRes(resId: Int) {
        setBackgroundResource(resId)
    }

    /**
     * null安全な背景リソース設定
     * @param resId 背景に設定するリソースID。nullの場合は何もしない（既存背景を保持）
     */
    @JvmStatic
    fun View.setBackgroundResIfNotNull(resId: Int?) {
        resId?.let { setBackgroundResource(it) }
    }

    @JvmStatic
    fun Button.setButtonBackground(resId: Int?) {
        if (resId != null) setBackgroundResource(resId)
    }

    @JvmStatic
    fun AppCompatImageView.setLotteryButtonImage(
        lotteryStatusType: HomeLuckyLotteryStatusType?,
        position: Int
    ) {
        // Only positions 0 to 3 are looked up. Any other position, a null status or a null lookup
        // result returns early and leaves the current image in place.
        val resId = if (position in 0 until 4) {
            lotteryStatusType?.buttonImages?.get(position)
        } else {
            null
        } ?: return

        // An ID of 0 is also treated as having no image to show.
        if (resId == 0) return
        runCatching {
            setImageResource(resId)
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    @JvmStatic
    fun TextView.setHtmlText(htmlText: String?) {
        htmlText ?: return
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY. LinkMovementMethod makes anchor tags in the
        // result respond to taps.
        text = HtmlCompat.fromHtml(htmlText, 0)
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * URLから画像を読み込み、CenterCropで表示する
     */
    @JvmStatic
    fun ImageView.loadCenterCropImage(urlImage: String?) {
        // The scale type is set before the null check, so it changes even when no URL is given. In
        // that case the current image stays.
        scaleType = ImageView.ScaleType.CENTER_CROP
        urlImage ?: return
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(urlImage)
            .target(this)
            .apply {
                crossfade(true)
                scale(Scale.FILL)
            }
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * URLから画像を読み込み、FitCenterで表示する
     */
    @JvmStatic
    fun ImageView.loadFitCenterImage(urlImage: String?, listener: ImageRequest.Listener? = null) {
        // Works like loadCenterCropImage, except that it uses FIT_CENTER and passes the optional
        // listener on to receive Coil's request callbacks.
        scaleType = ImageView.ScaleType.FIT_CENTER
        urlImage ?: return
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(urlImage)
            .target(this)
            .apply {
                crossfade(true)
                listener(listener)
                scale(Scale.FILL)
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun ImageView.setTagAndImageResource(id: Int?) {
        if (id != null && id != 0) {
            setTag(id)
            setImageResource(id)
        }
    }

    @JvmStatic
    fun ImageView.loadImageWithPlaceholder(
        urlImage: String?,
        placeholder: Drawable?
    ) {
        // Unlike the two loaders above, this leaves the scale type untouched and does nothing at
        // all for a null URL.
        urlImage ?: return
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(urlImage)
            .target(this)
            .apply {
                crossfade(true)
                placeholder(placeholder)
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun AppCompatImageView.setImageAndTint(resourceId: Int?, color: Int?) {
        // Setting the image and applying the tint are independent steps. Each is skipped for null
        // or 0, and each logs its own failure. The image is set first so that the tint lands on
        // the new drawable.
        if (resourceId != null && resourceId != 0) {
            runCatching {
                setTag(resourceId)
                setImageResource(resourceId)
            }.onFailure {
                ErrorLogger.log(it)
            }
        }

        if (color != null && color != 0) {
            runCatching {
                // color is a color resource ID, resolved through ContextCompat.getColor, not a
                // color value. When only a color is given, the drawable already shown is tinted.
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color))
            }.onFailure {
                ErrorLogger.log(it)
            }
        }
    }

    @JvmStatic
    fun AppCompatImageView.tintImageWithColor(colorId: Int?) {
        if (colorId != null && colorId != 0) {
            runCatching {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId))
            }.onFailure {
                ErrorLogger.log(it)
            }
        }
    }

    @JvmStatic
    fun View.setClickableForStatus(status: PromoteReviewStatus?) {
        runCatching {
            status?.let {
                // The when is exhaustive over PromoteReviewStatus, so any new constant must be
                // mapped here before this compiles. Only INITIAL leaves the view clickable.
                isClickable = when (it) {
                    PromoteReviewStatus.INITIAL -> true
                    PromoteReviewStatus.POSITIVE -> false
                    PromoteReviewStatus.NEGATIVE -> false
                }
            }
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    @JvmStatic
    fun ImageView.setStatusImage(status: PromoteReviewStatus?) {
        runCatching {
            status?.let {
                // An imageDrawable of 0 keeps the current image.
                if (it.imageDrawable != 0) {
                    setImageResource(it.imageDrawable)
                }
            }
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    @JvmStatic
    fun View.setVisibilityForStatus(status: PromoteReviewStatus?) {
        runCatching {
            status?.let {
                // INITIAL maps to GONE, and the other two map to VISIBLE. A null status leaves
                // visibility unchanged.
                visibility = when (it) {
                    PromoteReviewStatus.INITIAL -> View.GONE
                    PromoteReviewStatus.POSITIVE,
                    PromoteReviewStatus.NEGATIVE -> View.VISIBLE
                }
            }
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    @JvmStatic
    fun ImageView.setVisibleIfAtLeast(value: Int?, appMinValue: Int) {
        value ?: return
        // Example: value 3 with appMinValue 5 gives INVISIBLE, and value 5 gives VISIBLE. A null
        // value changes nothing.
        visibility = if (value >= appMinValue) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun TextView.setTextBackgroundRes(resId: Int?) {
        resId ?: return
        setBackgroundResource(resId)
    }

    @JvmStatic
    fun TextView.setImageResourceWithVisibility(resourceId: Int?) {
        // The icon sits at the text's end; null or 0 removes it.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourceId ?: 0, 0)
    }

    @JvmStatic
    fun View.setBackgroundTintFromRes(colorId: Int?) {
        if (colorId == null || colorId == 0) return
        // Unlike the text color setter, this does not catch a failing lookup.
        backgroundTintList = ContextCompat.getColorStateList(context, colorId)
    }

    @JvmStatic
    fun TextView.setTextColorFromRes(colorId: Int?) {
        if (colorId == null || colorId == 0) return

        runCatching {
            setTextColor(ContextCompat.getColor(context, colorId))
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    @JvmStatic
    fun TextView.setVisibleIfNotEmpty(text: String?) {
        runCatching {
            // Both null and an empty string collapse the view with GONE.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }.onFailure {
            ErrorLogger.log(it)
        }
    }
}
