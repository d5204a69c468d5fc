/*
 * Declares a suspending source of possibly null announcement entries, which
 * HomeAnnouncementRepository filters out.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

import jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData

interface RemoteConfigHomeAnnouncementService {
    suspend fun dataAsync(): List<HomeAnnouncementData?>
}
