/*
 * Comparing b to a reverses the natural text order. A null date is compared as an empty string,
 * which is smaller than any "yyyy-MM-dd" string.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.api.model.UnclaimMissionItemResponse

/**
 * Orders unclaimed items newest achievement first; the dates are "yyyy-MM-dd" strings, so their
 * text order is their date order. Items without a date go last.
 */
class AchievedDateComparator : Comparator<UnclaimMissionItemResponse> {
    override fun compare(a: UnclaimMissionItemResponse, b: UnclaimMissionItemResponse): Int =
        (b.achievedDate ?: "").compareTo(a.achievedDate ?: "")
}
