/*
 * Holds the state of a refine-search screen: a nullable InspectionSearchStatus that the sort and
 * service handlers change in place, plus observable visibility and icon values for two collapsible
 * panels. Every handler writes through a safe call, so while the status is null each change is
 * silently dropped. saveAndFinish hands the edited status back to the launching activity as an OK
 * result, stores it as JSON in shared preferences, then finishes; close only finishes. Both casts
 * need the context to be an Activity.
 */
package app.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableInt
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.domain.InspectionRefineSearchServiceType
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag

class RefineSearchViewModel(
    private val context: Context,
    searchStatus: InspectionSearchStatus?
) {
    /**
     * Only the reference is read-only from outside; it is never reassigned after construction, and
     * the handlers mutate its fields directly.
     */
    var searchStatus: InspectionSearchStatus? = searchStatus
        private set
    val sortPanelVisibility = ObservableInt(View.VISIBLE)
    val filterPanelVisibility = ObservableInt(View.VISIBLE)
    /**
     * Panels start expanded with ic_arrow, and a collapsed panel shows ic_arrow_down.
     */
    val sortIcon = ObservableInt(R.drawable.ic_arrow)
    val filterIcon = ObservableInt(R.drawable.ic_arrow)

    fun close() {
        (context as Activity).finish()
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as collapsed and expands the
     * panel.
     */
    fun toggleSortPanel() {
        if (sortPanelVisibility.get() == View.VISIBLE) {
            sortPanelVisibility.set(View.GONE)
            sortIcon.set(R.drawable.ic_arrow_down)
        } else {
            sortPanelVisibility.set(View.VISIBLE)
            sortIcon.set(R.drawable.ic_arrow)
        }
    }

    fun toggleFilterPanel() {
        if (filterPanelVisibility.get() == View.VISIBLE) {
            filterPanelVisibility.set(View.GONE)
            filterIcon.set(R.drawable.ic_arrow_down)
        } else {
            filterPanelVisibility.set(View.VISIBLE)
            filterIcon.set(R.drawable.ic_arrow)
        }
    }

    /**
     * Ids other than the three sort buttons are ignored, so the previous sort stays in place.
     */
    fun onSortSelected(checkedId: Int) {
        when (checkedId) {
            R.id.radio_sort_near -> searchStatus?.sort = InspectionSearchStatus.Sort.NEAR
            R.id.radio_sort_cost -> searchStatus?.sort = InspectionSearchStatus.Sort.COST
            R.id.radio_sort_review -> searchStatus?.sort = InspectionSearchStatus.Sort.REVIEW
        }
    }

    fun saveAndFinish() {
        val resultIntent = Intent().apply {
            putExtra(IntentParameterTag.INSPECTION_SHOP_SEARCH_OPTION.toString(), searchStatus)
        }

        (context as Activity).setResult(Activity.RESULT_OK, resultIntent)

        // A new Moshi instance is built on each save to serialize the same status that was put in
        // the result intent.
        val json =
            Moshi.Builder().build().adapter(InspectionSearchStatus::class.java)
                .toJson(searchStatus)
        // Storing the JSON keeps the chosen filters after this activity result has been delivered.
        GalderaSharedPreferences.INSPECTION_REFINE_SEARCH_PARAMETER.putAsString(
            context,
            json
        )

        (context as Activity).finish()
    }

    /**
     * Maps each service type to its flag on the status, and any type not listed here changes
     * nothing.
     */
    fun setServiceEnabled(enabled: Boolean, service: InspectionRefineSearchServiceType) {
        when (service) {
            InspectionRefineSearchServiceType.WEEKEND -> searchStatus?.isServiceWeekend = enabled
            InspectionRefineSearchServiceType.EARLY -> searchStatus?.isServiceEarly = enabled
            InspectionRefineSearchServiceType.RECEIVE -> searchStatus?.isServiceReceive = enabled
            InspectionRefineSearchServiceType.NIGHT_ACCEPT -> searchStatus?.isServiceNightAccept = enabled
            InspectionRefineSearchServiceType.COMPUTER -> searchStatus?.isServiceComputer = enabled
            InspectionRefineSearchServiceType.FIRST_CLASS -> searchStatus?.isServiceFirstClass = enabled
            InspectionRefineSearchServiceType.HYBRID -> searchStatus?.isServiceHybrid = enabled
            InspectionRefineSearchServiceType.CREDIT -> searchStatus?.isServiceCredit = enabled
            InspectionRefineSearchServiceType.IMPORT -> searchStatus?.isServiceImport = enabled
            InspectionRefineSearchServiceType.DAY -> searchStatus?.isServiceDay = enabled
            InspectionRefineSearchServiceType.MINUTE -> searchStatus?.isServiceMinute = enabled
            InspectionRefineSearchServiceType.MAINTENANCE -> searchStatus?.isServiceMaintenance = enabled
            InspectionRefineSearchServiceType.CAR -> searchStatus?.isServiceCar = enabled
            else -> {}
        }
    }
}
