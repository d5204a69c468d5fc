/*
 * Provides static data-binding adapters that turn wash course and review data into view text and
 * images. The values come in through layout attributes.
 */
package app.wash

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util2.ViewBindingAdapters
import app.util3.formatSlashDate
import jp.co.valvilio.carlifeapp.data.firestore.WashCourse
import jp.co.valvilio.carlifeapp.data.firestore.WashReview
import org.joda.time.LocalDate

/**
 * コンテンツのデータバインディングのためのBindingAdapterプログラムを記述します。
 */
object ContentBindingAdapter {

    /**
     * TextViewの所要時間を設定します。
     *
     * @receiver 所要時間のTextView。
     * @param course 洗車場のコースデータ。
     */
    @JvmStatic
    @BindingAdapter("estimatedTime")
    fun TextView.setEstimatedTime(course: WashCourse?) {
        // Leading zeros are stripped first. For example, "01:30" becomes "1:30", which is shown as
        // "1時間30分", while "00:45" becomes ":45", which is shown as "45分". A null course or null
        // time leaves the text unchanged.
        course?.estimatedTime?.also { estimatedTime ->
            var timeStr = estimatedTime

            while (timeStr.firstOrNull()?.toString() == "0") {
                timeStr = timeStr.removePrefix("0")
            }

            text =
                if (timeStr.firstOrNull()?.toString() == ":") {
                    "${timeStr.removePrefix(":")}分"
                } else {
                    "${timeStr.replace(":", "時間")}分"
                }
        }
    }

    /**
     * ImageViewに画像を読み込みます。
     *
     * @receiver 画像のImageView。
     * @param imageUrl 画像のURL。
     */
    @JvmStatic
    @BindingAdapter("thumbnails")
    fun ImageView.loadImage(imageUrl: String?) {
        // The view is made visible only when a URL exists. A null URL leaves its current
        // visibility as it is.
        imageUrl?.also {
            visibility = View.VISIBLE
            with(ViewBindingAdapters) { loadFitCenterImage(imageUrl) }
        }
    }

    /**
     * TextViewに洗車場の口コミの投稿日を設定します。
     *
     * @receiver 投稿日表示のTextView。
     * @param review 洗車場の口コミデータ。
     */
    @JvmStatic
    @BindingAdapter("reviewDate")
    fun TextView.setReviewDate(review: WashReview?) {
        // The date field is converted to a java.util.Date, then read as a local date in the device
        // time zone, then formatted. Nothing is set if either the review or its date is null.
        review?.also { rev ->
            rev.date?.toDate()?.also { date ->
                val localDate = LocalDate.fromDateFields(date)
                text = formatSlashDate(localDate)
            }
        }
    }
}
