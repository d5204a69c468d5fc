/*
 * Hosts the push-notification tutorial step. It shows the layout and places one
 * TutorialPushSettingFragment in the container on first creation. It reports a content-group view
 * on every resume and stores a fixed string under TUTORIAL_PUSH_SETTING_VERSION when destroyed.
 */
package jp.co.valvilio.carlifeapp.tutorial.pushSetting

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import logging.ErrorLogger

@AndroidEntryPoint
open class TutorialPushSettingActivity : HiltTutorialPushSettingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial_push_setting_activity)
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, TutorialPushSettingFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A failure while writing the preference is logged instead of escaping onDestroy.
        runCatching {
            GalderaSharedPreferences.TUTORIAL_PUSH_SETTING_VERSION.putAsString(
                context = this,
                value = "3.2.6",
            )
        }.onFailure(ErrorLogger::log)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen logs and tracks the view again.
        val contentGroup = ContentGroupViewEventValues.TUTORIAL
        val scene = ViewEventValues.TUTORIAL_PAGE5
        galdeRaViewModel.logContentGroupView(contentGroup, scene)
        galdeRaViewModel.trackContentGroupView(contentGroup, scene)
    }
}
