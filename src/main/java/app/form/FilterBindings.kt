/*
 * Checks the sort radio button that matches the view model's current sort option, and leaves the
 * group untouched when the status, its sort or the match is null or unknown.
 */
package app.form

import android.widget.RadioGroup
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus

object FilterBindings {
    @JvmStatic
    fun RadioGroup.bindSortRadio(model: RefineSearchViewModel) {
        val searchOptions = model.searchStatus
        val sortOption = searchOptions?.sort
        when (sortOption) {
            InspectionSearchStatus.Sort.NEAR -> {
                check(R.id.radio_sort_near)
            }
            InspectionSearchStatus.Sort.COST -> {
                check(R.id.radio_sort_cost)
            }
            InspectionSearchStatus.Sort.REVIEW -> {
                check(R.id.radio_sort_review)
            }
            else -> {}
        }

    }
}
