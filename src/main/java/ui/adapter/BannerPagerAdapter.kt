/*
 * Feeds a ViewPager with banner pages inflated from layoutId, each showing one entry of images
 * loaded with Coil. The type of the first image decides how every page is handled: Int entries are
 * loaded with no tap handling, while String entries are loaded as URLs, and tapping page i runs
 * clickListeners[i] and opens links[i] in WebViewActivity.
 */
package ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import coil.load
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.webView.WebViewActivity

internal class BannerPagerAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val images: List<Any>,
    private val links: List<String> = listOf(),
    private val clickListeners: List<() -> Unit> = listOf(),
) : PagerAdapter() {

    /**
     * instantiateItem returns the page view itself as its key, so identity comparison matches a
     * key with its view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getCount(): Int = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(layoutId, container, false)
        val imageView = view.findViewById<ImageView>(R.id.image)!!
        // images[0] is reached only when getCount is above zero; entries of any other type are
        // neither loaded nor clickable.
        when (images[0]) {
            is Int -> {
                imageView.load(images[position]) {}
            }
            is String -> {
                imageView.load(images[position] as? String) {}
                imageView.setOnClickListener { onItemClick(position) }
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast requires the root of layoutId to be a LinearLayout.
        container.removeView(obj as LinearLayout)
    }

    // バナータップ処理
    private fun onItemClick(position: Int) {
        // バナータップ時にメソッドが設定されていれば実行
        (clickListeners.getOrNull(position))?.invoke()

        (links.getOrNull(position))?.let {
            // バナータップ時にリンクが設定されていればWebViewで表示
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), it)
            }
            context.startActivity(intent)
        }
    }
}
