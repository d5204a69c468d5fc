/*
 * Names the three kinds of favourite shop. Each kind carries the lowercase key string that
 * identifies it and maps to a display string resource. of resolves a raw key back to its kind.
 */
package jp.co.valvilio.carlifeapp.domain

import androidx.annotation.StringRes
import jp.co.valvilio.carlifeapp.R

/**
 * お気に入り情報タイプ
 */
enum class FavoriteShopType(val type: String) {
    GASOLINE("ss"),             // ガソリンスタンド(SS店)
    INSPECTION("inspection"),   // 車検・整備店（DS店）
    WASH("wash"),               // 洗車店 (DH店)
    ;

    /**
     * 画面表示用のテキストID取得
     */
    val textRes: Int
        @StringRes
        get() = when(this) {
            GASOLINE -> R.string.favorite_shop_navi_ss
            INSPECTION -> R.string.favorite_shop_navi_ds
            WASH -> R.string.favorite_shop_navi_dh
        }

    companion object {
        /**
         * 任意のタイプの文字列に一致するタイプを取得する（大文字、小文字は区別する）
         */
        fun of(type: String?): FavoriteShopType? {
            // Each entry's key is matched exactly and case-sensitively, so a null key or one with
            // no match falls through to null.
            for (entry in values()) {
                if (entry.type == type) {
                    return entry
                }
            }

            return null
        }
    }
}
