package jp.co.valvilio.carlifeapp.myPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.MyPageBinding;
import app.util3.AuthTokenManager;
import backend.CarLifeBackend;
import com.valvilio.android.ads.runa.track.RunaTrackDataProvider;
import com.valvilio.android.ads.runa.server.RunaAdServerStandIn;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopListActivity;
import r10.one.auth.AuthRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 16: signed in (sign-in stand-in), My Page shows the member's name and the points the
 * member-information service (backend stand-in) holds, opens the favourite list, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageActivityTest {
    private CarLifeBackend backend;
    private AuthRig rig;

    @Before
    public void setUp() throws Exception {
        backend = new CarLifeBackend(java.time.LocalDateTime::now).start();
        Map<String, Object> points = new HashMap<>();
        points.put("fixedPoint", 1200);
        points.put("limitedPoint", 34);
        points.put("rank", 1);
        backend.setMemberPoints(points);
        MenuTestSupport.startAdSdk();
        rig = MenuTestSupport.signIn();
    }

    @After
    public void tearDown() {
        rig.close();
        backend.stop();
    }

    @Test
    public void showsMemberAndPointsOpensFavouritesAndLogsOut() throws Exception {
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPageActivity.class)).setup().get();
        MenuTestSupport.waitUntil(() -> ("1,234" + page.getString(R.string.point_unit)).equals(page.getViewModel().getPointText().getValue()));
        MenuTestSupport.waitUntil(() -> ("Yamada Taro" + page.getString(R.string.name_suffix)).equals(page.getViewModel().getNameText().getValue()));
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.endsWith("/MemberInformation/GetPoint/20160519")));

        ViewGroup content = page.findViewById(android.R.id.content);
        MyPageBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        binding.sectionLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FavoriteShopListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        binding.rowSubtitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MenuTestSupport.waitUntil(page::isFinishing);
        assertNull(AuthTokenManager.getInstance().getIdToken());
    }
}
