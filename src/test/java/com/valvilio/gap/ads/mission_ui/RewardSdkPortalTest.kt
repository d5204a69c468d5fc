/*
 * Exercises the reward SDK's portal, point-history and settings screens under Robolectric with
 * native graphics on a 320dp by 640dp screen, so text and views are measured as drawn. Each test
 * gets a fresh RewardSdkSession seeded with two missions, check_in for 10 points and fuel for 30,
 * and the session is closed afterwards. session.await runs an SDK coroutine call to its result,
 * and session.pumpUntil runs the main looper until a condition holds. Tests earn points through
 * the SDK calls and open screens the way the app does, through openPortal and openPointHistory.
 * They then check texts, layout geometry and what the session's server recorded.
 */
package com.valvilio.gap.ads.mission_ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.ProgressBar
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
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortal
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardPointHistoryActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSettingActivity
import com.valvilio.gap.ads.server.RewardApiServer
import jp.co.valvilio.carlifeapp.drivingMap.RecordDriveTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The SDK portal and its settings screen, opened against the replacement reward server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, on a 320dp-wide screen
@Config(qualifiers = "w320dp-h640dp")
class RewardSdkPortalTest {

    /**
     * Set in setUp before each test and closed in tearDown after it.
     */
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
        // The order matters. memberInfo starts the session, check_in is logged, its one unclaimed
        // item is fetched and claimed, and a second memberInfo refreshes the user so the stored
        // total reads 10, check_in's reward.
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        assertTrue(session.await { RakutenRewardCoroutine.logAction("check_in") } is Success)
        val item = (session.await { RakutenRewardCoroutine.getUnclaimedItems() } as Success).data.single()
        assertTrue(session.await { RakutenRewardCoroutine.claim(item) } is Success)
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        assertEquals(10, RakutenReward.user.point)

        val portal = openPortal()
        val points = portal.findViewById<TextView>(R.id.rakutenreward_total_point)!!
        // The portal fills its values asynchronously, so the looper is pumped until the total
        // shows.
        session.pumpUntil { points.text.toString() == "10" }

