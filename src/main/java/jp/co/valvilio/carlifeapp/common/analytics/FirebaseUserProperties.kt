package jp.co.valvilio.carlifeapp.common.analytics

/**
 * Any property reported by its constant name becomes a new property in reports if the name is
 * renamed.
 */
enum class FirebaseUserProperties {
    MYCARWARI_STATUS,       //マイカー割ステータス
    MYCARWARI_REWARD,       //マイカー割報酬
    DRIVE_USAGE,            //ドライブ機能の利用有無
    MISSION_USAGE,          //ミッション機能の利用有無
    CT_AD,                  //ADブランド情報
    CT_CAMPAIGN,            //キャンペーン情報
    CT_CARSERVICE,          //カーサービス情報
    OS_PERMISSION           //OS権限許可情報
}
