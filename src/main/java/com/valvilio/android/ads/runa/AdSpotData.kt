package com.valvilio.android.ads.runa

import android.os.Bundle

/**
 * One ad spot of a bid request: its id or code, its branch (below 1 when none) and the
 * properties sent with it.
 */
data class AdSpotData(
    val adSpotId: String = "",
    val adSpotCode: String = "",
    val adSpotBranchId: Int = -1,
    val properties: Bundle? = null
)
