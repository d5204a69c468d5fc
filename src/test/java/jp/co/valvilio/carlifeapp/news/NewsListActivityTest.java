/*
 * Checks the news list and detail screens against the Remote Config values that each test fetches
 * and passes to RemoteConfigParams before opening a screen. The first test checks that two
 * articles are listed in order and that tapping the one without a link starts NewsDetailActivity
 * with NEWS_ID 1. It then checks that the detail shows that article's title and body. The second
 * test opens the detail with an unknown id and checks the error dialog, whose confirm finishes the
 * screen and starts HomeActivity. Both tests poll the main looper with short sleeps because the
 * detail's result and the dialog arrive later.
 */
package jp.co.valvilio.carlifeapp.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams;
import jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the news list shows the Remote Config articles; tapping one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    /**
     * Collects the non-empty text of every TextView under view, depth first in child order, so the
     * list's order follows the layout's order. The same list is returned so the call can be used
     * inline.
     */
    private static List<String> texts(android.view.View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void listShowsTheArticlesAndTheTappedOneOpensInDetail() throws InterruptedException {
        // What the splash does first: fetch Remote Config (the stand-in reads stubs/remote-config.json).
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The returned task is not awaited; syncWith then copies the config's values into
        // RemoteConfigParams, which the screens read.
        config.fetchAndActivate();
        RemoteConfigParams.Companion.syncWith(config);

        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.mainList);
        // Newest first; the third entry of the shipped config has neither text nor link: it is not shown.
        assertEquals(2, rows.getAdapter().getItemCount());
        // A text's index in the collected list stands for its place on screen, so the first
        // asserted title must come before the second.
        List<String> shown = texts(rows, new ArrayList<>());
        assertTrue(shown.indexOf("メンテナンス") >= 0);
        assertTrue(shown.indexOf("メンテナンス") < shown.indexOf("サービス開始"));

        // The article without a link opens in the app's detail screen.
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("NEWS_ID", -1));

        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        // Waits up to 60 rounds of 50 ms, about 3 seconds, for the view model's detail; if it
        // never arrives, the title assert fails.
        for (int i = 0; i < 60 && screen.getViewModel().getDetail().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("サービス開始", screen.getBinding().titleText.getText().toString());
        assertEquals("お知らせ本文", screen.getBinding().descriptionText.getText().toString());
    }

    @Test
    public void anUnknownArticleTellsSoAndClosingGoesHome() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.fetchAndActivate();
        RemoteConfigParams.Companion.syncWith(config);
        // Id 99 is not among the config's articles, so the detail screen cannot find it.
        Intent link = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("NEWS_ID", 99);
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, link).setup().get();
        androidx.appcompat.app.AlertDialog dialog = null;
        // Polls for up to about 3 seconds for an AppCompat AlertDialog, ignoring dialogs of other
        // kinds. If none appears, dialog stays null and the next line fails with a
        // NullPointerException.
        for (int i = 0; i < 60 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            dialog = latest instanceof androidx.appcompat.app.AlertDialog ? (androidx.appcompat.app.AlertDialog) latest : null;
            if (dialog == null) {
                try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
            }
        }
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.news_get_remote_config_fetch_got_error), message.getText().toString());
        // Confirming the error both finishes the detail screen and starts HomeActivity.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(jp.co.valvilio.carlifeapp.home.HomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
