/*
 * Success or failure of a network call; the failure carries no status code.
 */
package jp.co.valvilio.carlifeapp.common

enum class ApiStatus(private val statusCode: Int?) {
    /**
     * 通信成功
     */
    SUCCESS(0),

    /**
     * 通信失敗（接続エラーなど）
     */
    ERROR(null);

    companion object
}
