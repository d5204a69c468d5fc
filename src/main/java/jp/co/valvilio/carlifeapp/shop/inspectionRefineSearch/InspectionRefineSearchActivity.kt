/*
 * Shows the inspection refine-search form by binding a RefineSearchViewModel built from the search
 * status passed in the launching intent. On every resume it records an analytics content-group
 * view for the searching-condition screen.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionRefineSearch

import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.InspectionRefineSearchBindingBase
import app.driving.DrivingActivity
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import app.form.RefineSearchViewModel

class InspectionRefineSearchActivity : DrivingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<InspectionRefineSearchBindingBase>(this, R.layout.activity_inspection_refine_search)
        val tag = IntentParameterTag.INSPECTION_SHOP_SEARCH_OPTION
        // On API 33 and above the typed overload is used. Older versions use the untyped call with
        // a safe cast. Either way, a missing or wrong-typed extra gives a null status to the view
        // model.
        val status = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(tag.name, InspectionSearchStatus::class.java)
        } else {
            intent.getSerializableExtra(tag.name) as? InspectionSearchStatus
        }
        binding.setViewModel(RefineSearchViewModel(this, status))
        // Applies the view model to the layout now instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun onResume() {
        super.onResume()
        // The same category and screen pair is passed both to logging and to tracking. Because
        // this runs in onResume, the view is recorded again each time the screen returns to the
        // foreground.
        val pair = Pair(ContentGroupViewEventValues.CAR_INSPECTION, ViewEventValues.CAR_INSPECTION_SEARCHING_CONDITION)
        galdeRaViewModel.logContentGroupView(pair.first, pair.second)
        galdeRaViewModel.trackContentGroupView(pair.first, pair.second)
    }
}
