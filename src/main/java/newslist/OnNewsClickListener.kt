/*
 * A fun interface, so a Kotlin lambda can stand in for the listener.
 */
package newslist

import jp.co.valvilio.carlifeapp.data.firestore.News

/** Receives the article of the news row that was tapped. */
fun interface OnNewsClickListener {
    fun onNewsClick(news: News)
}
