/*
 * RecyclerView adapter that keeps its own copy of the articles. setArticles replaces the whole
 * list and redraws every row, and binding a row sets its article through data binding and attaches
 * a click listener for it.
 */
package newslist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractNewsItemBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.News

/** News rows of the news list screen; a tap hands the row's article to [listener]. */
class NewsListAdapter(
    val newsReadSet: Set<String>,
    val context: Context,
    private val listener: OnNewsClickListener
) : RecyclerView.Adapter<NewsListAdapter.ViewHolder>() {
    /**
     * A private copy; later changes to the list passed to setArticles do not reach the adapter.
     */
    private val articles = mutableListOf<News>()

    class ViewHolder(val binding: AbstractNewsItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setArticles(list: List<News>) {
        articles.clear()
        articles.addAll(list)
        // Redraws every row because the old and new lists are never compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.news_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val news = articles[position]
        holder.binding.setNews(news)
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show its previous article.
        holder.binding.executePendingBindings()
        // The lambda captures this position's article; rebinding a recycled holder replaces the
        // listener with one for the new article.
        holder.binding.root.setOnClickListener { listener.onNewsClick(news) }
    }

    override fun getItemCount(): Int = articles.size
}
