/*
 * Drives the signed-in home screen until the reward SDK reports ONLINE, taps the point-mission row
 * and waits until the SDK's portal activity is started. A RewardApiServer is started for each
 * test, and its host properties are set as system properties before StartProgram.createProviders
 * runs, so they are already present when the providers are created. In tearDown those same keys
 * are cleared and the server is stopped. Sign-out runs both before and after each test, because
 * the SDK's state outlives a single test.
 */
package jp.co.valvilio.carlifeapp.home

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.databinding.HomeBinding
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSDKPortalActivity
import com.valvilio.gap.ads.server.RewardApiServer
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.StartProgram
import jp.co.valvilio.carlifeapp.home.ui.main.HomeFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import r10.one.auth.AuthRig

/**
 * Job 25: signed in, home's point-mission entry opens the reward SDK's portal. The session sync fetches
 * the reward access token from the app's gateway and hands it to the SDK, which goes online with it.
 */
@RunWith(RobolectricTestRunner::class)
class PointMissionPortalTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started at construction, and JUnit 4 builds a new instance for every test method, so each
     * test gets its own server, which tearDown stops.
     */
    private val reward = RewardApiServer().start()

    @Before
    fun setUp() {
        reward.hostProperties.forEach { (key, value) -> System.setProperty(key, value) }
        StartProgram.createProviders(app)
        signOutOfRewards() // the reward SDK lives as long as the process: no token of an earlier test
    }

    @After
    fun tearDown() {
        signOutOfRewards()
        // Only the keys this test set are cleared, so other system properties are left as they
        // were.
        reward.hostProperties.keys.forEach { System.clearProperty(it) }
        reward.stop()
    }

    /**
     * Both callbacks ignore the outcome, so a failed logout, for example when no one is signed in,
     * fails neither setup nor teardown.
     */
    private fun signOutOfRewards() = RakutenAuth.logout(object : LogoutResultCallback {
        override fun logoutSuccess() {}
        override fun logoutFailed(error: RakutenRewardAPIError) {}
    })

    @Test
    fun pointMissionOpensThePortalAfterTheSessionSync() {
        StartProgram.StandIns().use { standIns ->
            // the gateway's reward access token is one the reward API knows
            standIns.backend.rewardToken = reward::issueToken
            // The activity is built only after the reward token source is set, so the session sync
            // it triggers already gets tokens the reward server issued.
            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            val fragment = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
            val binding = DataBindingUtil.findBinding<HomeBinding>(fragment.requireView())!!
            // takeIf yields null for every status except ONLINE, so the lambda returns a value
            // only once the SDK is online.
            AuthRig.await { RakutenReward.status.takeIf { it == RakutenRewardSDKStatus.ONLINE } }

            // The holder is awaited because findViewHolderForAdapterPosition returns null until
            // that row has been laid out.
            AuthRig.await { binding.thirdList.findViewHolderForAdapterPosition(3) }.itemView.performClick() // point mission
            // the SDK opens its portal over home
            AuthRig.await {
                // nextStartedActivity removes each intent it returns, so any activities started
                // before the portal are passed over on later polls until the portal's intent comes
                // up.
                shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == RakutenRewardSDKPortalActivity::class.java.name }
            }
        }
    }
}
