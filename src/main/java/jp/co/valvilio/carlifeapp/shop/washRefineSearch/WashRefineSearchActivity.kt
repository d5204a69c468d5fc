/*
 * Shows the wash-shop refine-search screen. onCreate binds the layout to a WashSearchViewModel
 * built from the WashSearchStatus passed in the launching intent, and onResume reports the screen
 * view each time the screen returns to the foreground.
 */
package jp.co.valvilio.carlifeapp.shop.washRefineSearch

import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.driving.DrivingActivity
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import app.databinding.InfoPanelBinding
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import app.wash.search.WashSearchViewModel

class WashRefineSearchActivity : DrivingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<InfoPanelBinding>(
            this, R.layout.activity_wash_refine_search
        ).also {
            it.viewModel = WashSearchViewModel(
                context = this,
                searchStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later, the typed overload returns null when the extra is
                    // missing or is not a WashSearchStatus.
                    intent.getSerializableExtra(
                        IntentParameterTag.WASH_SHOP_SEARCH_OPTION.name, WashSearchStatus::class.java
                    )
                } else {
                    // Older releases have only the untyped call, so the safe cast turns a missing
                    // or mismatched extra into null instead of throwing.
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(IntentParameterTag.WASH_SHOP_SEARCH_OPTION.name) as? WashSearchStatus
                }
            )
            // Pushes the new view model into the views at once, rather than on the next frame.
            it.executePendingBindings()
        }
    }

    override fun onResume() {
        super.onResume()
        (ContentGroupViewEventValues.WASH to ViewEventValues.WASH_SHOP_REFINE_SEARCH).also { (c, v) ->
            galdeRaViewModel.logContentGroupView(c, v)
            galdeRaViewModel.trackContentGroupView(c, v)
        }
    }
}
