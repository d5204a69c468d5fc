/*
 * Encodes an observable RestaurantGenre as one "id,name" string and parses that form back, using
 * an empty holder to stand for no genre.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.databinding.ObservableParcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import jp.co.valvilio.carlifeapp.data.firestore.RestaurantGenre

/**
 * Serialization and deserialization on Moshi with ObservableParcelable<RestaurantGenre>
 */
class ObservableParcelableAdapter {
  @FromJson
  fun fromJson(genreRaw: String): ObservableParcelable<RestaurantGenre> {
    val genreComponent = genreRaw.split(",")
    // Text that does not split into exactly two parts, such as a name containing its own comma,
    // gives an empty holder.
    if (genreComponent.size != 2) {
      return ObservableParcelable<RestaurantGenre>(null)
    }
    // This matches the text toJson produces for an empty holder, so "null,null" reads back as
    // empty instead of as a genre named "null".
    if (genreComponent[0] == "null" || genreComponent[1] == "null") {
      return ObservableParcelable<RestaurantGenre>(null)
    }
    return ObservableParcelable(RestaurantGenre(genreComponent[0], genreComponent[1]))
  }

  @ToJson
  fun toJson(field: ObservableParcelable<RestaurantGenre>): String {
    // String concatenation turns a missing genre into "null,null", and a null id or name into
    // "null" in its place.
    return field.get()?.id + "," + field.get()?.name
  }
}
