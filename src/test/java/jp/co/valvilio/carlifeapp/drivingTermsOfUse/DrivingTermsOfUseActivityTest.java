/*
 * Checks that the driving-terms consent button does nothing until the check box is ticked, and
 * that a ticked consent stores the accepted version in preferences, returns RESULT_OK and finishes
 * the screen. The form's views are reached through the data binding attached to the container
 * fragment's root view. The main looper is idled after each click so that posted work runs before
 * the asserts.
 */
package jp.co.valvilio.carlifeapp.drivingTermsOfUse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences;

import androidx.databinding.DataBindingUtil;

import app.databinding.LannoZaFormBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: consenting to the driving terms records the accepted version and returns OK to home. */
@RunWith(RobolectricTestRunner.class)
public class DrivingTermsOfUseActivityTest {

    @Test
    public void consentNeedsTheCheckAndIsRecorded() {
        Context app = RuntimeEnvironment.getApplication();
        // the intent DrivingTermsOfUseLauncher (home) starts
        DrivingTermsOfUseActivity terms = Robolectric.buildActivity(DrivingTermsOfUseActivity.class,
                new Intent(app, DrivingTermsOfUseActivity.class)).setup().get();
        // Idling lets the fragment transaction commit, so that findFragmentById returns the form.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup form = (ViewGroup) terms.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // driving_terms_of_use_fragment: the check box and the consent button
        LannoZaFormBinding binding = DataBindingUtil.getBinding(form);
        android.view.View consent = binding.nameText;
        CompoundButton accept = binding.selectCheckBox;

        consent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(terms.isFinishing());
        // A null default proves nothing was written, because any stored version would be returned
        // instead.
        assertNull(GalderaSharedPreferences.FIRST_DRIVING_TERMS_OF_USE_VERSION.getAsString(app, null));

        // performClick on a CompoundButton toggles it, so one click moves it from unchecked to
        // checked.
        accept.performClick();
        assertTrue(accept.isChecked());
        consent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored value must be exactly the version string the activity records on consent.
        assertEquals("3.2.6", GalderaSharedPreferences.FIRST_DRIVING_TERMS_OF_USE_VERSION.getAsString(app, null));
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        assertTrue(terms.isFinishing());
    }
}
