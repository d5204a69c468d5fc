/*
 * Shows News items in a RecyclerView. Each row inflates the news_item layout through data binding
 * and is bound to the item at its position. DiffUtil compares the old list with each newly
 * submitted one to work out which rows to move, insert or redraw.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractNewsItemBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.News

/** News rows of the news list fragment, fed through [submitList]. */
class NewsArticleAdapter(
    val newsIdReadSet: Set<String>,
    val fragment: Fragment
) : ListAdapter<News, NewsArticleAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: AbstractNewsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.news_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setNews(getItem(position))
        /**
         * Applies the new binding at once, so a recycled row never draws the previous item's data
         * for a frame.
         */
        holder.binding.executePendingBindings()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<News>() {
            // Rows match by id, and a matching row is redrawn only when the two items are not
            // equal.
            override fun areItemsTheSame(oldItem: News, newItem: News) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: News, newItem: News) = oldItem == newItem
        }
    }
}
