/*
 * Drives the help menu's driving guide end to end under Robolectric. A click on the menu binding's
 * driveEndButton must start DrivingGuideActivity, and that recorded intent is then built into a
 * real host whose DrivingGuideFragment in R.id.container is reached through its binding. After
 * each page change the pager's index and the view model's title are checked together. Two back
 * presses then check that the first only returns the pager to page 0 and the second finishes the
 * host. The main looper is idled after each step so that posted work, such as fragment
 * transactions and page changes, lands before the asserts.
 */
package jp.co.valvilio.carlifeapp.help.drivingGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ActivityHelpMenuBinding;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.help.HelpMenuActivity;
import jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help menu's driving guide opens, pages through its two pages, its title following the page, and back steps back. */
@RunWith(RobolectricTestRunner.class)
public class DrivingGuideFragmentTest {

    @Test
    public void guideFromTheHelpMenuPagesThroughAndBackReturnsToTheFirstPage() {
        HelpMenuActivity menu = Robolectric.buildActivity(HelpMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpMenuActivity.class)).setup().get();
        ViewGroup content = menu.findViewById(android.R.id.content);
        // The activity's layout is the first child of android.R.id.content, and getBinding returns
        // its data binding, so the button field can be clicked directly.
        ActivityHelpMenuBinding menuBinding = DataBindingUtil.getBinding(content.getChildAt(0));
        menuBinding.driveEndButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not launch started activities but only records their intents, so the
        // intent is read here and reused to build the guide's host.
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(DrivingGuideActivity.class.getName(), opened.getComponent().getClassName());

        DrivingGuideActivity host = Robolectric.buildActivity(DrivingGuideActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DrivingGuideFragment guide = (DrivingGuideFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager2 pager = guide.binding.drivingGuideViewPager2;
        assertTrue(pager.isShown());
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(Integer.valueOf(R.string.help_guide_drive_title_01), guide.binding.getViewModel().getTitle().getValue());

        // Passing false for smoothScroll switches the page at once, so a single idle of the main
        // looper is enough for the title to follow.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Integer.valueOf(R.string.help_guide_drive_title_02), guide.binding.getViewModel().getTitle().getValue());
        // page 2 scrolls, and each of its pictures shows
        ViewGroup scroll = (ViewGroup) ((ViewGroup) guide.getChildFragmentManager().findFragmentByTag("f1").getView()).getChildAt(0);
        // The second page's fragment is looked up in the fragment's child manager by its tag f1,
        // and its root's first child is the scroll container. canScrollVertically(1) is true only
        // when that container's content reaches further down than its own height.
        assertTrue(scroll.canScrollVertically(1));
        ViewGroup column = (ViewGroup) scroll.getChildAt(0);
        // Only ImageView children are checked, since a height of zero would mean a picture is in
        // the column but not laid out visibly.
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i) instanceof ImageView) assertTrue(column.getChildAt(i).getHeight() > 0);
        }

        // The first back press comes while the pager is on page 1, so it must step back to page 0
        // and leave the activity running.
        host.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(host.isFinishing());

        // The second back press comes on page 0 and falls through to finishing; the finish is
        // checked without idling the looper.
        host.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(host.isFinishing());
    }
}
