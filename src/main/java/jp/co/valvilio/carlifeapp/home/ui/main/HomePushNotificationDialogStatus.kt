package jp.co.valvilio.carlifeapp.home.ui.main

/**
 * 画面ごとのプッシュ通知認証用ダイアログの状態表示を管理するためのenum
 * @property NOT_SHOWING Dialogを表示していない状態事を表すenum
 * @property IN_TERM 現在の時刻がDialogを表示して良い期間に該当していることを表すenum
 * @property NOT_IN_TERM 現在の時刻がDialogを表示して良い期間に該当していないことを表すenum
 */
enum class HomePushNotificationDialogStatus {
    /**
     * The dialog is not being shown.
     */
    NOT_SHOWING,
    /**
     * Current time falls inside the allowed display period.
     */
    IN_TERM,
    NOT_IN_TERM,
}
