package jp.co.valvilio.carlifeapp.data.firestore

/** One news article of the Remote Config news list. */
data class News(
    val id: Int? = null,
    val title: String? = null,
    val date: String? = null,
    val description: String? = null,
    val url: String? = null
)
