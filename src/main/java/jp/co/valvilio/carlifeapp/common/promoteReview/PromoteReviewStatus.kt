/*
 * Maps a numeric review rating to a prompt state, each state carrying the string and drawable
 * resources shown for it. The view model turns each new rating into a state through fromRating.
 */
package jp.co.valvilio.carlifeapp.common.promoteReview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.valvilio.carlifeapp.R

enum class PromoteReviewStatus(
    @param:StringRes val title: Int,
    @param:DrawableRes val imageDrawable: Int,
) {
    INITIAL(R.string.activity_drive_finish_question_rating, R.drawable.il_turtle_star),
    POSITIVE(R.string.activity_drive_finish_comment, R.drawable.il_turtle_stand_smile),
    NEGATIVE(R.string.activity_drive_finish_question_rating, R.drawable.il_turtle_surprised);

    companion object {
        /**
         * 0 and anything above 5 give INITIAL, 4 and 5 give POSITIVE, and every value below 4
         * except 0 (including negatives) gives NEGATIVE, e.g. 3 gives NEGATIVE and 6 gives
         * INITIAL.
         */
        fun fromRating(rating: Int): PromoteReviewStatus {
            return when {
                rating == 0 -> INITIAL
                rating < 4 -> NEGATIVE
                rating in 4..5 -> POSITIVE
                else -> INITIAL
            }
        }
    }
}
