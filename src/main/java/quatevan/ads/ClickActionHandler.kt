package quatevan.ads

import android.content.Context
import android.content.Intent
import android.net.Uri

class ClickActionHandler : ClickTracker {
    companion object {
        private const val PACKAGE_NAME = "com.valvilio.android.ads.runa"
        private const val LABEL_KEY = "label_adaction"
    }

    /**
     * Start the click action in the click_url.
     * @param context Context to start activity
     * @param clickUrl url to start activity
     * @param onError error handler, void and no returned value
     */
    override fun trackClick(context: Context, clickUrl: String, onError: ((e: java.lang.Exception, message: String) -> Unit)?) {
        // Any failure, such as having no activity that can handle the URL, goes to onError instead
        // of being thrown.
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl))
            // Labels the intent so the receiving side can see that the click came from this SDK
            // package.
            i.putExtra(LABEL_KEY, PACKAGE_NAME)
            // Needed because the context passed in may not be an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }
        catch (e: Exception) {
            onError?.invoke(e, "Failed to click")
        }
    }
}
