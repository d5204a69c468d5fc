/*
 * Takes a fresh cell list for one SIM slot and stores its first registered cell on the collector,
 * slot 0 in firstCell and slot 1 in lastCell.
 */
package app.cell

import android.telephony.CellInfo
import android.telephony.TelephonyManager

class SlotCellCallback(
    private val slot: Int,
    private val collector: CellInfoCollector
) : TelephonyManager.CellInfoCallback() {
    override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
        for (info in cellInfo) {
            if (info.isRegistered) {
                when (slot) {
                    0 -> collector.firstCell = info
                    1 -> collector.lastCell = info
                }

                // Stops at the first registered cell, so later ones never overwrite it.
                break
            }
        }
    }
}
