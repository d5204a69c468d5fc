/*
 * Drives the car value estimation form through its five spinners to the detail screen and checks
 * the price range shown there, and separately checks the detail screen's no-result path. A local
 * CarLifeBackend is started before every test and stopped after it, and it records each request
 * path, which the first test counts. Remote Config is fetched and synced into RemoteConfigParams
 * before each test. Spinner contents arrive asynchronously, so every choice goes through
 * waitUntil, which polls while idling the main looper. The second test points the estimation host
 * at a raw HTTP server that returns an HTML page instead of a result.
 */
package jp.co.valvilio.carlifeapp.estimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.databinding.NavDrawerBinding;
import backend.CarLifeBackend;
import java.util.function.BooleanSupplier;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 15: maker, model, grade (Firestore car master stand-in), year and mileage chosen on the form lead to the
 * detail screen, which shows the price range the estimation service (backend stand-in) computed.
 */
@RunWith(RobolectricTestRunner.class)
public class CarValueEstimationFormActivityTest {
    /**
     * A new instance is created for each test, so its recorded request list holds only that test's
     * calls.
     */
    private CarLifeBackend backend;

    @Before
    public void startBackend() {
        // The clock supplier lets the backend read the current time on demand, and start() returns
        // the running backend that stopBackend later stops.
        backend = new CarLifeBackend(java.time.LocalDateTime::now).start();
        // the Remote Config values (maker list) as the splash screen's sync left them at app start
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.fetchAndActivate();
        // The sync must follow fetchAndActivate, because it copies the values that are active at
        // that point.
        RemoteConfigParams.Companion.syncWith(config);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, about five seconds, and idles the main looper each
     * round so that callbacks posted from background work run. A final idle and check fail with
     * "timed out" if the condition never held.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static int indexOf(Spinner spinner, String text) {
        // A spinner that has no adapter yet counts as not found instead of throwing.
        if (spinner.getAdapter() == null) return -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // equals is called on the search text, so an adapter item matches only if it equals
            // that exact string.
            if (text.equals(spinner.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    private static void choose(Spinner spinner, String text) throws InterruptedException {
        // Waiting first matters because items are filled in later, and setSelection would
        // otherwise receive -1.
        waitUntil(() -> indexOf(spinner, text) >= 0);
        spinner.setSelection(indexOf(spinner, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenCarIsEstimatedOnTheDetailScreen() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CarValueEstimationFormActivity.class);
        CarValueEstimationFormActivity form = Robolectric.buildActivity(CarValueEstimationFormActivity.class, start).setup().get();
        NavDrawerBinding b = form.getBinder();
        // choose blocks until the text appears, so a spinner whose list fills in only after an
        // earlier choice is still handled.
        choose(b.firstInclude.spinner, "トヨタ");
        // the first-open tutorial shows its pictures
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.leftImage)).getDrawable());
        choose(b.thirdInclude.spinner, "プリウス");
        choose(b.headerInclude.spinner, "S");
        // The year item is the number joined with the year_text resource, so the expected label
        // follows that resource.
        choose(b.fourthInclude.spinner, "2020" + form.getString(R.string.year_text));
        choose(b.secondInclude.spinner, "~30,000 km");
        // leftPanel acts as the submit control and must be enabled once all five values are
        // chosen.
        assertTrue(b.leftPanel.isEnabled());

        b.leftPanel.performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CarValueEstimationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The form stores codes rather than labels: T01 and M01 for the chosen maker and model,
        // and 30000 for the item labelled ~30,000 km.
        assertEquals("T01", GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.getAsString(form, ""));
        assertEquals("M01", GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.getAsString(form, ""));
        assertEquals("30000", GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.getAsString(form, ""));

        CarValueEstimationDetailActivity detail = Robolectric.buildActivity(CarValueEstimationDetailActivity.class, next).setup().get();
        // The range separator appears only once the estimate has arrived, so it serves as the
        // ready signal.
        waitUntil(() -> detail.getBinder().priceText.getText().toString().contains("〜"));
        String shown = detail.getBinder().priceText.getText().toString();
        // The pattern needs comma-grouped numbers of at least four digits on both sides, for
        // example 1,250,000 〜 1,480,000 followed by the yen label.
        assertTrue(shown, shown.matches("\\d{1,3}(,\\d{3})+ 〜 \\d{1,3}(,\\d{3})+" + detail.getString(R.string.yen_jp)));
        assertEquals("プリウス", detail.getViewModel().getPriceText().get());
        // Exactly one appraisal request shows that the detail screen asked the service once.
        assertEquals(1, backend.getRequests().stream().filter(r -> r.endsWith("/simpleAppraisal/")).count());
    }

    @Test
    public void detailScreenShowsNoResultWhenTheServiceAnswersWithoutAResult() throws Exception {
        // the estimation service answers its maintenance page, which holds no result
        HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same HTML page with status 200, so whatever the detail screen
        // requests comes back without a result.
        service.createContext("/", exchange -> {
            byte[] page = "<html><body>Under maintenance</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // The declared length equals the byte count, so the client reads the full body.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        service.start();
        try {
            // The system property points the estimation host at this server, whose free port was
            // picked by binding to port 0 above.
            System.setProperty("carlife.host.car-estimation", "http://127.0.0.1:" + service.getAddress().getPort() + "/");
            Context app = RuntimeEnvironment.getApplication();
            // Codes are written straight to preferences, which the detail screen reads, so the
            // form is skipped.
            GalderaSharedPreferences.CAR_ESTIMATION_MAKER_CODE.putAsString(app, "T01");
            GalderaSharedPreferences.CAR_ESTIMATION_MODEL_CODE.putAsString(app, "M01");
            GalderaSharedPreferences.CAR_ESTIMATION_YEAR_CODE.putAsString(app, "2020");
            GalderaSharedPreferences.CAR_ESTIMATION_MILEAGE_CODE.putAsString(app, "30000");

            CarValueEstimationDetailActivity detail = Robolectric.buildActivity(CarValueEstimationDetailActivity.class,
                    new Intent(app, CarValueEstimationDetailActivity.class)).setup().get();
            String noResult = detail.getString(R.string.car_life_value_estimation_no_result);
            waitUntil(() -> noResult.equals(detail.getBinder().priceText.getText().toString()));
            // and offers to estimate again
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(detail.getString(R.string.car_life_car_value_estimation_api_error_message),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        } finally {
            // stop(0) shuts the server without waiting for open exchanges, and it runs even when
            // an assert fails.
            service.stop(0);
        }
    }
}
