/*
 * Drives the help menu under Robolectric by clicking five of its bound buttons and reading the
 * intent each click queues. It then starts the shaken guide from the intent the menu sent.
 * opened() holds the shared click, idle and read steps. Because getNextStartedActivity removes the
 * intent it returns, each assertion consumes only the intent of its own click. The second test
 * hosts ShakenGuideFragment in ShakenGuideActivity and checks the same page titles through button
 * text, with back sent through the OnBackPressedDispatcher instead of onKeyDown.
 */
package jp.co.valvilio.carlifeapp.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ActivityHelpMenuBinding;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.help.drivingGuide.DrivingGuideActivity;
import jp.co.valvilio.carlifeapp.help.gasolineGuide.GasolineGuideActivity;
import jp.co.valvilio.carlifeapp.help.restaurantGuide.RestaurantGuideActivity;
import jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideActivity;
import jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideFragment;
import jp.co.valvilio.carlifeapp.help.washGuide.WashGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 19: the help menu opens each guide, and the shaken guide pages through, its title following the page. */
@RunWith(RobolectricTestRunner.class)
public class HelpMenuActivityTest {

    /**
     * Idling the main looper after the click lets posted click handling run before the
     * started-activity queue is read. A click that starts nothing makes getNextStartedActivity
     * return null, so getComponent throws.
     */
    private static String opened(HelpMenuActivity menu, View entry) {
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensTheGuidesAndTheShakenGuidePagesThrough() {
        HelpMenuActivity menu = Robolectric.buildActivity(HelpMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpMenuActivity.class)).setup().get();
        ViewGroup content = menu.findViewById(android.R.id.content);
        // The data-binding root is the first child of android.R.id.content, so getBinding on it
        // recovers the activity's binding and its button fields.
        ActivityHelpMenuBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));

        // The button field names do not match their targets: driveEndButton opens the driving
        // guide, logMenuButton gasoline, myCarMenuButton restaurant and startFindItemMenuButton
        // wash.
        assertEquals(DrivingGuideActivity.class.getName(), opened(menu, binding.driveEndButton));
        assertEquals(GasolineGuideActivity.class.getName(), opened(menu, binding.logMenuButton));
        assertEquals(RestaurantGuideActivity.class.getName(), opened(menu, binding.myCarMenuButton));
        assertEquals(WashGuideActivity.class.getName(), opened(menu, binding.startFindItemMenuButton));
        // This click is done inline instead of through opened() because the whole intent is kept
        // to start the guide with the menu's extras.
        binding.navButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shakenIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ShakenGuideActivity.class.getName(), shakenIntent.getComponent().getClassName());

        ShakenGuideActivity guide = Robolectric.buildActivity(ShakenGuideActivity.class, shakenIntent).setup().get();
        ViewGroup guideContent = guide.findViewById(android.R.id.content);
        app.databinding.ShakenGuideBinding guideBinding = DataBindingUtil.getBinding(guideContent.getChildAt(0));
        ViewPager pager = guideBinding.pager;
        // The pager has pages 0 to 2. Jumping to 2 without smooth scrolling, then idling, lets the
        // title follow the last page.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(guide.getString(R.string.title_next_shaken_label), guideBinding.getViewModel().getTitle().get());

        // Back on page 2 steps the pager to page 1 instead of closing the guide. The title
        // switches to the regular-inspection label and the activity is not finishing.
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(guide.getString(R.string.title_regular_inspection_label), guideBinding.getViewModel().getTitle().get());
        assertFalse(guide.isFinishing());
    }

    @Test
    public void theShakenGuideFragmentTitlesItsLastPageAsTheNextShaken() {
        // nothing in the app adds the fragment, so the guide activity plays its host
        ActivityController<ShakenGuideActivity> host = Robolectric.buildActivity(ShakenGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShakenGuideActivity.class)).setup();
        ShakenGuideFragment guide = ShakenGuideFragment.Companion.create();
        // commitNow attaches the fragment synchronously, so requireView and its binding exist on
        // the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        app.databinding.ShakenGuideBinding binding = DataBindingUtil.getBinding(guide.requireView());
        binding.pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Here the title is read from the binding's actionButton text, not from a view model.
        assertEquals(host.get().getString(R.string.title_next_shaken_label), binding.actionButton.getText().toString());
        // Routing back through the dispatcher reaches the fragment's handling. Idling lets that
        // handling finish before the page is checked.
        host.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, binding.pager.getCurrentItem());
        assertEquals(host.get().getString(R.string.title_regular_inspection_label), binding.actionButton.getText().toString());
        // Tearing down the host ends the activity this test built.
        host.pause().stop().destroy();
    }
}
