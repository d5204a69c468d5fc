/*
 * Checks that OpenCountStore.removeExpired drops entries whose saved epoch-millisecond timestamp
 * is more than a day old and keeps recent ones. An entry saved 25 hours ago is removed, one saved
 * 3 hours ago stays, and the entry saved under a null key is absent afterwards.
 */
package app.push.pnp

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OpenCountStoreTest {

    @Test
    fun collapseKeysAgeOutAfterADay() {
        val store = OpenCountStore(RuntimeEnvironment.getApplication())
        val now = System.currentTimeMillis()
        store.saveValue("seen-yesterday", (now - TimeUnit.HOURS.toMillis(25)).toString())
        store.saveValue("seen-this-morning", (now - TimeUnit.HOURS.toMillis(3)).toString())
        store.saveValue(null, now.toString())

        store.removeExpired()

        assertFalse(store.hasValue("seen-yesterday"))
        assertTrue(store.hasValue("seen-this-morning"))
        assertFalse(store.hasValue(null))
    }
}
