/*
 * Checks the car finder screen under Robolectric: the parked position and the memo are saved and
 * come back when a new activity opens. deviceAtTokyoStation grants location permissions and gives
 * the GPS provider a last-known fix before each test. open builds the screen and runs the main
 * looper, so its map and any first-visit dialog exist. dialog finds an attached DialogFragment by
 * its class's simple name. The test pins the car, writes a memo and finishes; it then resets the
 * recorded maps, opens a new screen, and checks the marker and the memo text.
 */
package jp.co.valvilio.carlifeapp.carFinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences;
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows;
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 9: the parked place and the memo are saved and shown again when the car finder opens anew. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesShadows.ShadowSupportMapFragment.class, PlayServicesShadows.ShadowMapView.class,
        PlayServicesShadows.ShadowLocationServices.class})
public class CarFinderActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceAtTokyoStation() {
        PlayServicesShadows.reset();
        // Both fine and coarse location are granted, so whichever one the screen checks is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on both globally and for GPS, so the screen finds location
        // available.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.6812);
        here.setLongitude(139.7671);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private CarFinderActivity open() {
        CarFinderActivity screen = Robolectric.buildActivity(CarFinderActivity.class,
                new Intent(app, CarFinderActivity.class)).setup().get();
        // idle runs the work the screen posts after setup, such as showing the manual and moving
        // the camera.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static DialogFragment memoDialog(CarFinderActivity screen) {
        return dialog(screen, "CarFinderMemoDialog");
    }

    private static DialogFragment dialog(CarFinderActivity screen, String name) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Matching is by simple name only, so a dialog class of that name from any package
            // matches. The method returns null when no such dialog is attached.
            if (f instanceof DialogFragment && f.getClass().getSimpleName().equals(name)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void parkedPlaceAndMemoComeBackAfterARestart() {
        CarFinderActivity first = open();
        // a first visit: the manual opens, its steps in words, and its drawn close closes it
        DialogFragment manual = dialog(first, "CarFinderManualDialog");
        assertNotNull(manual);
        assertEquals(app.getString(R.string.car_finder_manual_step_pin),
                ((TextView) manual.getDialog().findViewById(R.id.icon_row_3)).getText().toString());
        ImageView manualClose = manual.getDialog().findViewById(R.id.spacer_start);
        assertNotNull(manualClose.getDrawable());
        RecordDriveTest.tap(manualClose);
        // null after the close tap shows that the manual was removed from the fragment manager,
        // not only hidden.
        assertNull(dialog(first, "CarFinderManualDialog"));
        // the move-camera control is drawn
        assertNotNull(first.getBinding().moveCameraButton.getDrawable());
        // no car yet: the camera went to the device
        LatLng device = PlayServicesShadows.lastMap().camera.target;
        // Only the latitude is compared, within 1e-6 degrees.
        assertEquals(35.6812, device.latitude, 1e-6);

        first.getBinding().setPinButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pin takes the device's fix: the saved latitude is the string 35.6812, and null is
        // the default when nothing has been saved.
        assertEquals("35.6812", GalderaSharedPreferences.CAR_FINDER_CAR_LAT.getAsString(app, null));
        assertEquals(1, PlayServicesShadows.lastMap().markers.size());

        first.getBinding().memoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment memo = memoDialog(first);
        assertNotNull(memo);
        // the memo layout's ids, as its binding maps them: btnCancel = the edit text, btnSave = done,
        // deleteButton = the memo shown
        ((EditText) memo.getDialog().findViewById(R.id.btnCancel)).setText("B2 floor, pillar 14");
        memo.getDialog().findViewById(R.id.btnSave).performClick();
        // finish ends this screen, so the next open() is a new activity that has to read back what
        // was saved.
        first.finish();

        // Clearing the recorded maps makes lastMap() below the new screen's map, so its single
        // marker comes from the saved place.
        PlayServicesShadows.reset();
        CarFinderActivity again = open();
        assertEquals(1, PlayServicesShadows.lastMap().markers.size());
        // Markers are recorded as maps of properties; the position equals the device fix that was
        // pinned.
        assertEquals(new LatLng(35.6812, 139.7671), PlayServicesShadows.lastMap().markers.get(0).get("position"));
        again.getBinding().memoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = memoDialog(again).getDialog().findViewById(R.id.deleteButton);
        assertEquals("B2 floor, pillar 14", shown.getText().toString());
        // its close is drawn a finger wide and closes it
        ImageView close = memoDialog(again).getDialog().findViewById(R.id.memoParent);
        // 48 times density converts 48 dp to pixels: at density 2.0 the close must be at least 96
        // px wide. It must also be shown and have a drawable.
        assertTrue(close.isShown() && close.getDrawable() != null && close.getWidth() >= 48 * close.getResources().getDisplayMetrics().density);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // null once idle has run the dismissal, so the memo dialog is gone from the fragment
        // manager.
        assertNull(memoDialog(again));
    }
}
