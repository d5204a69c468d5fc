/*
 * Feeds an ExpandableListView with a fixed two-level menu: groups holds the top-level entries in
 * display order, and children maps the two expandable entries to their services. Every row is a
 * plain TextView made or reused by itemView. Start padding alone separates the two levels, and
 * SideMenuContents supplies each row's icon and title.
 */
package app.driving

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import jp.co.valvilio.carlifeapp.common.SideMenuContents

/**
 * The side menu's entries: top-level entries, two of which (useful functions, recommended point
 * activities) open a list of services.
 */
class SideMenuAdapter(private val context: Context) : BaseExpandableListAdapter() {

    /**
     * List order is display order, and a group's position is also its id, so reordering changes
     * ids.
     */
    private val groups: List<SideMenuContents> = listOf(
        SideMenuContents.HOME,
        SideMenuContents.MY_PAGE,
        SideMenuContents.DRIVING_HISTORY,
        SideMenuContents.POINT_MISSION,
        SideMenuContents.USEFUL_FUNCTION,
        SideMenuContents.RECOMMENDED_POINT_ACTIVITY,
        SideMenuContents.CAMPAIGN,
        SideMenuContents.NEWS,
        SideMenuContents.RAKUTEN_SERVICE,
        SideMenuContents.HELP,
        SideMenuContents.OTHER,
    )

    /**
     * Groups absent from this map have no children: their count is 0 and getChild gives null.
     */
    private val children: Map<SideMenuContents, List<SideMenuContents>> = mapOf(
        SideMenuContents.USEFUL_FUNCTION to listOf(
            SideMenuContents.GAS_STATION,
            SideMenuContents.RESTAURANT,
            SideMenuContents.CLEAN,
            SideMenuContents.CAR_INSPECTION,
            SideMenuContents.CAR_FINDER,
            SideMenuContents.CAR_VALUE_ESTIMATION,
            SideMenuContents.SELL_CAR,
            SideMenuContents.USED_CAR_PURCHASE,
            SideMenuContents.NEW_CAR_TEST_DRIVE,
            SideMenuContents.CAR_CATALOG,
            SideMenuContents.CAR_MAGAZINE,
            SideMenuContents.TIRE_REPLACE,
            SideMenuContents.MANAGEMENT_MAINTENANCE,
            SideMenuContents.REPAIR,
            SideMenuContents.CAR_PARTS_PURCHASE,
            SideMenuContents.MY_CAR_WARI,
        ),
        SideMenuContents.RECOMMENDED_POINT_ACTIVITY to listOf(
            SideMenuContents.RAKUTEN_PASHA,
            SideMenuContents.RAKUTEN_HEALTHCARE,
            SideMenuContents.RAKUTEN_SONPO,
        ),
    )

    override fun getGroupCount(): Int = groups.size

    /**
     * Example: position 4, USEFUL_FUNCTION, has 16 children; position 0, HOME, has 0.
     */
    override fun getChildrenCount(groupPosition: Int): Int = children[groups[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): SideMenuContents = groups[groupPosition]

    /**
     * An out-of-range child position gives null rather than throwing, and itemView passes that
     * null on to the icon and title lookups.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): SideMenuContents? =
        children[groups[groupPosition]]?.getOrNull(childPosition)

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids restart at 0 in every group, so they are unique only together with the group
     * position.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
        itemView(convertView, getGroup(groupPosition), 16f)

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View = itemView(convertView, getChild(groupPosition, childPosition), 32f)

    private fun itemView(convertView: View?, contents: SideMenuContents?, startPaddingDp: Float): TextView {
        // A recycled view may have shown either level, so every property below is set again on
        // each bind.
        val view = convertView as? TextView ?: TextView(context)
        val density = context.resources.displayMetrics.density
        // dp become pixels via the density: at 3.0 a child row gets 96px start, 36px top and
        // bottom, and 48px end padding.
        view.setPadding((startPaddingDp * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
        view.gravity = Gravity.CENTER_VERTICAL
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        view.compoundDrawablePadding = (8 * density).toInt()
        // The icon is placed relative to the start edge, so it moves to the right in right-to-left
        // layouts.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(SideMenuContents.getIconResId(contents), 0, 0, 0)
        view.setText(SideMenuContents.getTitleResId(contents))
        return view
    }
}
