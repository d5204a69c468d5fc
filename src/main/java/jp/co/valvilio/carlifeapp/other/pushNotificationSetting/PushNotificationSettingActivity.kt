/*
 * Builds its layout in code as a single container and places the settings fragment in it on first
 * creation only.
 */
package jp.co.valvilio.carlifeapp.other.pushNotificationSetting

import android.os.Bundle
import android.widget.FrameLayout
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R

/**
 * Push-notification settings screen: hosts PushNotificationSettingFragment, which holds the
 * switches and reports the screen view.
 */
@AndroidEntryPoint
class PushNotificationSettingActivity : PushNotificationSettingActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs a fixed id: the transaction targets it, and a restored fragment is
        // put back into the view with the same id.
        setContentView(FrameLayout(this).apply { id = R.id.container })
        // After recreation the fragment manager restores the fragment; adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PushNotificationSettingFragment())
                .commit()
        }
    }
}
