package jp.co.valvilio.carlifeapp.common.promoteReview

import androidx.lifecycle.n_2
import extensions.setIfChanged
import observable.DataObservable
import observable.RetryScheduler

/**
 * Holds the rating prompt state; every field starts empty or zero, so observers first see the
 * INITIAL prompt.
 */
class PromoteReviewViewModel : RetryScheduler() {

    private val mutableStatus = DataObservable(PromoteReviewStatus.INITIAL)
    val status: n_2<PromoteReviewStatus> = mutableStatus

    private val mutableRating = DataObservable(0)
    val rating: n_2<Int> = mutableRating

    private val mutableTitle = DataObservable("")
    val title: n_2<String> = mutableTitle

    private val mutableDescription = DataObservable("")
    val description: n_2<String> = mutableDescription

    private val mutableComment = DataObservable("")
    val comment: n_2<String> = mutableComment


    /**
     * Status is derived from the rating on each call, so the two never drift apart; unchanged
     * values don't notify observers.
     */
    fun updateRating(newRating: Int) {
        mutableRating.setIfChanged(newRating)
        mutableStatus.setIfChanged(PromoteReviewStatus.fromRating(newRating))
    }

    fun setComment(text: String) {
        mutableComment.setIfChanged(text)
    }

    fun setDescription(text: String) {
        mutableDescription.setIfChanged(text)
    }

    fun setTitle(text: String) {
        mutableTitle.setIfChanged(text)
    }

}
