/*
 * Holds the string codes reported for driving-diagnosis failures. DrivingDiagnosisStatus maps its
 * entries -1 through -6 onto DS01 through DS06.
 */
package jp.co.valvilio.carlifeapp.common

/**
 * Each entry's code string equals its name without the ERROR_ prefix; for example, ERROR_DS03
 * carries "DS03".
 */
enum class DrivingDignosisErrorCodes(var code: String) {
    /**
     * [DS01]データを処理中に    アクセス不可、読み込み不可、パラーメターエラーなどが発生した場合に返ります（デバイスは失敗でした）-1
     */
    ERROR_DS01("DS01"),

    /**
     * [DS02]パラーメターが足りない場合に返ります、項目が足りないなど（デバイスは失敗でした）-2
     */
    ERROR_DS02("DS02"),

    /**
     * [DS03]取得データがない、通信ログの取得を行っていないなど 移動データがない場合に初期とします（デバイスは失敗でした）(パラーメターが足りないです)-3
     */
    ERROR_DS03("DS03"),

    /**
     * [DS04]その他のエラーです、主に取得データが空の場合に返ります（デバイスは失敗でした）-4
     */
    ERROR_DS04("DS04"),

    /**
     * [DS05]アクセス権限がないなどで使用できない場合のエラーです（デバイスはパーミッションアクセスがでしない）-5
     */
    ERROR_DS05("DS05"),

    /**
     * [DS06]サーバーが502 エラーを返します）（桁図）-6
     */
    ERROR_DS06("DS06"),

    /**
     * [DS07]サーバーが503 エラーを返します）（桁図）
     */
    ERROR_DS07("DS07"),

    /**
     * [DS08]サーバーが500 エラーを返します）（）
     */
    ERROR_DS08("DS08"),
}
