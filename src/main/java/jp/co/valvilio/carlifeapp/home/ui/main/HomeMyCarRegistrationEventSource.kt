/*
 * A plain set of constants that tags where a my-car registration event came from, with no values
 * or behaviour attached.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeMyCarRegistrationEventSource {
    MY_CAR_INFO_REGISTER, // マイカー情報-登録
    MY_CAR_INFO_UPDATE, // マイカー情報-更新
    MY_CAR_REGISTRATION_INPUT_HINT, // マイカー登録入力促進
    MY_CAR_INFO_KAITORI_01,
    MY_CAR_INFO_KAITORI_02,
    MY_CAR_INSPECTION_INPUT_HINT, // マイカー車検入力促進
    MY_CAR_INFO_SHAKEN_01,
    MY_CAR_INSURANCE_INPUT_HINT, // マイカー保険入力促進
    MY_CAR_INFO_HOKEN_01,
}
