package jp.co.valvilio.carlifeapp.shop.search

import android.content.Intent
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.RewardSdkSession
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.server.RewardApiServer
import jp.co.valvilio.carlifeapp.data.RewardMissionData
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.shop.ShopRig
import jp.co.valvilio.carlifeapp.ui.CommonDrivingDialog
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 10: the shop search opened as the side menu opens it lists the gas stations around the user,
 * nearest first, and each tab its shops; a check-in by a station logs the check-in mission, one far from any is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class, LenientBroadcastReceiverShadow::class])
class ShopSearchActivityTest {

    @Test
    fun listsNearbyStationsNearestFirstAndChecksInOnlyByAStation() {
        ShopRig.placeUserAt(35.6901, 139.7001) // by the Shinjuku station
        val intent = Intent(RuntimeEnvironment.getApplication(), ShopSearchActivity::class.java)
            .putExtra("SHOP_SEARCH_TAG", ShopType.GASOLINE) // as SideMenuActivity builds it
        val screen = Robolectric.buildActivity(ShopSearchActivity::class.java, intent).setup().get()
        ShopRig.idleUntil { !screen.viewModel.shopList.isNullOrEmpty() }

        val names = screen.viewModel.shopList!!.map { it.name }
        assertEquals(0, screen.binding.tabLayout.selectedTabPosition)
        assertEquals(listOf("新宿SS", "池袋SS", "芝公園SS", "東京駅前SS"), names) // within reach, nearest first
        assertEquals(names.size, screen.binding.shopList.adapter!!.itemCount)
        val tabs = listOf(ShopType.WASH, ShopType.INSPECTION, ShopType.RESTAURANT).associateWith { type ->
            screen.binding.tabLayout.getTabAt(type.getTabPosition())!!.select()
            ShopRig.idleUntil { screen.viewModel.shopList.orEmpty().firstOrNull().let { it != null && it !is GasolineShop } }
            screen.viewModel.shopList!!.map { it.name }
        }
        assertEquals(listOf("新宿洗車", "丸の内洗車", "横浜洗車"), tabs[ShopType.WASH])
        assertEquals(listOf("銀座車検", "浅草車検"), tabs[ShopType.INSPECTION])
        assertEquals(listOf("六本木ビストロ"), tabs[ShopType.RESTAURANT]) // the one within 5 km
        screen.binding.tabLayout.getTabAt(0)!!.select()
        ShopRig.idleUntil { screen.viewModel.shopList.orEmpty().firstOrNull() is GasolineShop }

        val checkIn = RewardMissionData.CHECK_IN.actionCode
        val session = RewardSdkSession(RewardApiServer.Mission(checkIn, "Check in", point = 10))
        try {
            session.await { RakutenRewardCoroutine.memberInfo() } // the session the app opens at start
            session.await { CheckInCoroutine(screen).run() }
            session.pumpUntil { session.server.calls.any { it.startsWith("POST") && it.endsWith(checkIn) } }
            val achieved = (session.await { RakutenRewardCoroutine.getUnclaimedItems() } as Success).data
            assertEquals(listOf(checkIn), achieved.map { it.action }) // the check-in mission is achieved

            ShopRig.placeUserAt(35.0, 139.0) // far from every station
            val before = session.server.calls.size
            fun dialogs() = screen.supportFragmentManager.fragments.count { it is CommonDrivingDialog }
            val dialogsBefore = dialogs()
            session.await { CheckInCoroutine(screen).run() }
            ShopRig.idleUntil { dialogs() > dialogsBefore }
            assertEquals(dialogsBefore + 1, dialogs()) // told that no station is in reach
            assertFalse(session.server.calls.drop(before).any { it.startsWith("POST") && it.endsWith(checkIn) })
        } finally {
            session.close()
        }
    }
}
