/*
 * Looks up a push tab by its exact, case-sensitive string; null or unknown input gives null.
 */
package jp.co.valvilio.carlifeapp.domain

enum class PushTab(val tab: String) {
  GASOLINE("gasoline"), CAMPAIGN("campaign"), SHAKEN("shaken"), CUSTOM_DEEPLINK("Custom Deeplink");

  companion object {
    fun of(tab: String?) = values().firstOrNull { it.tab == tab }
  }
}
