/*
 * Seeds the backend with one favourite of type ss and shop id 100, signs a member in, and opens
 * the favourite list. The test reads the list's view model through a ViewModelProvider on the
 * activity, then waits for one shop in the data and one row in the RecyclerView. It checks the
 * shown name, then clicks the row to check the detail intent, and clicks the row's detailText to
 * start a deletion. After the dialog's confirm, both the view model's list and the backend's
 * stored favourites must be empty.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ActivityFavoriteShopListBinding;
import app.databinding.FavoriteShopItemBinding;

import backend.CarLifeBackend;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.valvilio.carlifeapp.myPage.MenuTestSupport;
import jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailActivity;
import r10.one.auth.AuthRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow;
import org.robolectric.shadows.ShadowDialog;

/** Job 16: the favourite list shows the backend's favourites with the Firestore shop, opens the tapped row, and removes it from the backend with the row's delete control. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LenientBroadcastReceiverShadow.class)
public class FavoriteShopListActivityTest {
    private CarLifeBackend backend;
    private AuthRig rig;

    @Before
    public void setUp() throws Exception {
        backend = new CarLifeBackend(java.time.LocalDateTime::now).start();
        Map<String, Object> favourite = new HashMap<>();
        // A favourite in the backend's stored form: record seq 7, type ss and shop id 100.
        favourite.put("seq", 7);
        favourite.put("type", "ss");
        favourite.put("id", 100);
        favourite.put("create_date", "2026-01-10 09:00:00");
        backend.getFavorites().add(favourite);
        rig = MenuTestSupport.signIn();
    }

    @After
    public void tearDown() {
        // The rig is closed before the backend stops, in reverse of the order setUp created them.
        rig.close();
        backend.stop();
    }

    @Test
    public void listsOpensAndRemovesAFavourite() throws Exception {
        FavoriteShopListActivity list = Robolectric.buildActivity(FavoriteShopListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteShopListActivity.class)).setup().get();
        // A ViewModelProvider on the activity reads the activity's own ViewModelStore, so it
        // returns the instance the screen uses and its LiveData shows what the screen shows.
        FavoriteShopViewModel viewModel = new androidx.lifecycle.ViewModelProvider(list).get(FavoriteShopViewModel.class);
        // A null value means the list has not loaded yet; the wait ends only when it holds exactly
        // one shop.
        MenuTestSupport.waitUntil(() -> viewModel.getShopList().getValue() != null && viewModel.getShopList().getValue().size() == 1);
        RecyclerView rows = ((ActivityFavoriteShopListBinding) DataBindingUtil.getBinding(
                ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0))).shopList;
        // The adapter's data and the RecyclerView's children arrive separately, so the row count
        // is waited for as well.
        MenuTestSupport.waitUntil(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        FavoriteShopItemBinding shown = DataBindingUtil.getBinding(row);
        // Non-zero sizes show that the row and its delete control were laid out, not only bound.
        assertTrue(row.getHeight() > 0 && shown.detailText.getWidth() > 0);
        assertEquals("東京駅前SS", shown.nameText.getText().toString());

        // The row's click starts the gas station detail screen, and the shadow records that intent
        // as the next started one.
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GasStationDetailActivity.class.getName(), detail.getComponent().getClassName());

        // detailText is the row's delete control; it opens a confirmation dialog whose positive
        // button performs the removal.
        shown.detailText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list turns empty only after the removal, and the backend's own list then confirms
        // the record is gone there too.
        MenuTestSupport.waitUntil(() -> viewModel.getShopList().getValue() != null && viewModel.getShopList().getValue().isEmpty());
        assertTrue(backend.getFavorites().isEmpty());
    }
}
