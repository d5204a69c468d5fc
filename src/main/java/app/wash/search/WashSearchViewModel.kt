/*
 * Backs the car-wash shop search-condition screen. Observable ints hold the open or closed state
 * and the arrow icon of the car-model list and the options list. Selection events write straight
 * into the shared searchStatus. confirm returns that status to the caller, stores it as JSON and
 * closes the screen. When searchStatus is null, the selection setters do nothing. The context must
 * be an Activity.
 */
package app.wash.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.databinding.ObservableInt

import com.squareup.moshi.Moshi

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus

/**
 * 洗車店舗検索条件画面 画面制御
 */
class WashSearchViewModel(private val context: Context
                  , val searchStatus: WashSearchStatus?
) {


    /**
     * 車種選択一覧表示切り替えインスタンス
     */
    val carModelListVisibility = ObservableInt(VISIBLE)

    /**
     * オプション選択一覧表示切り替えインスタンス
     */
    val optionsVisibility = ObservableInt(VISIBLE)

    /**
     * 車種選択一覧表示切り替え矢印インスタンス
     */
    val carModelArrow = ObservableInt(R.drawable.ic_arrow_up_gray)

    /**
     * オプション選択一覧表示切り替え矢印インスタンス
     */
    val optionsArrow = ObservableInt(R.drawable.ic_arrow_up_gray)


    /**
     * 画面を閉じる
     */
    fun close() {
        (context as Activity).finish()
    }


    /**
     * 車種選択一覧表示切り替えイベント
     */
    fun toggleCarModelList() {
        // The list visibility and its arrow always change together, so the arrow points down while
        // the list is hidden.
        if (carModelListVisibility.get() == VISIBLE) {
            carModelListVisibility.set(GONE)
            carModelArrow.set(R.drawable.ic_arrow_down_gray)
        } else {
            carModelListVisibility.set(VISIBLE)
            carModelArrow.set(R.drawable.ic_arrow_up_gray)
        }
    }

    /**
     * オプション選択一覧表示切り替えイベント
     */
    fun toggleOptions() {
        // The same toggle as for the car-model list, applied to the options section.
        if (optionsVisibility.get() == VISIBLE) {
            optionsVisibility.set(GONE)
            optionsArrow.set(R.drawable.ic_arrow_down_gray)
        } else {
            optionsVisibility.set(VISIBLE)
            optionsArrow.set(R.drawable.ic_arrow_up_gray)
        }
    }


    /**
     * 車種選択イベント
     * @param id 選択された車種一覧のラジオボタンID
     */
    fun selectCarModel(id: Int) {
        // An id that matches no radio button leaves the car model unchanged.
        when (id) {
            R.id.radio_ss -> searchStatus?.carModel = WashCourseCarModel.SS
            R.id.radio_s -> searchStatus?.carModel = WashCourseCarModel.S
            R.id.radio_m -> searchStatus?.carModel = WashCourseCarModel.M
            R.id.radio_l -> searchStatus?.carModel = WashCourseCarModel.L
            R.id.radio_ll -> searchStatus?.carModel = WashCourseCarModel.LL
        }
    }


    /**
     * 手洗い指定イベント
     * @param b 手洗い指定
     */
    fun setHandWash(b: Boolean) {
        // This changes the object passed in, so the caller's WashSearchStatus sees the change as
        // well.
        searchStatus?.isHandWash = b
    }

    /**
     * コーティング指定イベント
     * @param b コーティング指定
     */
    fun setCoating(b: Boolean) {
        searchStatus?.isCoating = b
    }

    /**
     * 検索条件を決定する
     */
    fun confirm() {
        //呼び出し元に返却する
        val intent = Intent()
        // The caller reads the status back under this tag once the result is delivered.
        intent.putExtra(IntentParameterTag.WASH_SHOP_SEARCH_OPTION.toString(), searchStatus)
        (context as Activity).setResult(Activity.RESULT_OK, intent)

        //検索条件保存
        val json = Moshi.Builder().build()
            .adapter(WashSearchStatus::class.java).toJson(searchStatus)
        // The same status is saved as JSON in preferences before the Activity finishes, so it is
        // stored even if the result is never read.
        GalderaSharedPreferences.WASH_REFINE_SEARCH_PARAMETER
            .putAsString(context, json)

        (context as Activity).finish()
    }


}
