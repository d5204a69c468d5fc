package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.driving.BackPressHandler;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicInteger;
import jp.co.valvilio.carlifeapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The processed layouts against the binding classes the app mapper binds them to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Layout → binding class, as in jp.co.valvilio.carlifeapp.DataBinderMapperImpl, for the bindings in the build
     * whose layouts include no other binding layout (binding an include goes through the app mapper).
     */
    private static final String[][] MAPPED = {
        {"activity_restaurant_refine_search_genre", "ActivityRestaurantRefineSearchGenreBinding"},
        {"activity_splash", "VersionBindingImpl"},
        {"car_drive_log_detail_activity", "CarDriveLogDetailActivityBinding"},
        {"car_drive_log_list_activity", "CarDriveLogListActivityBinding"},
        {"car_value_estimation_input_area", "CarValueEstimationInputAreaBinding"},
        {"car_value_estimation_input_area_option", "SpinnerBinding2"},
        {"common_driving_dialog", "CommonDrivingDialogBinding"},
        {"confirm_driving_end_dialog", "PageGuidelineBinding"},
        {"consent_clause_concerning_provision_of_personal_information_layout", "PersonalInfoClauseBinding"},
        {"dialog_car_finder_memo", "DialogCarFinderMemoBinding"},
        {"dialog_showcase_car_estimation", "DialogShowcaseCarEstimationBinding"},
        {"driving_app_api_connection_error", "RetryBindingImpl"},
        {"driving_complete_activity", "ToolbarBindingImpl"},
        {"driving_guide_01", "DrivingGuide01Binding"},
        {"driving_guide_02", "DrivingGuide02Binding"},
        {"driving_guide_activity", "DrivingGuideActivityBinding"},
        {"driving_log_reward_btn", "DrivingLogRewardBtnBinding"},
        {"driving_log_reward_point_sign", "DriveLogRewardPointSignBindingImpl"},
        {"driving_map_activity", "DrivingMapActivityBinding"},
        {"driving_terms_of_use_activity", "ToolbarBinding2"},
        {"galdera_drawer_navigaiton_child_item", "GalderaDrawerNavigaitonChildItemBinding"},
        {"home_activity", "HomeActivityBinding"},
        {"home_ad_banner_item", "HomeAdBannerItemBinding"},
        {"home_all_service_list_bottom_sheet_dialog", "HomeAllServiceListBottomSheetDialogBinding"},
        {"home_all_service_list_item", "DriveLogCountBindingImpl"},
        {"masking_indicator", "LoadingBarBindingImpl"},
        {"showcase_dialog_home", "ShowcaseDialogHomeBinding"},
        {"showcase_dialog_home_02", "ScrollLayoutBindingImpl"},
        {"terms_of_use_layout", "ShopDetailBinding"},
    };

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private ViewDataBinding bind(String layout, String cls) throws Exception {
        int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
        assertNotEquals(layout, 0, id);
        View root = LayoutInflater.from(context).inflate(id, null, false);
        assertEquals(layout, "layout/" + layout + "_0", root.getTag());
        ViewDataBinding binding = (ViewDataBinding) Class.forName("app.databinding." + cls)
            .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
        assertSame(layout, root, binding.getRoot());
        return binding;
    }

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        for (String[] entry : MAPPED) {
            ViewDataBinding binding = bind(entry[0], entry[1]);
            int views = 0;
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !(View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                        continue;
                    }
                    f.setAccessible(true);
                    assertNotNull(entry[0] + " " + f.getName(), f.get(binding));
                    views++;
                }
            }
            assertTrue(entry[0], views > 0);
        }
    }

    @Test
    public void variablesReachTheirViews() throws Exception {
        AbstractRetryBinding binding = (AbstractRetryBinding) bind("driving_app_api_connection_error", "RetryBindingImpl");
        AtomicInteger retries = new AtomicInteger();
        assertTrue(binding.setVariable(33, "no connection"));
        assertTrue(binding.setVariable(46, Boolean.FALSE));
        assertTrue(binding.setVariable(20, (BackPressHandler) retries::incrementAndGet));
        binding.executePendingBindings();
        assertEquals("no connection", binding.messageView.getText().toString());
        assertEquals(View.GONE, binding.panelLayout.getVisibility());

        binding.retryButton.performClick();
        assertEquals(1, retries.get());
    }
}
