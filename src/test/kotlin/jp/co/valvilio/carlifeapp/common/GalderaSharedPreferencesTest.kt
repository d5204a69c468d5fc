/*
 * Checks that a value stored through a GalderaSharedPreferences key reads back and still exists
 * after the clean-up. It also checks that an entry written straight into the same galdera file,
 * under a key the class does not register, is removed by removeUnregisteredKeys.
 */
package jp.co.valvilio.carlifeapp.common

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's preferences: values kept under their keys; unregistered keys are cleaned out. */
@RunWith(RobolectricTestRunner::class)
class GalderaSharedPreferencesTest {
    @Test
    fun storedValuesReadBackAndUnregisteredKeysAreRemoved() {
        val context: Context = RuntimeEnvironment.getApplication()
        GalderaSharedPreferences.TUTORIAL_VERSION.putAsString(context, "3.4.0")
        // The stale entry bypasses the class on purpose, and commit() finishes the write before
        // the clean-up runs.
        context.getSharedPreferences("galdera", Context.MODE_PRIVATE).edit().putString("stale_key", "x").commit()

        GalderaSharedPreferences.removeUnregisteredKeys()

        // The registered key must survive the clean-up with its value unchanged.
        assertEquals("3.4.0", GalderaSharedPreferences.TUTORIAL_VERSION.getAsString(context, null))
        assertTrue(GalderaSharedPreferences.TUTORIAL_VERSION.exists(context))
        assertFalse(context.getSharedPreferences("galdera", Context.MODE_PRIVATE).contains("stale_key"))
    }
}
