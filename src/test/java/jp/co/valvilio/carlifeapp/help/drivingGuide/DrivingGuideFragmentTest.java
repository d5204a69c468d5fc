package jp.co.valvilio.carlifeapp.help.drivingGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The driving guide pages through its two pages, its title following the page, and back steps back. */
@RunWith(RobolectricTestRunner.class)
public class DrivingGuideFragmentTest {

    /** An entry-point activity holding the guide, as DrivingGuideActivity does. */
    public static class Host extends AppCompatActivity implements GeneratedComponentManagerHolder {
        private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

        @Override
        public ActivityComponentManager componentManager() {
            return componentManager;
        }

        @Override
        public Object generatedComponent() {
            return componentManager.generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DrivingGuideFragment.Companion.newInstance(), "guide")
                    .commitNow();
        }
    }

    @Test
    public void guidePagesThroughAndBackReturnsToTheFirstPage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DrivingGuideFragment guide = (DrivingGuideFragment) host.getSupportFragmentManager().findFragmentByTag("guide");
        ViewPager2 pager = guide.binding.drivingGuideViewPager2;
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(Integer.valueOf(R.string.help_guide_drive_title_01), guide.binding.getViewModel().getTitle().getValue());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Integer.valueOf(R.string.help_guide_drive_title_02), guide.binding.getViewModel().getTitle().getValue());

        host.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(host.isFinishing());

        host.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(host.isFinishing());
    }
}
