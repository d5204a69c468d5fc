/*
 * Lets Moshi carry an ObservableBoolean as a JSON string rather than a JSON boolean.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.databinding.ObservableBoolean
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Serialization and deserialization on Moshi with ObservableBoolean
 */
class ObservableBooleanAdapter {
  @FromJson
  fun fromJson(boolean: String): ObservableBoolean {
    // Only "true" in any letter case gives true; other text such as "1" gives false.
    return ObservableBoolean(boolean.toBoolean())
  }

  @ToJson
  fun toJson(boolean: ObservableBoolean): String {
    return boolean.get().toString()
  }
}
