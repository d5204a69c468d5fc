/*
 * Lists reviews in data-bound rows whose layout draws each review. A null list gives zero rows, so
 * bind is only called with positions from a non-null list.
 */
package inspection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemReviewBinding
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview

class InspectionReviewAdapter(private val reviews: List<InspectionReview>?) :
    RecyclerView.Adapter<InspectionReviewAdapter.ReviewViewHolder>() {

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) = holder.bind(reviews?.get(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReviewViewHolder(ItemReviewBinding.inflate(LayoutInflater.from(parent.context)))

    override fun getItemCount() = reviews?.size ?: 0

    inner class ReviewViewHolder(private val binding: ItemReviewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(review: InspectionReview?) {
            binding.review = review
            // Runs the binding now so a recycled row drops the previous review before it is
            // measured.
            binding.executePendingBindings()
        }
    }
}
