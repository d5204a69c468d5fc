/*
 * Hosts the last tutorial page: onCreate sets the layout and places the fragment in R.id.content
 * once, and each onResume records a view of tutorial page 4 in the tutorial content group through
 * both logging calls of galdeRaViewModel.
 */
package jp.co.valvilio.carlifeapp.tutorial.myLannoZa

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues

/**
 * MyCarWariチュートリアル画面
 */
@AndroidEntryPoint
class TutorialMyLannoZaActivity: HiltTutorialMyLannoZaActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial_my_car_wari_activity)

        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so replacing again would swap in a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, TutorialMyLannoZaFragment())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        // 画面表示の計測
        galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.TUTORIAL, ViewEventValues.TUTORIAL_PAGE4)
        galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.TUTORIAL, ViewEventValues.TUTORIAL_PAGE4)
    }
}
