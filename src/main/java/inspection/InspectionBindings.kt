/*
 * Static view helpers, marked @JvmStatic so they can be called as plain static methods, that fill
 * image and text views from inspection data: an image URL, a review's date, and a star for a
 * rating position. Each helper leaves the view untouched when its input is null.
 */
package inspection

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.util3.formatSlashDate
import app.util2.ViewBindingAdapters
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview
import org.joda.time.LocalDate

object InspectionBindings {

    @JvmStatic
    fun loadImage(view: ImageView, imageUrl: String?) {
        // A null URL leaves visibility as it was, so a view hidden in the layout stays hidden.
        if (imageUrl != null) {
            view.isVisible = true

            ViewBindingAdapters.run { view.loadCenterCropImage(imageUrl) }
        }
    }

    @JvmStatic
    fun setReviewDate(view: TextView, review: InspectionReview?) {
        review
            ?.date
            ?.toDate()
            ?.let(LocalDate::fromDateFields)
            ?.let { view.text = formatSlashDate(it) }
    }

    @JvmStatic
    fun setRatingImage(view: ImageView, rating: Double?, index: Int?) {
        if (rating != null && index != null) {
            val ratingImage = when {
                // For example, rating 3.5 gives star 3 full, star 4 half (4 <= 4.0) and star 5
                // empty.
                index <= rating -> R.drawable.ic_star_selected
                index <= rating + 0.5 -> R.drawable.ic_star_half
                else -> R.drawable.ic_star_unselected
            }
            view.setImageResource(ratingImage)
        }
    }

}
