/*
 * Stores an observable SmokingPreference in JSON as the enum constant's name string and rebuilds
 * the field from that name.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.databinding.ObservableField
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Serialization and deserialization on Moshi with ObservableField<SmokingPreference>
 */
class ObservableFieldSmokingPreferenceAdapter {
  @FromJson
  fun fromJson(smokingPrefName: String): ObservableField<RestaurantSearchStatus.SmokingPreference> {
    // valueOf throws IllegalArgumentException for any name that no constant has.
    val smokingPreference = RestaurantSearchStatus.SmokingPreference.valueOf(smokingPrefName)
    return ObservableField(smokingPreference)
  }

  @ToJson
  fun toJson(field: ObservableField<RestaurantSearchStatus.SmokingPreference>): String {
    // An empty field is written as "NOT_SPECIFIED", so reading it back relies on a constant with
    // that name.
    return field.get()?.name ?: "NOT_SPECIFIED"
  }
}
