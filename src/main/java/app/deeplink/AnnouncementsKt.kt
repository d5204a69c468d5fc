package app.deeplink

import jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData
import logging.ErrorLogger

// Available announcement with the highest id, or null when there is none.
internal fun List<HomeAnnouncementData?>.latestAnnouncement(): HomeAnnouncementData? {
  // An empty filtered list makes [0] throw; runCatching logs that and returns null.
  return runCatching {
    filterAvailable().sortedByDescending { it?.id }[0]
  }.onFailure { ErrorLogger.log(it) }
    .getOrNull()
}

/**
 * Keeps only non-null entries whose isAvailableData is true.
 */
internal fun List<HomeAnnouncementData?>.filterAvailable(): List<HomeAnnouncementData?> {
  return filter { it != null && it.isAvailableData() }
}
