/*
 * Shows the gas station refine-search screen. onCreate binds the layout, recovers the search
 * options passed in the launching intent, and hands them with the expandable list to a
 * GasStationRefineSearchExpandableAdapter, which is set as the binding's view model. onResume
 * records the screen as a content-group view each time the activity comes to the foreground.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ExpandableListBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag

open class GasStationRefineSearchActivity : GasStationRefineSearchActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ExpandableListBinding>(
                this,
                R.layout.activity_gas_station_refine_search
            )
        val expandableListView = binding.list
        // API 33 and later use the typed getSerializableExtra, while older releases cast. Either
        // way, a missing or wrongly typed extra becomes null and falls back to a default
        // GasStationSearchStatus().
        val searchStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.name,
                GasStationSearchStatus::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.name) as? GasStationSearchStatus
        } ?: GasStationSearchStatus()
        binding.setViewModel(
            GasStationRefineSearchExpandableAdapter(this, expandableListView, searchStatus)
        )
    }

    override fun onResume() {
        super.onResume()
        // The log and track calls both get the same group and screen values on every resume.
        Pair(
            ContentGroupViewEventValues.GAS_STATION,
            ViewEventValues.GAS_STATION_REFINE_SEARCH
        ).let {
            galdeRaViewModel.logContentGroupView(it.first, it.second)
            galdeRaViewModel.trackContentGroupView(it.first, it.second)
        }
    }
}
