package com.valvilio.gap.ads.mission_core.modules.event

/**
 * Responsible for saving mission-event mapping.
 */
internal object MissionEventModule {
  /**
   * Maps event code to action code; replaced wholesale on each successful update.
   */
  val missionEventMap: MutableMap<String, String> = mutableMapOf()
  /**
   * Empty means never updated, so no throttling applies.
   */
  internal var lastUpdate: String = ""
}
