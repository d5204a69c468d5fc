package jp.co.valvilio.carlifeapp.shop.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.server.RewardApiServer
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.StartProgram
import jp.co.valvilio.carlifeapp.data.RewardMissionData
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.drivingMap.PlayServicesShadows
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest
import jp.co.valvilio.carlifeapp.shop.ShopRig
import jp.co.valvilio.carlifeapp.shop.textsOf
import jp.co.valvilio.carlifeapp.ui.CommonDrivingDialog
import jp.co.valvilio.carlifeapp.shop.LenientBroadcastReceiverShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 10: the shop search opened as the side menu opens it lists the gas stations around the user,
 * nearest first, and each tab its shops; a check-in by a station logs the check-in mission, one far from any is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, on a 320dp-wide screen
@Config(qualifiers = "w320dp-h640dp", shadows = [PlayServicesShadows.ShadowSupportMapFragment::class, PlayServicesShadows.ShadowMapView::class,
    PlayServicesShadows.ShadowLocationServices::class, LenientBroadcastReceiverShadow::class])
class ShopSearchActivityTest {

    @Test
    fun listsNearbyStationsNearestFirstAndChecksInOnlyByAStation() {
        val checkIn = RewardMissionData.CHECK_IN.actionCode
        val reward = RewardApiServer().start()
        reward.addMission(RewardApiServer.Mission(checkIn, "Check in", point = 10))
        reward.hostProperties.forEach { (key, value) -> System.setProperty(key, value) }
        val standIns = StartProgram.StandIns() // signed in at the ID server; the app's backends
        // the gateway's reward access token is one the reward API knows
        standIns.backend.rewardToken = reward::issueToken
        try {
            checkInByAStation(reward, checkIn)
        } finally {
            RakutenAuth.logout(object : LogoutResultCallback {
                override fun logoutSuccess() {}
                override fun logoutFailed(error: RakutenRewardAPIError) {}
            })
            standIns.close()
            reward.hostProperties.keys.forEach { System.clearProperty(it) }
            reward.stop()
        }
    }

    @Test
    fun aWashRefineAnsweredBeforeTheWashSearchReturnsKeepsTheScreen() = StartProgram.StandIns().use {
        ShopRig.placeUserAt(35.6901, 139.7001)
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(ShopSearchActivity::class.java,
            Intent(app, ShopSearchActivity::class.java).putExtra("SHOP_SEARCH_TAG", ShopType.GASOLINE)).setup()
        val screen = search.get()
        ShopRig.idleUntil { !screen.viewModel.shopList.isNullOrEmpty() }
        // a link to the wash search arrives while the gas stations show, and a hand-wash refine
        // comes back before the wash search has answered
        search.newIntent(Intent(app, ShopSearchActivity::class.java).putExtra("SHOP_SEARCH_TAG", ShopType.WASH))
        screen.binding.filterLayout.performClick()
        val refine = shadowOf(screen).nextStartedActivityForResult
        val handWash = WashSearchStatus().apply { isCoating = false }
        shadowOf(screen).receiveResult(refine.intent, Activity.RESULT_OK, Intent().putExtra("WASH_SHOP_SEARCH_OPTION", handWash))
        ShopRig.idleUntil { screen.viewModel.shopList.orEmpty().firstOrNull() is WashShop }
        assertTrue(screen.viewModel.shopList!!.all { it is WashShop })
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun aCheckInDialogTurnedWithTheDeviceStillAnswersItsButtons(): Unit = StartProgram.StandIns().use {
        ShopRig.placeUserAt(35.6901, 139.7001)
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(ShopSearchActivity::class.java,
            Intent(app, ShopSearchActivity::class.java).putExtra("SHOP_SEARCH_TAG", ShopType.GASOLINE)).setup()
        ShopRig.idleUntil { !search.get().viewModel.shopList.isNullOrEmpty() }
        // no reward service answers here, so the check-in shows its retry dialog
        RecordDriveTest.tap(search.get().findViewById<View>(R.id.current_loc_map)!!)
        fun dialog() = search.get().supportFragmentManager.fragments.filterIsInstance<CommonDrivingDialog>().lastOrNull()
        ShopRig.idleUntil { dialog() != null }
        search.recreate() // the device turns
        ShopRig.idleUntil { dialog()?.dialog?.isShowing == true }
        val retry = ArrayList<View>().also { dialog()!!.requireDialog().window!!.decorView.findViewsWithText(it, app.getString(R.string.i_retry), View.FIND_VIEWS_WITH_TEXT) }
        RecordDriveTest.tap(retry.single())
        assertEquals("https://help.example/app/drive/faq/index.html", shadowOf(search.get()).nextStartedActivity.dataString)
        search.pause().stop().destroy()
    }

    private fun wholeLabel(tab: android.view.ViewGroup) = (0 until tab.childCount).map(tab::getChildAt)
        .filterIsInstance<TextView>().any { it.text.isNotEmpty() && it.layout.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 }

    private fun checkInByAStation(reward: RewardApiServer, checkIn: String) {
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
        assertTrue((0 until 4).all { wholeLabel(screen.binding.tabLayout.getTabAt(it)!!.view) }) // each tab's label on one line, not cut
        screen.binding.tabLayout.getTabAt(ShopType.INSPECTION.getTabPosition())!!.select() // 浅草車検 earns no points: its row shows no point words
        ShopRig.idleUntil { screen.viewModel.shopList.orEmpty().firstOrNull() is InspectionShop && screen.binding.shopList.run { scrollToPosition(1); findViewHolderForAdapterPosition(1) != null } }
        val row = screen.binding.shopList.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(textsOf(row).contains("浅草車検") && ArrayList<View>().also { row.findViewsWithText(it, "ポイントが貯まります", View.FIND_VIEWS_WITH_TEXT) }.isEmpty())
        screen.binding.tabLayout.getTabAt(0)!!.select()
        ShopRig.idleUntil { screen.viewModel.shopList.orEmpty().firstOrNull() is GasolineShop }

        // the session sync at the screen's start handed the reward token to the SDK, which went online
        ShopRig.idleUntil { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }
        fun checkInPosts() = reward.calls.count { it.startsWith("POST") && it.endsWith(checkIn) }
        // a finger on "Check in" where it is drawn: a view that covers it (the collapsed list) takes the touch instead
        val checkInControl = screen.findViewById<View>(R.id.current_loc_map)!!
        RecordDriveTest.tap(checkInControl)
        ShopRig.idleUntil { checkInPosts() > 0 }
        assertEquals(1, checkInPosts()) // the check-in mission is logged

        ShopRig.placeUserAt(35.0, 139.0) // far from every station
        fun dialogs() = screen.supportFragmentManager.fragments.count { it is CommonDrivingDialog }
        val dialogsBefore = dialogs()
        RecordDriveTest.tap(checkInControl)
        ShopRig.idleUntil { dialogs() > dialogsBefore }
        assertEquals(dialogsBefore + 1, dialogs()) // told that no station is in reach
        val outOfRange = screen.supportFragmentManager.fragments.filterIsInstance<CommonDrivingDialog>().last()
        assertTrue(textsOf(outOfRange.requireDialog().window!!.decorView).contains("Out of range"))
        assertEquals(1, checkInPosts())
    }
}
