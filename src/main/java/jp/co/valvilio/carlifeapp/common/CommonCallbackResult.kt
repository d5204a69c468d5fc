/*
 * Two-valued outcome that shared callbacks report back: success or failure.
 */
package jp.co.valvilio.carlifeapp.common

/**
 * 共通のコールバッククラスのコールバック結果定義
 */
enum class CommonCallbackResult {
    SUCCESS, FAILED
}
