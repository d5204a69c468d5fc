/*
 * Holds the review prompt's UI state as read-only LiveData backed by private mutable holders,
 * which change only through the methods here. A rating update also recomputes the prompt status,
 * while title, description and comment are set independently and never depend on the rating.
 */
package jp.co.valvilio.carlifeapp.common.promoteReview

import androidx.lifecycle.LiveData
import extensions.setIfChanged
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
class PromoteReviewViewModel : ViewModel() {

    /**
     * Starts at INITIAL, which agrees with fromRating(0) for the initial rating of 0.
     */
    private val mutableStatus = MutableLiveData(PromoteReviewStatus.INITIAL)
    val status: LiveData<PromoteReviewStatus> = mutableStatus

    private val mutableRating = MutableLiveData(0)
    val rating: LiveData<Int> = mutableRating

    private val mutableTitle = MutableLiveData("")
    val title: LiveData<String> = mutableTitle

    private val mutableDescription = MutableLiveData("")
    val description: LiveData<String> = mutableDescription

    private val mutableComment = MutableLiveData("")
    val comment: LiveData<String> = mutableComment


    fun updateRating(newRating: Int) {
        // Rating and status are updated together, so observers of status see the state derived
        // from the latest rating, e.g. 5 gives POSITIVE.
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
