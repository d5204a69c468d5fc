/*
 * Holds the restaurant search filters as data-binding observables for two sources, Gurunavi and
 * Syberia, each with its own enable flag, reset method and default check. Bindings write the
 * fields, and defaultsGurunavi and defaultsSyberia restore them. The computed properties re-read
 * every field on each access, so they reflect the current state.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import jp.co.valvilio.carlifeapp.data.firestore.RestaurantGenre

@JsonClass(generateAdapter = true)
class RestaurantSearchStatus : Serializable {
  /**
   * A null genre means no genre filter; the default checks and defaultsGurunavi both treat null as
   * the default.
   */
  var selectedGurunaviGenre: ObservableParcelable<RestaurantGenre> = ObservableParcelable(null)
  var minAverageCost = ObservableField<BudgetLevel>(BudgetLevel.NONE)
  var maxAverageCost = ObservableField<BudgetLevel>(BudgetLevel.UNLIMITED)
  var smokingPreference = ObservableField<SmokingPreference>(SmokingPreference.NOT_SPECIFIED)
  var hasPrivateRooms = ObservableBoolean(false)
  var isKidFriendly = ObservableBoolean(false)
  var supportsCreditCards = ObservableBoolean(false)
  var supportsEPayment = ObservableBoolean(false)
  /**
   * Neither reset method touches the two enable flags, so a disabled source still fails its
   * default check after a reset.
   */
  var gurunaviEnabled = ObservableBoolean(true)
  var syberiaEnabled = ObservableBoolean(true)
  var hasDriveThru = ObservableBoolean(false)
  /**
   * Every brand starts enabled; keys come from SyberiaBrand names, so duplicate names collapse into
   * one entry.
   */
  var brands = SyberiaBrand.values().map { it.brandName }.associateWith { true }.toMutableMap()

  fun defaultsGurunavi() {
    selectedGurunaviGenre.set(null)
    minAverageCost.set(BudgetLevel.NONE)
    maxAverageCost.set(BudgetLevel.UNLIMITED)
    smokingPreference.set(SmokingPreference.NOT_SPECIFIED)
    hasPrivateRooms.set(false)
    isKidFriendly.set(false)
    supportsCreditCards.set(false)
    supportsEPayment.set(false)
  }

  fun defaultsSyberia() {
    // Only the values of existing keys are replaced, so writing while iterating the key set does
    // not change the map's structure.
    brands.keys.forEach { brands[it] = true }
    hasDriveThru.set(false)
  }

  val isGurunaviDefault: Boolean
    get() = gurunaviEnabled.get()
      && selectedGurunaviGenre.get() == null
      && minAverageCost.get() == BudgetLevel.NONE
      && maxAverageCost.get() == BudgetLevel.UNLIMITED
      && smokingPreference.get() == SmokingPreference.NOT_SPECIFIED
      && hasPrivateRooms.get().not()
      && isKidFriendly.get().not()
      && supportsCreditCards.get().not()
      && supportsEPayment.get().not()

  /**
   * True only when Syberia is enabled, no brand is switched off and drive-thru is not required.
   */
  val isSyberiaDefault: Boolean
    get() = syberiaEnabled.get()
      && brands.values.any { !it }.not()
      && hasDriveThru.get().not()

  // True when any search filter differs from its default state
  val isRefineSearch: Boolean
    get() = !(gurunaviEnabled.get()
      && syberiaEnabled.get()
      && selectedGurunaviGenre.get() == null
      && minAverageCost.get() == BudgetLevel.NONE
      && maxAverageCost.get() == BudgetLevel.UNLIMITED
      && smokingPreference.get() == SmokingPreference.NOT_SPECIFIED
      && hasPrivateRooms.get().not()
      && isKidFriendly.get().not()
      && supportsCreditCards.get().not()
      && supportsEPayment.get().not()
      && hasDriveThru.get().not()
      && brands.run { isNotEmpty() && values.any { !it } }.not())

  /**
   * position is the 0 to 9 index that of() searches, rising from NONE to UNLIMITED in the same
   * order as price.
   */
  enum class BudgetLevel(var position: Int, var labelValue: String) :
    Serializable {
    NONE(0, "下限なし") {
      // A price of 0 makes NONE the lowest bound and the default for minAverageCost.
      override val price = 0
    },
    YEN2000(1, "￥2,000") {
      override val price = 2000
    },
    YEN3000(2, "￥3,000") {
      override val price = 3000
    },
    YEN4000(3, "￥4,000") {
      override val price = 4000
    },
    YEN5000(4, "￥5,000") {
      override val price = 5000
    },
    YEN7000(5, "￥7,000") {
      override val price = 7000
    },
    YEN10000(6, "￥10,000") {
      override val price = 10000
    },
    YEN20000(7, "￥20,000") {
      override val price = 20000
    },
    YEN30000(8, "￥30,000") {
      override val price = 30000
    },
    UNLIMITED(9, "上限なし") {
      // Int.MAX_VALUE places UNLIMITED above every other price, so it serves as the default for
      // maxAverageCost.
      override val price = Int.MAX_VALUE
    };

    abstract val price: Int

    companion object {
      /**
       * A position outside 0 to 9, such as of(10), gives null; unlike RankType.of, there is no
       * fallback.
       */
      fun of(position: Int) = values().firstOrNull { it.position == position }
    }
  }

  enum class SmokingPreference : Serializable {
    /**
     * NOT_SPECIFIED is the value that the reset method and the default checks use.
     */
    NO_SMOKING, SMOKING, NOT_SPECIFIED
  }
}
