package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import backend.CarLifeBackend
import com.valvilio.android.ads.runa.track.RunaTrackDataProvider
import jp.co.valvilio.carlifeapp.StartProgram
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow
import jp.co.valvilio.carlifeapp.shop.ShopRig
import jp.co.valvilio.carlifeapp.shop.shippedShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import r10.one.auth.FakeAndroidKeyStore

/**
 * Job 12: a gas station opened from the search shows its name and address, adding it to the
 * favourites reaches the backend, and the route button hands the station to Google Maps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class, LenientBroadcastReceiverShadow::class])
class GasStationDetailActivityTest {

    @Before
    fun keyStore() = FakeAndroidKeyStore.install() // the screen's session sync needs a key store, which Robolectric lacks

    @Test
    fun showsTheStationAddsItToFavouritesAndRoutesToIt() {
        val backend = CarLifeBackend().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // as Android does at application start: the ads SDK's provider initializes it
            Robolectric.buildContentProvider(RunaTrackDataProvider::class.java)
                .create(app.packageManager.resolveContentProvider(RunaTrackDataProvider.Keys.AUTHORITY, 0))
            val shop = shippedShop<GasolineShop>("GasolineShopsV2", "101")
            val intent = ShopType.GASOLINE.getShopDetailIntent(app, shop)!!
            val screen = Robolectric.buildActivity(GasStationDetailActivity::class.java, intent).setup().get()
            ShopRig.idleUntil { screen.binding.nameText.text.isNotEmpty() }
            assertEquals("新宿SS", screen.binding.nameText.text.toString())
            assertEquals("住所 2", screen.binding.addressText.text.toString())
            // the first-favourite balloon shows on a solid card that lies over neither Back nor the
            // shop name
            val balloon = ShadowDialog.getLatestDialog()
            assertTrue(balloon.isShowing)
            val close = balloon.findViewById<View>(R.id.p06_first_favorite_close)!!
            val card = close.parent as View
            assertEquals(255, (card.background as ColorDrawable).alpha)
            for (covered in listOf(screen.binding.backToolbarAction, screen.binding.nameText)) {
                assertFalse("balloon ${onScreen(card)} over $covered at ${onScreen(covered)}",
                    Rect.intersects(onScreen(card), onScreen(covered)))
            }

            // what the favourite button runs once the session is synced
            screen.viewModel.addFavorite {}
            ShopRig.idleUntil { backend.favorites.isNotEmpty() }
            assertEquals(101, backend.favorites.single()["id"])

            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.maps" })
            screen.binding.directionButton.performClick()
            val choices = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            choices.listView.performItemClick(null, 0, 0L) // the Google Maps route
            ShopRig.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            val route = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, route.action)
            assertEquals("com.google.android.apps.maps", route.`package`)
            assertTrue(route.dataString!!, route.dataString!!.startsWith("google.navigation:geo=35.69,139.7"))

            // the balloon's OK closes it; Back, touched where it is drawn, then leaves the detail
            RecordDriveTest.tap(close)
            assertFalse(balloon.isShowing)
            RecordDriveTest.tap(screen.binding.backToolbarAction)
            assertTrue(screen.isFinishing)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aFavouriteTheGatewayCannotSaveShowsTheNetworkErrorMessage() {
        StartProgram.StandIns().use {
            val app = RuntimeEnvironment.getApplication()
            StartProgram.createProviders(app)
            // the user is signed in, but the API gateway that keeps the favourites cannot be reached
            System.setProperty("carlife.host.gateway-api", "http://127.0.0.1:1/")
            val intent = ShopType.GASOLINE.getShopDetailIntent(app, shippedShop<GasolineShop>("GasolineShopsV2", "101"))!!
            val screen = Robolectric.buildActivity(GasStationDetailActivity::class.java, intent).setup().get()
            ShopRig.idleUntil { screen.binding.nameText.text.isNotEmpty() }
            RecordDriveTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.p06_first_favorite_close)!!)

            RecordDriveTest.tap(screen.binding.oilMapAction) // the favourite star
            ShopRig.idleUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
            val error = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(app.getString(R.string.network_error_retry_later),
                error.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        }
    }

    private fun onScreen(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }
}
