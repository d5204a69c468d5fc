/*
 * Syncs Remote Config into a plain activity and checks the result, with the sync's completion
 * delivered by idling the main looper. The listener must report success, and a fetched value must
 * be copied into RemoteConfigParams. The news service must then read its articles from the synced
 * config.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Remote Config sync (values from stubs/remote-config.json) and the news list read from it. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    @Test
    fun syncCopiesFetchedValuesAndNewsSkipsBrokenArticlesNewestFirst() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var synced = false
        RemoteConfigManager().sync(activity, object : RemoteConfigSyncResultListener {
            override fun onSuccess() { synced = true }
            override fun onFailed() {}
        })
        // Idling delivers the fetch's completion to the listener before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(synced)
        assertEquals("ポイントが貯まります", RemoteConfigParams.SEARCH_INSPECTION_POINT_DESC.value)
        // Only ids 2 and 1 remain, in that order.
        assertEquals(listOf(2, 1), BaseRemoteConfigNewsService().getNewsArticles().map { it.id })
    }
}
