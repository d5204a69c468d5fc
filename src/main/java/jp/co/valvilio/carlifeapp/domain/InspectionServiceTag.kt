/*
 * Maps service code strings to a fixed set of tags, and each tag to a drawable, so callers can
 * turn a list of raw codes into the icons to show. of resolves a string to its tag, `in` checks a
 * tag against a list by way of of, and getValidServiceIconList combines the two over every
 * declared tag.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.annotation.DrawableRes
import jp.co.valvilio.carlifeapp.R

enum class InspectionServiceTag(val value: String) {
  CAR("S0000018"),
  WEEKEND("S0000003"),
  DAY("S0000004"),
  MINUTE("S0000012"),
  MAINTENANCE("S0000011"),
  RECEIVE("S0000005"),
  NIGHT_ACCEPT("S0000007"),
  HYBRID("S0000013"),
  IMPORT("S0000014"),
  CREDIT("S0000016"),
  EARLY("S0000015"),
  FIRST_CLASS("S0000019"),
  COMPUTER("S0000020"),
  UNKNOWN("");

  @DrawableRes
  fun getResourceId(): Int = when (this) {
    CAR -> R.drawable.ic_car_puff
    WEEKEND -> R.drawable.ic_weekend
    DAY -> R.drawable.ic_other_day_service
    MINUTE -> R.drawable.ic_minute
    MAINTENANCE -> R.drawable.ic_maintenance
    RECEIVE -> R.drawable.ic_receive
    NIGHT_ACCEPT -> R.drawable.ic_night_accept
    HYBRID -> R.drawable.ic_hybrid
    IMPORT -> R.drawable.ic_import
    CREDIT -> R.drawable.ic_credit
    EARLY -> R.drawable.ic_early
    FIRST_CLASS -> R.drawable.ic_first_class
    COMPUTER -> R.drawable.ic_computer
    else -> 0
  }

  /**
   * Each string is resolved before comparing, so for UNKNOWN any unrecognized string in the list
   * counts as a match.
   */
  infix fun `in`(tags: List<String>): Boolean = tags.any { of(it) == this }

  companion object {
    /**
     * Output follows enum declaration order, not list order: codes for WEEKEND and CAR plus an
     * unrecognized string give the CAR icon, then the WEEKEND icon, and the unrecognized string
     * adds nothing because UNKNOWN is filtered out.
     */
    fun getValidServiceIconList(tags: List<String>): List<Int> =
        InspectionServiceTag.values()
            .asSequence()
            .filter { it `in` tags && it != UNKNOWN }
            .map { it.getResourceId() }
            .distinct()
            .toList()

    /**
     * Returns the first tag whose value matches exactly, otherwise UNKNOWN, by a linear scan over
     * values().
     */
    fun of(value: String): InspectionServiceTag =
        InspectionServiceTag.values().firstOrNull { it.value == value } ?: UNKNOWN
  }
}
