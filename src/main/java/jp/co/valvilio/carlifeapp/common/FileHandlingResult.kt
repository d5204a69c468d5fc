/*
 * Outcome of a file operation, carrying the DrivingApiErrorCodes value to report when it fails;
 * SUCCESS carries null.
 */
package jp.co.valvilio.carlifeapp.common

/**
 * ファイル操作結果定義
 */
enum class FileHandlingResult constructor(val errorCode: DrivingApiErrorCodes?) {
    SUCCESS(null),
    IO_EXCEPTION(DrivingApiErrorCodes.ERROR_DI1001),
    UNEXPECTED_EXCEPTION(DrivingApiErrorCodes.ERROR_DI1099)
}
