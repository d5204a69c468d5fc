package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.server.RewardApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The reward SDK's jobs against the replacement reward server: sign in, session, missions, a
 * logged action, a claim, point history, consent and logout.
 */
@RunWith(RobolectricTestRunner::class)
class RewardSdkJobsTest {

    private lateinit var session: RewardSdkSession
    private val server get() = session.server
    private val token get() = session.token

    @Before
    fun setUp() {
        session = RewardSdkSession(
            RewardApiServer.Mission("check_in", "Check in", point = 10),
            RewardApiServer.Mission("drive_3", "Drive three times", point = 30, times = 3),
        )
        assertTrue(await { RakutenRewardCoroutine.memberInfo() } is Success)
    }

    @After
    fun tearDown() = session.close()

    private fun <T> await(block: suspend () -> T): T = session.await(block)

    @Test
    fun sessionStartsOnlineWithTheMembersPoints() {
        assertEquals(RakutenRewardSDKStatus.ONLINE, RakutenReward.status)
        assertEquals(0, RakutenReward.user.point)
        assertTrue(RakutenReward.user.signin)
    }

    @Test
    fun missionListCarriesProgressOfLoggedActions() {
        assertTrue(await { RakutenRewardCoroutine.logAction("drive_3") } is Success)

        val missions = (await { RakutenRewardCoroutine.getMissions() } as Success).data
        assertEquals(listOf("check_in", "drive_3"), missions.map { it.actionCode })
        assertEquals(1, missions.first { it.actionCode == "drive_3" }.progress)
    }

    @Test
    fun achievedActionIsUnclaimedAndItsClaimMovesPointsToHistory() {
        assertTrue(await { RakutenRewardCoroutine.logAction("check_in") } is Success)
        val unclaimed = (await { RakutenRewardCoroutine.getUnclaimedItems() } as Success).data
        assertEquals(listOf("check_in"), unclaimed.map { it.action })

        val claimed = await { RakutenRewardCoroutine.claim(unclaimed.single()) }
        assertTrue(claimed is Success)
        assertEquals(10, server.pointsOf(token))

        val history = (await { RakutenRewardCoroutine.getPointHistory() } as Success).data
        assertEquals(listOf(10), history.history.map { it.point })
        assertTrue((await { RakutenRewardCoroutine.getUnclaimedItems() } as Success).data.isEmpty())
        assertTrue(await { RakutenRewardCoroutine.memberInfo() } is Success)
        assertEquals(10, RakutenReward.user.point)
    }

    @Test
    fun claimingTwiceFailsOnTheSecond() {
        await { RakutenRewardCoroutine.logAction("check_in") }
        val item = (await { RakutenRewardCoroutine.getUnclaimedItems() } as Success).data.single()
        assertTrue(await { RakutenRewardCoroutine.claim(item) } is Success)
        assertTrue(await { RakutenRewardCoroutine.claim(item) } is Failed)
        assertEquals(10, server.pointsOf(token))
    }

    @Test
    fun unknownActionFailsAndNeedsAToken() {
        assertEquals(Failed(RakutenRewardAPIError.INVALIDREQUEST), await { RakutenRewardCoroutine.logAction("no_such") })

        RakutenAuth.logout(object : LogoutResultCallback {
            override fun logoutSuccess() {}
            override fun logoutFailed(error: RakutenRewardAPIError) {}
        })
        assertEquals(Failed(RakutenRewardAPIError.TOKENEMPTY), await { RakutenRewardCoroutine.getMissions() })
        assertEquals(RakutenRewardSDKStatus.OFFLINE, RakutenReward.status)
    }

    @Test
    fun memberWithoutConsentIsAskedAndConsentStartsTheSession() {
        server.consentRequired = true
        assertEquals(Failed(RakutenRewardAPIError.USER_NOT_CONSENT), await { RakutenRewardCoroutine.memberInfo() })
        assertEquals(RakutenRewardSDKStatus.USER_NOT_CONSENT, RakutenReward.status)

        assertTrue(await { RakutenRewardCoroutine.provideConsent() } is Success)
        assertTrue(await { RakutenRewardCoroutine.memberInfo() } is Success)
        assertEquals(RakutenRewardSDKStatus.ONLINE, RakutenReward.status)
        assertFalse(server.calls.none { it.contains("/consent/") })
    }
}
