/*
 * Stores an observable BudgetLevel in JSON as the enum constant's name string and rebuilds the
 * field from that name.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.databinding.ObservableField
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Serialization and deserialization on Moshi with ObservableField<BudgetLevel>
 */
class ObservableFieldBudgetLevelAdapter {
  @FromJson
  fun fromJson(budgetLevelName: String): ObservableField<RestaurantSearchStatus.BudgetLevel> {
    // valueOf throws IllegalArgumentException for any name that no constant has.
    val budgetLevel = RestaurantSearchStatus.BudgetLevel.valueOf(budgetLevelName)
    return ObservableField(budgetLevel)
  }

  @ToJson
  fun toJson(field: ObservableField<RestaurantSearchStatus.BudgetLevel>): String {
    // An empty field is written as "NONE", so reading it back relies on a constant with that name.
    return field.get()?.name ?: "NONE"
  }
}
