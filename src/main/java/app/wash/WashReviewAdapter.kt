/*
 * Binds each review to an inflated ReviewItemBinding row through its washReview variable. A null
 * review list shows no rows.
 */
package app.wash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReviewItemBinding
import jp.co.valvilio.carlifeapp.data.firestore.WashReview

/**
 * 洗車場の口コミのRecyclerView向けデータアダプタです。
 *
 * @param reviews 口コミデータリスト。
 */
class WashReviewAdapter(private val reviews: List<WashReview>?)
    : RecyclerView.Adapter<WashReviewAdapter.ReviewViewHolder>() {

    /**
     * ViewHolderクラス。ViewDataBindingを保持します。
     *
     * @param binding inflateで生成されたViewDataBinding。
     */
    inner class ReviewViewHolder(
            private val binding: ReviewItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(review: WashReview?) {
            binding.washReview = review

            // Applies the binding immediately, so a reused row shows the new review at once and
            // not on the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = ReviewItemBinding.inflate(LayoutInflater.from(parent.context))

        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this get only runs when the list exists.
        holder.bind(reviews?.get(position))
    }

    override fun getItemCount(): Int {
        return reviews?.size ?: 0
    }
}
