/*
 * Checks that a rich push message, given as a data map with a rid and a JSON template, posts a
 * notification whose expanded view shows both of its buttons. It also checks that tapping the link
 * button leads through LinkActionActivity to an ACTION_VIEW intent for the template's URI. The
 * template holds a banner part and an extended part, and each button has a label, a visible flag
 * and an action of type link or no_action. Notification id 7 ties together the posted
 * notification, the lookup in the shadow manager and the button status stored under "7".
 */
package com.valvilio.tech.mobile.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.FrameLayout
import app.push.pnp.PnpNotificationChannel
import jp.co.valvilio.carlifeapp.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RichPushNotificationTest {

    private val template = JSONObject()
        .put("banner", JSONObject().put("id", "banner_01")
            .put("text_01", JSONObject().put("content", "Autumn sale")))
        .put("extended", JSONObject().put("id", "extended_01")
            .put("text_01", JSONObject().put("content", "Autumn sale"))
            .put("text_02", JSONObject().put("content", "Today only"))
            .put("button_01", JSONObject().put("label", "Open").put("visible", true)
                .put("action", JSONObject().put("type", "link").put("uri", "https://shop.example/sale")))
            .put("button_02", JSONObject().put("label", "Later").put("visible", true)
                .put("action", JSONObject().put("type", "no_action"))))

    @Test
    fun richMessageShowsItsButtonsAndALinkTapOpensTheLink() {
        val app: Application = RuntimeEnvironment.getApplication()
        val data = mapOf("rid" to "42", "_rich_template" to template.toString())
        // The channel is resolved from the same data map first, because showRichPushNotification
        // takes it as an argument.
        val channel = PnpNotificationChannel(app).resolveChannelId(data)

        // 7 is the notification id looked up below; the current time is the timestamp.
        val rich = RichPushNotification(app, 7, System.currentTimeMillis())
        assertTrue(rich.isRichPushNotification(data))
        rich.showRichPushNotification(data, channel)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(7)
        // bigContentView holds the expanded RemoteViews. Applying it into a throwaway FrameLayout
        // inflates real Buttons that can be read and clicked.
        val shown = notification.bigContentView.apply(app, FrameLayout(app))
        val open = shown.findViewById<Button>(R.id.push_button_01)!!
        assertEquals("Open", open.text.toString())
        assertEquals("Later", shown.findViewById<Button>(R.id.push_button_02)!!.text.toString())

        // The click fires the button's pending intent, and Robolectric records the started
        // activity instead of running it.
        open.performClick()
        val linkIntent = shadowOf(app).nextStartedActivity
        assertEquals(LinkActionActivity::class.java.name, linkIntent.component?.className)

        // Only create() is run, so the test expects the activity to start the view intent during
        // creation.
        Robolectric.buildActivity(LinkActionActivity::class.java, linkIntent).create()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://shop.example/sale", opened.dataString)
        // the pressed button is remembered for this notification
        assertTrue(RichPushComponentUtil.hasButtonStatus(app, "7"))
    }
}
