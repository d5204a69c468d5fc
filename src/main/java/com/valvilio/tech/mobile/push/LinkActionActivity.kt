package com.valvilio.tech.mobile.push

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * A dedicated Activity which will receive the intent when a Rich Push Notification's link action is clicked.
 * It opens the received URI, handles the link action and then closes itself.
 */
class LinkActionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Try to get the Intent data
        val intent: Intent? = intent
        // Only intents whose action contains "link_action" are handled; any other launch just
        // closes the activity in onResume.
        if (intent != null && intent.action != null && intent.action!!.contains("link_action")) {

            // Try to get and use the URI value if any
            val uriValue = intent.getStringExtra("link_actionuri")
            // Starting an activity from here needs NEW_TASK because the URI target may belong to
            // another app's task.
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriValue))
            urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(urlIntent)

            // Try to handle the Link action
            handleLinkAction(intent)
        }
    }

    private fun handleLinkAction(intent: Intent) {
        // Collect the relevant link action extras
        val linkActionValue: String? = intent.getStringExtra("link_action")
        // Zero is used when the extra is absent, so the reported key then ends in "0".
        val notificationId = intent.getIntExtra("link_actionnotification_id", 0)

        // Handle the link action together with its notification id unless it is a button action key
        if (linkActionValue != null && !RichPushComponentUtil.isButtonActionKey(this, linkActionValue)) {
            RichPushComponentUtil.onButtonActionReceived(this, linkActionValue + notificationId)
        }
    }

    override fun onResume() {
        super.onResume()

        // Close this activity automatically
        finish()
    }
}
