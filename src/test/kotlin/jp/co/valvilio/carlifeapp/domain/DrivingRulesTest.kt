/*
 * Checks the plain rules behind the driving and campaign screens, with no Android runtime. One
 * rule: a driving status yields a remaining time only for a success status with a readable time.
 * Another: the first-driving test drive and promotion page depend on when the promotion was shown,
 * on the flag passed in and on the version at which it was refused.
 */
package jp.co.valvilio.carlifeapp.domain

import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusData
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusResponse
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the driving and campaign screens rest on. */
class DrivingRulesTest {
    @Test
    fun remainingTimeCountsOnlyForRunningDrives() {
        val running = DrivingStatusResponse(DrivingAppApiStatus.SUCCESS.status, DrivingStatusData("2026-12-14 10:00:00", "01:30:05", "driving"))
        // "01:30:05" is 3,600 + 1,800 + 5 = 5,405 seconds, so 5,405,000 ms.
        assertEquals(5405000L, running.drivingStatusData!!.remindTimeSecondMiles())
        assertTrue(running.containsRemindTime())
        // The same data under a non-success status gives no remaining time.
        assertFalse(DrivingStatusResponse(DrivingAppApiStatus.OVER_24_HOURS.status, running.drivingStatusData).containsRemindTime())
        // An unreadable time string ("bad") also gives no remaining time.
        assertFalse(DrivingStatusResponse(DrivingAppApiStatus.SUCCESS.status, DrivingStatusData(null, "bad", null)).containsRemindTime())
    }

    @Test
    fun testDriveRunsForADayAfterThePromotionWasShownUntilRefusedForThisVersion() {
        // Two hours after the promotion is inside the day's window, while 25 hours is past it.
        val shown = LocalDateTime.now().minusHours(2).toString("yyyy/MM/dd HH:mm")
        assertTrue(FirstDrivingCampaign(showFirstPromotionDateTime = shown).isTestDrive(true))
        // Even inside the window, a false argument means no test drive.
        assertFalse(FirstDrivingCampaign(showFirstPromotionDateTime = shown).isTestDrive(false))
        val expired = LocalDateTime.now().minusHours(25).toString("yyyy/MM/dd HH:mm")
        assertFalse(FirstDrivingCampaign(showFirstPromotionDateTime = expired).isTestDrive(true))

        val launched = FirstDrivingCampaign(firstLaunchDate = "2026/12/01")
        assertTrue(launched.isNeedShowFirstDrivingPromotionPage(true))
        // A refusal stored at 3.3.9 does not hide the page, but one stored at 3.4.0 does.
        assertTrue(launched.copy(drivingRefuseCheck = "3.3.9").isNeedShowFirstDrivingPromotionPage(true))
        assertFalse(launched.copy(drivingRefuseCheck = "3.4.0").isNeedShowFirstDrivingPromotionPage(true))
    }
}
