package jp.co.valvilio.carlifeapp.common

/**
 * ファイルの存在有無定義
 */
enum class FileExistsResult {
    /**
     * ERROR is separate from NONE so that a failed check is not taken to mean the file is absent.
     */
    EXISTS, // 存在する
    NONE,   // 存在しない
    ERROR   // 例外発生など
}
