/*
 * Feeds GalderaPushService data messages built with RemoteMessage.Builder and inspects what it
 * posts through Robolectric's NotificationManager shadow. The first test follows the
 * notification's content intent to LinkDispatcherActivity. Building that activity from the intent
 * must start ShopSearchActivity with ShopType.INSPECTION when the tab is shaken. The second test
 * sends a message with no tab and checks that the channel of the posted notification exists on the
 * device.
 */
package jp.co.valvilio.carlifeapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.carlifeapp.domain.ShopType;
import jp.co.valvilio.carlifeapp.linkDispatcher.LinkDispatcherActivity;
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 23 (app side): a push message shows the app's notification; its tap opens the screen the message names. */
@RunWith(RobolectricTestRunner.class)
public class GalderaPushServiceTest {

    @Test
    public void messageShowsANotificationWhoseTapOpensTheNamedTab() {
        Context app = RuntimeEnvironment.getApplication();
        GalderaPushService service = Robolectric.buildService(GalderaPushService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("rid", "501");
        data.put("title", "Shaken season");
        data.put("msg", "Book your inspection now");
        data.put("tab", "shaken");
        // The title and msg values must come back as the notification's title and text, and tab
        // chooses the screen the tap opens.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").setMessageId("m-501").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(0) reads the notification posted with id 0, so a notification posted
        // under another id would leave this null.
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        assertEquals("Shaken season", shadowOf(shown).getContentTitle().toString());
        assertEquals("Book your inspection now", shadowOf(shown).getContentText().toString());

        // The PendingIntent's shadow keeps the intent it was made with, so the tap can be followed
        // without sending it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LinkDispatcherActivity.class.getName(), tap.getComponent().getClassName());
        // Building the dispatcher from that intent runs its routing; tab shaken must arrive as
        // INSPECTION in the SHOP_SEARCH_TAG extra.
        LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class, tap).setup().get();
        Intent opened = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(ShopSearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ShopType.INSPECTION, opened.getSerializableExtra("SHOP_SEARCH_TAG"));
    }

    @Test
    public void messageWithoutAChannelIsPostedOnAChannelTheDeviceHas() {
        Context app = RuntimeEnvironment.getApplication();
        GalderaPushService service = Robolectric.buildService(GalderaPushService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("rid", "502");
        data.put("title", "Wash week");
        data.put("msg", "Car washes are open all week");
        // This message has no tab, and nothing in it names a channel, so the channel used is the
        // service's own choice.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").setMessageId("m-502").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();

        // Android 8 and later post a notification only on a channel that exists
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        // getNotificationChannel returns null for an id that was never created, so a non-null
        // result shows the channel used is registered.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
    }
}
