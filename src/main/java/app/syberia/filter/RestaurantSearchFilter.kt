/*
 * Backs a restaurant refine-search screen by holding a RestaurantSearchStatus and writing each
 * toggle, brand checkbox and smoking choice straight into that status's observable fields or brand
 * map. Brand setters also re-check whether the Syberia clear button should be enabled, using the
 * status's own isSyberiaDefault. Two collapsible sections are driven by paired ObservableInt
 * fields, one for visibility and one for the arrow icon. submitSearch ends the flow: it returns
 * the status to the calling activity, stores it as JSON in shared preferences, then finishes, and
 * like close it needs the context to be an Activity.
 */
package app.syberia.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableInt
import app.syberia.filter.ViewBindingAdapters.setTextEnabledState
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.domain.ObservableBooleanAdapter
import jp.co.valvilio.carlifeapp.domain.ObservableFieldBudgetLevelAdapter
import jp.co.valvilio.carlifeapp.domain.ObservableFieldSmokingPreferenceAdapter
import jp.co.valvilio.carlifeapp.domain.ObservableParcelableAdapter
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus
import jp.co.valvilio.carlifeapp.domain.SyberiaBrand

/**
 * searchStatus may be null, in which case every setter does nothing and both sections start
 * hidden; syberiaClearButton is touched only by the brand setters.
 */
class RestaurantSearchFilter(private val context: Context, searchStatus: RestaurantSearchStatus?, val items: ArrayList<String>?, private val syberiaClearButton: TextView) {

  var searchStatus: RestaurantSearchStatus? = searchStatus
    /**
     * Outside code can read the status but not replace it; setters change its contents instead.
     */
    private set

  /**
   * Shown only when a status exists and isGurunaviDefault is false: a null status gives null !=
   * false, which is true, so GONE.
   */
  val gurunaviVisibility: ObservableInt = ObservableInt(if (this.searchStatus?.isGurunaviDefault != false) View.GONE else View.VISIBLE)
  val syberiaVisibility: ObservableInt = ObservableInt(if (this.searchStatus?.isSyberiaDefault != false) View.GONE else View.VISIBLE)

  /**
   * The arrow drawables change only in the toggle methods below, which set them together with the
   * matching visibility.
   */
  val gurunaviIcon = ObservableInt(R.drawable.p06_section_arrow_collapsed)
  val syberiaIcon = ObservableInt(R.drawable.p06_section_arrow_collapsed)

  fun setHasPrivateRooms(value: Boolean) {
    // The ?. chain makes this a no-op when the status or the field is null.
    searchStatus?.hasPrivateRooms?.set(value)
  }

  fun setHasDriveThru(value: Boolean) {
    searchStatus?.hasDriveThru?.set(value)
  }

  fun setKidFriendly(value: Boolean) {
    searchStatus?.isKidFriendly?.set(value)
  }

  fun setBigBoy(value: Boolean) {
    // Each brand setter stores the flag under the brand's name, then enables the clear button
    // exactly when isSyberiaDefault is false after that update.
    searchStatus?.brands?.put(SyberiaBrand.BIG_BOY.brandName, value)
    // The button is still updated when brands is null, as long as the status exists.
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setCocos(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.COCOS.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setGyuuan(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.GYUUAN.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setHamazushi(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.HAMAZUSHI.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setHanayayohei(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.HANAYAYOHEI.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setJollyPasta(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.JOLLY_PASTA.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setJollyOx(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.JOLLY_OX.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setJukuseiYakinikuIchiban(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.JUKUSEI_YAKINIKU_ICHIBAN.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setKubeiya(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.KUBEIYA.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setMoribaCoffee(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.MORIBA_COFFEE.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setSukiya(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.SUKIYA.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setSupportsCreditCards(value: Boolean) {
    // Payment and amenity setters leave the clear button alone; only brand changes update it.
    searchStatus?.supportsCreditCards?.set(value)
  }


  fun setSupportsEPayment(value: Boolean) {
    searchStatus?.supportsEPayment?.set(value)
  }

  fun setVictoriaStation(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.VICTORIA_STATION.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setWashokuyoi(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.WASHOKUYOI.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setYakinikuKurabuIchiban(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.YAKINIKU_KURABU_ICHIBAN.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }

  fun setYakinikuTakarajima(value: Boolean) {
    searchStatus?.brands?.put(SyberiaBrand.YAKINIKU_TAKARAJIMA.brandName, value)
    searchStatus?.let {
      syberiaClearButton.setTextEnabledState(!it.isSyberiaDefault)
    }
  }
  fun setGurunaviEnabled(value: Boolean) {
    searchStatus?.gurunaviEnabled?.set(value)
  }

  fun setSyberiaEnabled(value: Boolean) {
    searchStatus?.syberiaEnabled?.set(value)
  }

  /**
   * Leaves without setting a result, unlike submitSearch; the cast throws if the context is not an
   * Activity.
   */
  fun close() {
    (context as Activity).finish()
  }

  fun toggleGurunaviVisibility() {
    // Any state other than VISIBLE, including INVISIBLE, opens the section.
    if (gurunaviVisibility.get() == View.VISIBLE) {
      gurunaviVisibility.set(View.GONE)
      gurunaviIcon.set(R.drawable.p06_section_arrow_collapsed)
    } else {
      gurunaviVisibility.set(View.VISIBLE)
      gurunaviIcon.set(R.drawable.p06_section_arrow_expanded)
    }

  }

  fun toggleSyberiaVisibility() {
    if (syberiaVisibility.get() == View.VISIBLE) {
      syberiaVisibility.set(View.GONE)
      syberiaIcon.set(R.drawable.p06_section_arrow_collapsed)
    } else {
      syberiaVisibility.set(View.VISIBLE)
      syberiaIcon.set(R.drawable.p06_section_arrow_expanded)
    }
  }

  // checkedId is the view id of the selected smoking preference option
  fun onSmokingPreferenceSelected(checkedId: Int) {
    // Ids other than these three options are ignored, so the previous preference stays.
    when (checkedId) {
      R.id.p06_smoking_not_specified -> searchStatus?.smokingPreference?.set(RestaurantSearchStatus.SmokingPreference.NOT_SPECIFIED)
      R.id.p06_smoking_no -> searchStatus?.smokingPreference?.set(RestaurantSearchStatus.SmokingPreference.NO_SMOKING)
      R.id.p06_smoking_yes -> searchStatus?.smokingPreference?.set(RestaurantSearchStatus.SmokingPreference.SMOKING)
    }
  }

  fun submitSearch() {
    val intent = Intent()
    // The caller receives the status, which may be null, under this key.
    intent.putExtra("RESTAURANT_SEARCH_OPTION", searchStatus)
    (context as Activity).setResult(Activity.RESULT_OK, intent)
    // The added adapters let Moshi write the observable wrappers inside RestaurantSearchStatus; a
    // new wrapped field type needs its own adapter here. A new Moshi is built on each submit.
    val moshi = Moshi.Builder()
        .add(ObservableBooleanAdapter())
        .add(ObservableFieldBudgetLevelAdapter())
        .add(ObservableFieldSmokingPreferenceAdapter())
        .add(ObservableParcelableAdapter())
        .build();
    val jsonAdapter = moshi.adapter(RestaurantSearchStatus::class.java)
    val jsonStr = jsonAdapter.toJson(searchStatus);
    // Stored after setResult and before finish, so the caller still gets the result and the JSON
    // is saved first.
    GalderaSharedPreferences.RESTAURANT_REFINE_SEARCH_PARAMETER.putAsString(context, jsonStr)
    (context as Activity).finish()
  }

}
