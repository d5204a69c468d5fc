package app.wash.search

import android.widget.RadioGroup

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel

object WashCarModelBinding {

    /**
     * 車種選択ラジオボタン設定
     * @param model 検索条件を保持する ViewModel
     */
    @JvmStatic
    fun RadioGroup.checkCarModel(model: WashSearchViewModel) {
        // A null status or an unmatched value leaves the group's current check unchanged, since
        // the else branch does nothing.
        when(model.searchStatus?.carModel) {
            WashCourseCarModel.SS -> check(R.id.radio_ss)
            WashCourseCarModel.S  -> check(R.id.radio_s)
            WashCourseCarModel.M  -> check(R.id.radio_m)
            WashCourseCarModel.L  -> check(R.id.radio_l)
            WashCourseCarModel.LL -> check(R.id.radio_ll)
            else -> {}
        }
    }
}
