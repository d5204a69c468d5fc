/*
 * Lays out the refine filters in an ExpandableListView, with group titles and switch labels taken
 * from two string arrays. Switch state lives only in the shared searchStatus object. Confirming
 * therefore just returns that object and stores it as JSON, while closing leaves the caller
 * without a result.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.squareup.moshi.Moshi
import expandablelist.ExpandableListViewModel
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.domain.GasStationSearchCondition
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag

/**
 * The brand switches of the gas-station refine screen. Each switch writes its condition into
 * searchStatus; the title confirms (result and stored parameter) and the icon closes unchanged.
 */
class GasStationRefineSearchExpandableAdapter(
    private val activity: Activity,
    expandableListView: ExpandableListView,
    val searchStatus: GasStationSearchStatus
) : BaseExpandableListAdapter(), ExpandableListViewModel {

    private val groups: List<String> =
        activity.resources.getStringArray(R.array.gas_station_filter_facility_subtitle).toList()
    /**
     * One list serves all groups; getChildrenCount ignores the group, so every group shows every
     * label.
     */
    private val children: List<String> =
        activity.resources.getStringArray(R.array.gas_station_filter_type_names).toList()

    init {
        expandableListView.setAdapter(this)
        // Opens the first group as soon as the adapter is set.
        expandableListView.expandGroup(0)
    }

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = children.size

    override fun getGroup(groupPosition: Int) = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = children[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    /**
     * Ids are positions, which stay stable because both lists are fixed for the adapter's life.
     */
    override fun hasStableIds() = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(activity)).apply { text = groups[groupPosition] }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val condition = GasStationSearchCondition.of(groupPosition, childPosition)
        return ((convertView as? SwitchMaterial) ?: SwitchMaterial(activity)).apply {
            // The old listener is cleared first: on a recycled switch, setting isChecked would
            // otherwise write this row's value into the condition of the row it last showed.
            setOnCheckedChangeListener(null)
            text = children[childPosition]
            isChecked = searchStatus.of(condition)
            setOnCheckedChangeListener { _, checked -> searchStatus.set(condition, checked) }
        }
    }

    override fun onIconClick() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED; edits already made
        // stay in searchStatus.
        activity.finish()
    }

    override fun onTitleClick() {
        // The result is set before finish so that the caller receives it; the same status is also
        // saved as JSON under GAS_STATION_REFINE_SEARCH_PARAMETER for later reads.
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.name, searchStatus)
        )
        GalderaSharedPreferences.GAS_STATION_REFINE_SEARCH_PARAMETER.putAsString(
            activity,
            Moshi.Builder().build().adapter(GasStationSearchStatus::class.java).toJson(searchStatus)
        )
        activity.finish()
    }
}
