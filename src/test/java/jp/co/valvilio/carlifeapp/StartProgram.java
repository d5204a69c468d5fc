/*
 * Boots the app in one Robolectric run the way a device launch would, and prints what appears
 * rather than asserting anything. start() takes the Application that Robolectric made and builds
 * the manifest's content providers through createProviders. It then creates StandIns, which holds
 * a local backend with one finished drive and a signed-in ID session, and resolves and sets up the
 * launcher activity. It follows each activity a screen starts, with nextStarted polling the main
 * looper, until a screen starts none, then prints that screen's visible texts as gathered by
 * collectTexts. Providers are built before any activity, as on a device.
 */
package jp.co.valvilio.carlifeapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.util3.AuthTokenManager;
import backend.CarLifeBackend;
import com.valvilio.android.ads.runa.server.RunaAdServerStandIn;
import java.lang.reflect.Field;
import java.time.LocalDateTime;
import jp.co.valvilio.carlifeapp.common.App;
import r10.one.auth.AuthRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the program as Android does, under Robolectric. Robolectric
 * creates the Application (App); this creates the manifest's providers, then starts the manifest's launcher
 * activity and prints which screen shows, with its visible texts, or why it could not start. With
 * -Dstart.screenshot=FILE it saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The cast throws ClassCastException if the manifest names an Application class other than
        // App.
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName() + ", component "
                + app.generatedComponent().getClass().getName());
        createProviders(app);
        StandIns standIns = new StandIns();
        // Route R1 with hoursAgo 1 started an hour before now and, per finishedDrive, ended 40
        // minutes later, so screens that list drives have one row to show.
        standIns.backend.getDrives().put("R1", standIns.finishedDrive("R1", 1));
        System.out.println("[start] stand-ins: backend " + standIns.backend.getBaseUrl() + ", ID server with user-1 signed in");
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package, is the query a home screen
        // uses to find the app's entry activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("[start] the manifest names no launcher activity yet");
            return;
        }
        // When several activities match, the first one the package manager returns is taken.
        String name = found.get(0).activityInfo.name;
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException if the class exists but is not an Activity;
            // only a class that cannot be loaded is reported and ends the run quietly.
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] launcher " + name + " is not in the build yet (build-excludes.txt)");
            return;
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls, main.setClassName(app, name)).setup();
        Activity shown = controller.get();
        Intent next = nextStarted(shown);
        // A screen may forward at once to another. Each started activity is built from the intent
        // that was actually sent, extras included. The loop ends when a screen starts nothing
        // within nextStarted's wait, or when it sends an implicit intent that has no component.
        while (next != null && next.getComponent() != null) {
            System.out.println("[start] " + shown.getClass().getName() + " starts " + next.getComponent().getClassName());
            Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(nextCls, next).setup().get();
            next = nextStarted(shown);
        }
        List<String> texts = new ArrayList<>();
        // The decor view is the window's root, so an action bar title is collected along with the
        // content.
        collectTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("[start] screen " + shown.getClass().getName() + " shows " + texts);
        String file = System.getProperty("start.screenshot");
        if (file != null && !file.isEmpty()) {
            View root = shown.getWindow().getDecorView().getRootView();
            // A view not yet laid out has width or height 0, and createBitmap rejects a 0 size, so
            // each dimension is at least 1; ARGB_8888 keeps full colour and alpha for the PNG.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the encoder ignores the quality argument of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screenshot saved to " + file);
        }
    }

    /**
     * The stand-ins the program talks to on this machine (see README): the app's backends, the Runa ad
     * server, and the ID server with user-1 signed in on this device, as after an earlier login.
     * Remote Config answers from stubs/remote-config.json.
     */
    public static final class StandIns implements AutoCloseable {
        /**
         * The backend starts listening as soon as a StandIns is made; close() stops it.
         */
        public final CarLifeBackend backend = new CarLifeBackend().start();
        /**
         * The argument is 30L * 24 * 3600 = 2,592,000 seconds, thirty days, for the rig's
         * refresh-token lifetime; the long literal keeps the product in long arithmetic.
         */
        public final AuthRig auth = new AuthRig(30L * 24 * 3600);

        public StandIns() throws Exception {
            // Touching the shared instance creates it now, before anything reads its host.
            RunaAdServerStandIn.Companion.getShared();
            auth.login();
            // the app's ID client is built once per process: it is the client that signed in (its key
            // signs the session's requests), not one left from an earlier run's server
            Field client = AuthTokenManager.class.getDeclaredField("client");
            // client is private and has no setter, so reflection writes it; getDeclaredField
            // throws NoSuchFieldException if the field is renamed, which stops the run before any
            // screen opens.
            client.setAccessible(true);
            client.set(AuthTokenManager.getInstance(), auth.getClient());
            // and no session is left from an earlier run either
            AuthTokenManager.getInstance().setExchangeConfig(null);
            AuthTokenManager.getInstance().setIdToken(null);
            AuthTokenManager.getInstance().setAccessToken(null);
            AuthTokenManager.getInstance().setRefreshToken(null);
        }

        /** A drive of 8 km north from Tokyo station that started [hoursAgo] hours ago and took 40 minutes. */
        public CarLifeBackend.Drive finishedDrive(String routeId, int hoursAgo) {
            // The start is hoursAgo hours before the local clock: with hoursAgo 1 at 12:00 it
            // starts at 11:00, and the next line ends it at 11:40.
            CarLifeBackend.Drive drive = new CarLifeBackend.Drive(routeId, LocalDateTime.now().minusHours(hoursAgo));
            drive.setEndTime(drive.getStartTime().plusMinutes(40));
            drive.setTotalDistance(8000.0);
            drive.setDrivingTime("00:40:00");
            // Epoch milliseconds of the start, taken in the system time zone, so the location
            // timestamps line up with the LocalDateTime start the backend keeps.
            long start = drive.getStartTime().atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            // This adds five fixes at minutes 0, 10, 20, 30 and 40, each 600,000 ms after the one
            // before. Each is 0.018 degrees further north than the last, from 35.6812 up to
            // 35.7532, at a fixed longitude; each Triple is (time, latitude, longitude).
            for (int minute = 0; minute <= 40; minute += 10) {
                drive.getLocations().add(new kotlin.Triple<>(start + minute * 60_000L, 35.6812 + minute * 0.0018, 139.7671));
            }
            return drive;
        }

        @Override
        public void close() {
            backend.stop();
            auth.close();
        }
    }

    /**
     * Creates the manifest's content providers as Android does at process start (higher initOrder
     * first); Robolectric creates the Application but not the providers.
     */
    public static void createProviders(android.app.Application app) throws Exception {
        // GET_PROVIDERS fills providers from the manifest. The array is null when the manifest
        // declares none, and in that case the method returns before any of the process-wide setup
        // below.
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        if (providers == null) {
            return;
        }
        // the Runa ad SDK reads its server's host once per process: it is the stand-in from the start
        RunaAdServerStandIn.Companion.getShared();
        // Robolectric has no AndroidKeyStore: the ID SDK's keys go to the in-memory one
        r10.one.auth.FakeAndroidKeyStore.INSTANCE.install();
        // a new process: no Firebase app of an earlier run under this JVM
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        // Sorting is by descending initOrder because b is compared with a, so a provider with
        // initOrder 100 is created before one with 0. Arrays.sort on objects is stable, so
        // providers with equal orders keep their manifest order.
        java.util.Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (android.content.pm.ProviderInfo info : providers) {
            // create(info) passes the manifest's ProviderInfo, so each provider gets its declared
            // authority, as it would on a device.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class))
                    .create(info);
        }
    }

    /** Runs the main looper until the activity starts another one (its work may hop to other threads), or 3 s pass. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Sixty rounds, each an idle plus a 50 ms sleep, give about 3 s. The sleep lets work
        // posted from other threads reach the main looper before the next idle.
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a second call for the same
            // start gives null.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Walks the views depth-first in child order. A view that is GONE or INVISIBLE is skipped
     * together with all its children, and empty texts are dropped, so the list holds what a user
     * can read, in layout order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
