/*
 * Has no layout of its own: every launch forwards its intent and ends.
 */
package jp.co.valvilio.carlifeapp.linkDispatcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.handleIntent

/**
 * Entry point of notifications and links: hands the intent (push tab, web view URL, deep link) to
 * the deep-link routing and closes.
 */
class LinkDispatcherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        // Finishing in onCreate keeps the activity from ever showing.
        finish()
    }
}
