/*
 * Robolectric tests that start the regulations screen with a document type in the
 * DRIVING_REGULATIONS extra and check which fragment lands in the container, the title, the body
 * text and the toolbar close icon. The shared start helper builds the intent and runs the activity
 * through setup, so each test sees a created, started and resumed screen. Passing null leaves the
 * extra out, and the second test uses that to check that the screen finishes itself.
 */
package jp.co.valvilio.carlifeapp.drivingRegulations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.drivingRegulations.ui.main.ConsentClauseConcerningProvisionOfPersonalInformationFragment;
import jp.co.valvilio.carlifeapp.drivingRegulations.ui.main.TermsOfUseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 8: the regulations screen shows the document the caller names and closes from its toolbar. */
@RunWith(RobolectricTestRunner.class)
public class DrivingRegulationsActivityTest {

    private static ActivityController<DrivingRegulationsActivity> start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrivingRegulationsActivity.class);
        // The extra is left off rather than put with a null value, which models a caller that
        // names no document.
        if (type != null) {
            intent.putExtra("DRIVING_REGULATIONS", type);
        }
        // setup() drives create, start, post-create and resume, so fragments and views are laid
        // out before the asserts read heights and widths.
        return Robolectric.buildActivity(DrivingRegulationsActivity.class, intent).setup();
    }

    @Test
    public void showsTheNamedDocumentAndClosesFromTheToolbar() {
        DrivingRegulationsActivity terms = start("TERMS_OF_USE").get();
        Fragment shown = terms.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof TermsOfUseFragment);
        TextView title = terms.findViewById(R.id.title);
        assertEquals(terms.getString(R.string.driving_regulations_terms_of_use_title), title.getText().toString());
        TextView text = terms.findViewById(R.id.terms_of_use_layout_v6);
        // A height above zero shows the text was measured and laid out, not just present in the
        // view hierarchy.
        assertTrue(text.isShown() && text.getHeight() > 0 && text.getText().toString().contains("placeholder"));

        ImageView close = terms.findViewById(R.id.icon);
        // The width rule converts 48 density-independent pixels to pixels, so at density 2.0 the
        // icon must be at least 96 px wide.
        assertTrue(close.isShown() && close.getDrawable() != null && close.getWidth() >= 48 * close.getResources().getDisplayMetrics().density);
        close.performClick();
        // isFinishing becomes true once the click handler has called finish.
        assertTrue(terms.isFinishing());

        DrivingRegulationsActivity consent =
                start("CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION").get();
        assertTrue(consent.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof ConsentClauseConcerningProvisionOfPersonalInformationFragment);
        // The consent document's text is read through the nameText id rather than the terms text
        // id checked above.
        TextView clause = consent.findViewById(R.id.nameText);
        assertTrue(clause.isShown() && clause.getHeight() > 0 && clause.getText().toString().contains("placeholder"));
    }

    @Test
    public void anUnknownDocumentClosesTheScreen() {
        DrivingRegulationsActivity unknown = start(null).get();
        assertTrue(unknown.isFinishing());
    }
}