        portal.binding.tabLayout.getTabAt(1)!!.select()
        val missions = portal.findViewById<RecyclerView>(R.id.rakutenreward_mission_list)!!
        // Tab index 1 holds the mission list; it must show one row for each of the two seeded
        // missions.
        session.pumpUntil { missions.adapter?.itemCount == 2 }
        // each tab's label on one line, not cut
        assertTrue((0 until 4).map { portal.binding.tabLayout.getTabAt(it)!!.view }.all { tab -> (0 until tab.childCount).map(tab::getChildAt)
            .filterIsInstance<TextView>().any { it.text.isNotEmpty() && it.layout.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 } })
        // a mission row's caption stands above its points, not on them
        session.pumpUntil { missions.childCount > 0 }
        // The first laid-out row; caption and points are compared by position within the row.
        val row = missions.getChildAt(0)
        val caption = row.findViewById<TextView>(R.id.rakutenreward_mission_caption)!!
        val point = row.findViewById<TextView>(R.id.rakutenreward_point)!!
        // caption.bottom <= point.top places the caption wholly above the points; the caption must
        // also be non-empty and have height.
        assertTrue(caption.text.isNotEmpty() && caption.height > 0 && caption.bottom <= point.top)
        // Home's and Unclaimed's words stand beside their icons; each More row is a finger tall, its title beside its picture
        val home = portal.findViewById<ViewGroup>(R.id.rakutenreward_unclaimsheet)!!
        // The three views are looked up before the tab changes; the More list is filled along with
        // the Unclaimed tab.
        val unclaimed = portal.findViewById<RecyclerView>(R.id.rakutenrewardUnclaimlist)!!
        val more = portal.findViewById<RecyclerView>(R.id.rakutenreward_morelist)!!
        portal.binding.tabLayout.getTabAt(2)!!.select()
        session.pumpUntil { unclaimed.childCount == 2 && more.childCount == 6 } // header, then the info row
        // The rows are Home's sheet, the info row in the Unclaimed list and the six More rows.
        // Each row's child 0 is taken as its icon and child 1 as its text.
        val rows = listOf<ViewGroup>(home, unclaimed.findViewById(R.id.rakutenreward_info_message)!!) + (0 until 6).map { more.getChildAt(it) as ViewGroup }
        // 48dp is converted to pixels with the screen density and applies only to rows whose
        // parent is the More list.
        assertTrue(rows.all { (it.getChildAt(1) as TextView).text.isNotEmpty() && it.getChildAt(1).left >= it.getChildAt(0).right && (it.parent != more || it.height >= 48 * it.resources.displayMetrics.density) })
    }

    @Test
    fun missionsBarShowsProgressAboveAHundred() {
        // A mission needing 200 actions, so that 150 logged actions give progress beyond 100.
        session.server.addMission(RewardApiServer.Mission("walk", "Walk 200 times", point = 50, times = 200))
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        // Each of the 150 logs must succeed, otherwise the progress would fall short of 150.
        repeat(150) { assertTrue(session.await { RakutenRewardCoroutine.logAction("walk") } is Success) }
        val portal = openPortal()
        RecordDriveTest.tap(portal.binding.tabLayout.getTabAt(1)!!.view)
        val missions = portal.findViewById<RecyclerView>(R.id.rakutenreward_mission_list)!!
        // Three rows: the two seeded missions plus walk.
        session.pumpUntil { missions.childCount == 3 }
        // single fails unless exactly one row carries the walk caption.
        val walk = (0 until 3).map(missions::getChildAt).single { it.findViewById<TextView>(R.id.rakutenreward_mission_caption)!!.text == "Walk 200 times" }
        val bar = walk.findViewById<ProgressBar>(R.id.rakutenreward_mission_progress)!!
        // 150 of 200, not cut to the bar's first max of 100
        assertEquals(listOf(150, 200), listOf(bar.progress, bar.max))
    }

    @Test
    fun moresPointHistoryListsTheMonthsEarned() {
        // 1250 points, so the history shows the grouping separator, as in "1,250".
        session.server.addMission(RewardApiServer.Mission("fill_up", "Fill up", point = 1250))
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        val portal = openPortal()
        val more = portal.findViewById<RecyclerView>(R.id.rakutenreward_morelist)!!
        RecordDriveTest.tap(portal.binding.tabLayout.getTabAt(3)!!.view)
        session.pumpUntil { more.childCount == 6 }
        val pager = portal.binding.pager // no frames are drawn here: its scroll to More moves a frame at a time
        // Each pass advances looper time by 16 ms and lets computeScroll step the pager's
        // scroller. The scroll is done at three page widths, tab index 3.
        session.pumpUntil { shadowOf(portal.mainLooper).idleFor(Duration.ofMillis(16)); pager.computeScroll(); pager.scrollX == 3 * pager.width }
        // The More row is found by its title, so the test does not depend on row order.
        val row = (0 until 6).map(more::getChildAt).single { it.findViewById<TextView>(R.id.rakutenreward_more_title)!!.text == "Point history" }

        // no history yet: no rows, and the screen stays until Back
        val empty = openPointHistory(portal, row)
        // Waits for both the view model's empty flag and a header of "0" before checking the list.
        session.pumpUntil { empty.binding.viewModel!!.empty.get() && empty.binding.rakutenrewardPointhistoryCurrent.text == "0" }
        assertEquals(0, empty.binding.rakutenrewardPointhistoryHistoryList.childCount)
        // The screen must still be open until Back is pressed, and Back must finish it.
        assertFalse(empty.isFinishing)
        empty.onBackPressedDispatcher.onBackPressed()
        assertTrue(empty.isFinishing)

        // 30 points claimed last month and 1,250 this month
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time
        // While the server clock returns a date a month back, the fuel claim is booked last month;
        // restoring the clock books fill_up this month.
        session.server.clock = { lastMonth }
        earn("fuel")
        session.server.clock = { Date() }
        earn("fill_up")

        val history = openPointHistory(portal, row)
        val list = history.binding.rakutenrewardPointhistoryHistoryList
        session.pumpUntil { list.childCount == 2 }
        // Reads the month, points and point-title texts of each of the two history rows.
        val texts = (0 until 2).map(list::getChildAt).map { month ->
            listOf(R.id.rakutenrewardPointhistoryMonth, R.id.rakutenrewardPointhistoryPoint, R.id.rakutenrewardPointhistoryPointtitle)
                .map { month.findViewById<TextView>(it)!!.text.toString() }
        }
        // With Locale.US the months match the screen's yyyy/MM labels; last month's row must come
        // before this month's.
        val format = SimpleDateFormat("yyyy/MM", Locale.US)
        assertEquals(listOf(listOf(format.format(lastMonth), "30", "points"), listOf(format.format(Date()), "1,250", "points")), texts)
        // the header: this month's points
        assertEquals("1,250 points", "${history.binding.rakutenrewardPointhistoryCurrent.text} ${history.binding.rakutenrewardPointhistoryPointtitle.text}")
        // Closing from the toolbar must finish only the history screen, not the portal beneath it.
        RecordDriveTest.tap(history.binding.rakutenrewardToolbar.rakutenrewardPortalclose)
        assertTrue(history.isFinishing)
        assertFalse(portal.isFinishing)
    }

    @Test
    fun claimOnAnUnclaimedRowTakesItOffTheListAndSetsHomesCounts() {
        session.server.addMission(RewardApiServer.Mission("fill_up", "Fill up", point = 1466))
        session.server.addMission(RewardApiServer.Mission("car_wash", "Rate a car wash", point = 20, instruction = "Rate the wash you had"))
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        // fill_up's 1,466 points are claimed, while car_wash's 20 are left unclaimed. The
        // memberInfo call then refreshes the user, which is why Home expects "Unclaimed: 20" and
        // "1,466".
        earn("fill_up")
        assertTrue(session.await { RakutenRewardCoroutine.logAction("car_wash") } is Success)
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        val statuses = mutableListOf<RakutenRewardClaimStatus>()
        // Records only the claim results; the test expects exactly SUCCESS and then FAIL.
        val told = object : RakutenRewardListener {
            override fun onSDKClaimClosed(missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus) { statuses += status }
            override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {}
            override fun onUserUpdated(user: RakutenRewardUser) {}
            override fun onSDKConsentClosed() {}
            override fun onUnclaimedAchievement(achievement: MissionAchievementData) {}
        }
        RakutenReward.addRakutenRewardListener(told)
        val portal = openPortal()
        val unclaimed = portal.findViewById<ViewGroup>(R.id.rakutenreward_unclaimsheet)!!.getChildAt(1) as TextView
        val points = portal.findViewById<TextView>(R.id.rakutenreward_total_point)!!
        val list = portal.findViewById<RecyclerView>(R.id.rakutenrewardUnclaimlist)!!
        // Works like pumpUntil but advances 16 ms of looper time and steps the pager's scroll on
        // each pass, because no frames are drawn.
        val frames = { done: () -> Boolean -> session.pumpUntil { shadowOf(portal.mainLooper).idleFor(Duration.ofMillis(16)); portal.binding.pager.computeScroll(); done() } }
        frames { unclaimed.text == "Unclaimed: 20" && points.text == "1,466" }
        RecordDriveTest.tap(portal.binding.tabLayout.getTabAt(2)!!.view)
        // Two page widths means tab index 2. Its three rows are the header, the "Newest first" row
        // and the car-wash row.
        frames { portal.binding.pager.scrollX == 2 * portal.binding.pager.width && list.childCount == 3 }
        // the header row shows the balance above "Newest first", at the rows' inset; no month points without the SDK's sign-in
        val density = portal.resources.displayMetrics.density
        val header = list.getChildAt(0)
        val balance = { header.findViewById<TextView>(R.id.rakutenreward_total_point)!!.text.toString() }
        // The header must be laid out above the next row and show the balance, 1,466.
        assertTrue(header.isShown && header.height > 0 && header.bottom <= list.getChildAt(1).top && balance() == "1,466")
        // The view's x position in the window plus its total left padding gives where its text
        // starts; each must be at least 8dp from the edge.
        val inWindow = { id: Int -> list.findViewById<TextView>(id)!!.let { v -> IntArray(2).also { v.getLocationInWindow(it) }[0] + v.totalPaddingLeft } }
        assertTrue(inWindow(R.id.rakutenreward_total_point) >= 8 * density && inWindow(R.id.rakutenrewardUnclaimSort) >= 8 * density)
        assertFalse(header.findViewById<View>(R.id.current_month_points_label)!!.isShown || header.findViewById<View>(R.id.rakutenreward_monthlypoint)!!.isShown)
        // "Newest first" a finger tall; the row reads as drawn (320dp) and at 360dp
        assertTrue(list.getChildAt(1).height >= 48 * density)
        assertRowReads(list.getChildAt(2))
        // The unchecked cast lets the test call createViewHolder and bindViewHolder with the
        // adapter's generic holder type.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A holder of view type 4 is bound to position 2, then measured 360dp wide and laid out at
        // the origin. This lets assertRowReads check the same row at a wider screen than the 320dp
        // one.
        assertRowReads(adapter.createViewHolder(list, 4).also { adapter.bindViewHolder(it, 2) }.itemView.apply {
            measure(View.MeasureSpec.makeMeasureSpec((360 * density).toInt(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, measuredWidth, measuredHeight)
        })

        // Claim: the server books the points; on the same screen the row leaves and Home's counts follow
        RecordDriveTest.tap(list.getChildAt(2).findViewById(R.id.rakutenrewardClaimbutton)!!)
        // 1,466 + 20 = 1,486. The row leaves the list, dropping it to two rows, and the total, the
        // header balance and Home's counter all follow.
        frames { list.childCount == 2 && unclaimed.text == "Unclaimed: 0" && points.text == "1,486" && balance() == "1,486" }
        // The server's own record must agree with the screen.
        assertEquals(1486, session.server.pointsOf(session.token))
        // away to Home and back: the header still shows the balance, once
        RecordDriveTest.tap(portal.binding.tabLayout.getTabAt(0)!!.view)
        frames { portal.binding.pager.scrollX == 0 }
        RecordDriveTest.tap(portal.binding.tabLayout.getTabAt(2)!!.view)
        frames { portal.binding.pager.scrollX == 2 * portal.binding.pager.width }
        // Collects every view in the header that shows "1,486"; only the total-point view may be
        // among them, so it appears once.
        val shown = ArrayList<View>().apply { list.getChildAt(0).findViewsWithText(this, "1,486", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(listOf(R.id.rakutenreward_total_point), shown.map { it.id })

        // another wash, booked elsewhere before the touch: the server refuses the claim and the row stays
        assertTrue(session.await { RakutenRewardCoroutine.logAction("car_wash") } is Success)
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        frames { list.childCount == 3 }
        val wash = (session.await { RakutenRewardCoroutine.getUnclaimedItems() } as Success).data.single()
        assertTrue(session.await { RakutenRewardCoroutine.claim(wash) } is Success)
        RecordDriveTest.tap(list.getChildAt(2).findViewById(R.id.rakutenrewardClaimbutton)!!)
        // The first tap's SUCCESS and this tap's FAIL, in that order and nothing else.
        frames { statuses == listOf(RakutenRewardClaimStatus.SUCCESS, RakutenRewardClaimStatus.FAIL) }
        // A refused claim leaves the car-wash row in place.
        assertEquals("Rate a car wash", list.getChildAt(2).findViewById<TextView>(R.id.rakutenrewardUnclaimTitle)!!.text)
        RakutenReward.removeRakutenRewardListener(told)
    }

    /** Each part of an Unclaimed row shows its words, clear of the others, and Claim is a finger tall. */
    private fun assertRowReads(row: View) {
        // The image plus seven text parts; drop(1) skips the image when the texts are compared.
        val parts = listOf(R.id.rakutenrewardUnclaimimage, R.id.rakutenrewardUnclaimTitle, R.id.rakutenrewardUnclaimInstruction, R.id.rakutenrewardUnclaimDateLabel,
            R.id.rakutenrewardUnclaimDate, R.id.rakutenrewardClaimpoint, R.id.rakutenrewardClaimpointLabel, R.id.rakutenrewardClaimbutton).map { row.findViewById<View>(it)!! }
        // The Earned date is expected to be today's, formatted as yyyy/MM/dd.
        assertEquals(listOf("Rate a car wash", "Rate the wash you had", "Earned", SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date()), "20", "points", "Claim"),
            parts.drop(1).map { (it as TextView).text.toString() })
        // Each part's rectangle is moved into row coordinates by adding the left and top of the
        // part and of each ancestor, stopping before the row itself.
        val rects = parts.map { v -> Rect(0, 0, v.width, v.height).apply { generateSequence(v) { it.parent as View }.takeWhile { it !== row }.forEach { offset(it.left, it.top) } } }
        val box = Rect(0, 0, row.width, row.height)
        // Every rectangle must be non-empty and lie inside the row, and no two may intersect.
        assertTrue(rects.all { !it.isEmpty && box.contains(it) } && rects.indices.all { a -> rects.indices.all { b -> a == b || !Rect.intersects(rects[a], rects[b]) } })
        // The last part, the Claim button, must be at least 48dp tall.
        assertTrue(parts.last().height >= 48 * row.resources.displayMetrics.density)
    }

    /** Opens the portal as the app does, from a host activity. */
    private fun openPortal(): RakutenRewardSDKPortalActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The host is registered with the activity module before openSDKPortal, which must return
        // true and start the portal from it.
        RewardSDKActivityModule.onActivityCreate(host)
        assertTrue(RakutenReward.openSDKPortal())
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RakutenRewardSDKPortalActivity::class.java.name, opened.component!!.className)
        // Builds the started intent into a running activity, as the system would.
        return Robolectric.buildActivity(RakutenRewardSDKPortalActivity::class.java, opened).setup().get()
    }

    /** Taps More's point-history row and opens the screen it starts. */
    private fun openPointHistory(portal: RakutenRewardSDKPortalActivity, row: View): RakutenRewardPointHistoryActivity {
        // The tap must start the history screen from the portal; its intent is then built into a
        // running activity.
        RecordDriveTest.tap(row)
        val opened = shadowOf(portal).nextStartedActivity
        assertEquals(RakutenRewardPointHistoryActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(RakutenRewardPointHistoryActivity::class.java, opened).setup().get()
    }

    /** One achievement of [action] through the SDK, claimed. */
    private fun earn(action: String) {
        // single picks the unclaimed item for this action and fails if there is none or more than
        // one.
        assertTrue(session.await { RakutenRewardCoroutine.logAction(action) } is Success)
        val item = (session.await { RakutenRewardCoroutine.getUnclaimedItems() } as Success).data.single { it.action == action }
        assertTrue(session.await { RakutenRewardCoroutine.claim(item) } is Success)
    }

    @Test
    fun tokenExpiryDialogRestoredWithThePortalStillClosesIt() {
        assertTrue(session.await { RakutenRewardCoroutine.memberInfo() } is Success)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RewardSDKActivityModule.onActivityCreate(host)
        assertTrue(RakutenReward.openSDKPortal())
        val intent = shadowOf(host).nextStartedActivity
        val portal = Robolectric.buildActivity(RakutenRewardSDKPortalActivity::class.java, intent).setup()
        // With the tokens expired, the next memberInfo is expected to make the portal show its
        // expiry dialog; the call's own result is not checked.
        session.server.expireTokens()
        session.await { RakutenRewardCoroutine.memberInfo() }
        session.pumpUntil { portal.get().fragmentManager.findFragmentByTag("RakutenRewardExpireTokenDialog") != null }

        // the process ends and Android restores the portal, its dialog with it, before the app has a token again
        val state = android.os.Bundle()
        // Saving state and destroying the portal mimics the system ending the process.
        portal.pause().stop().saveInstanceState(state).destroy()
        RakutenReward.setToken("")
        // setup(state) recreates the portal from the saved state, and the dialog fragment is
        // restored with it.
        val restored = Robolectric.buildActivity(RakutenRewardSDKPortalActivity::class.java, intent).setup(state)
        val dialog = restored.get().fragmentManager.findFragmentByTag("RakutenRewardExpireTokenDialog") as android.app.DialogFragment
        RecordDriveTest.tap((dialog.dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // Pressing the restored dialog's button must still finish the portal.
        assertTrue(restored.get().isFinishing)
        restored.pause().stop().destroy()
    }

    @Test
    fun settingSwitchTurnsPointNotificationsOff() {
        // Set to true first, so the click must turn it off whatever an earlier test left.
        RakutenRewardConfig.isUiEnabled = true
        val settings = Robolectric.buildActivity(RakutenRewardSettingActivity::class.java).setup().get()
        val list = settings.findViewById<ListView>(R.id.rakutenreward_setting_list)!!
        // Inflates row 0 through the adapter directly, outside the list's layout.
        val row = list.adapter.getView(0, null, list)
        row.findViewById<SwitchCompat>(R.id.rakutenrewardSettingswitch)!!.performClick()
        assertEquals(false, RakutenRewardConfig.isUiEnabled)
    }

    @Test
    fun settingTurnedOffStaysOffWhenTheListShowsItsRowAgain() {
        RakutenRewardConfig.isUiEnabled = true
        val settings = Robolectric.buildActivity(RakutenRewardSettingActivity::class.java).setup().get()
        val list = settings.findViewById<ListView>(R.id.rakutenreward_setting_list)!!
        // Idling lets the list lay out its rows, so getChildAt(0) exists.
        shadowOf(settings.mainLooper).idle()
        RecordDriveTest.tap(list.getChildAt(0).findViewById<SwitchCompat>(R.id.rakutenrewardSettingswitch)!!)
        assertEquals(false, RakutenRewardConfig.isUiEnabled)
        (list.adapter as BaseAdapter).notifyDataSetChanged()
        shadowOf(settings.mainLooper).idle()
        // After notifyDataSetChanged rebinds the row, the setting must still be off, so binding
        // the switch must not write its value back.
        assertEquals(false, RakutenRewardConfig.isUiEnabled)
    }
}
