package com.valvilio.gap.ads.mission_ui

import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.RewardSdkSession
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortal
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSettingActivity
import com.valvilio.gap.ads.server.RewardApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The SDK portal and its settings screen, opened against the replacement reward server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, on a 320dp-wide screen
@Config(qualifiers = "w320dp-h640dp")
class RewardSdkPortalTest {

    private lateinit var session: RewardSdkSession

    @Before
    fun setUp() {
        session = RewardSdkSession(
            RewardApiServer.Mission("check_in", "Check in", point = 10),
            RewardApiServer.Mission("fuel", "Fuel up", point = 30),
        )
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun openedPortalShowsTheMembersPointsAndTheMissions() {
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        assertTrue(session.await { RakutenRewardCoroutine.logAction("check_in") } is Success)
        val item = (session.await { RakutenRewardCoroutine.getUnclaimedItems() } as Success).data.single()
        assertTrue(session.await { RakutenRewardCoroutine.claim(item) } is Success)
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        assertEquals(10, RakutenReward.user.point)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RewardSDKActivityModule.onActivityCreate(host)
        assertTrue(RakutenReward.openSDKPortal())
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, opened.component!!.className)

        val portal = Robolectric.buildActivity(RakutenRewardSDKPortalActivity::class.java, opened).setup().get()
        val points = portal.findViewById<TextView>(R.id.rakutenreward_total_point)!!
        session.pumpUntil { points.text.toString() == "10" }

        portal.binding.tabLayout.getTabAt(1)!!.select()
        val missions = portal.findViewById<RecyclerView>(R.id.rakutenreward_mission_list)!!
        session.pumpUntil { missions.adapter?.itemCount == 2 }
        // each tab's label on one line, not cut
        assertTrue((0 until 4).map { portal.binding.tabLayout.getTabAt(it)!!.view }.all { tab -> (0 until tab.childCount).map(tab::getChildAt)
            .filterIsInstance<TextView>().any { it.text.isNotEmpty() && it.layout.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 } })
        // a mission row's caption stands above its points, not on them
        session.pumpUntil { missions.childCount > 0 }
        val row = missions.getChildAt(0)
        val caption = row.findViewById<TextView>(R.id.rakutenreward_mission_caption)!!
        val point = row.findViewById<TextView>(R.id.rakutenreward_point)!!
        assertTrue(caption.text.isNotEmpty() && caption.height > 0 && caption.bottom <= point.top)
        // Home's and Unclaimed's words stand beside their icons; each More row is a finger tall, its title beside its picture
        val home = portal.findViewById<ViewGroup>(R.id.rakutenreward_unclaimsheet)!!
        val unclaimed = portal.findViewById<RecyclerView>(R.id.rakutenrewardUnclaimlist)!!
        val more = portal.findViewById<RecyclerView>(R.id.rakutenreward_morelist)!!
        portal.binding.tabLayout.getTabAt(2)!!.select()
        session.pumpUntil { unclaimed.childCount > 0 && more.childCount == 6 }
        val rows = listOf<ViewGroup>(home, unclaimed.findViewById(R.id.rakutenreward_info_message)!!) + (0 until 6).map { more.getChildAt(it) as ViewGroup }
        assertTrue(rows.all { (it.getChildAt(1) as TextView).text.isNotEmpty() && it.getChildAt(1).left >= it.getChildAt(0).right && (it.parent != more || it.height >= 48 * it.resources.displayMetrics.density) })
    }

    @Test
    fun settingSwitchTurnsPointNotificationsOff() {
        RakutenRewardConfig.isUiEnabled = true
        val settings = Robolectric.buildActivity(RakutenRewardSettingActivity::class.java).setup().get()
        val list = settings.findViewById<ListView>(R.id.rakutenreward_setting_list)!!
        val row = list.adapter.getView(0, null, list)
        row.findViewById<SwitchCompat>(R.id.rakutenrewardSettingswitch)!!.performClick()
        assertEquals(false, RakutenRewardConfig.isUiEnabled)
    }
}
