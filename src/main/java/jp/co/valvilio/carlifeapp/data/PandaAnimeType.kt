/*
 * Maps a number to one of nine panda animation drawables using inclusive number ranges, which
 * together cover 0 through 32 with no gaps or overlaps.
 */
package jp.co.valvilio.carlifeapp.data

import androidx.annotation.DrawableRes
import jp.co.valvilio.carlifeapp.R

/**
 * fromNumber and toNumber are both inclusive. ANIME_09 is declared last but owns 20, the single
 * number between the ranges of ANIME_05 and ANIME_06.
 */
enum class PandaAnimeType(val fromNumber: Int, val toNumber: Int, @DrawableRes val drawableRes: Int) {
    ANIME_01(0, 3, R.drawable.car_motion_panda_anime_01),
    ANIME_02(4, 7, R.drawable.car_motion_panda_anime_02),
    ANIME_03(8, 11, R.drawable.car_motion_panda_anime_03),
    ANIME_04(12, 15, R.drawable.car_motion_panda_anime_04),
    ANIME_05(16, 19, R.drawable.car_motion_panda_anime_05),
    ANIME_06(21, 24, R.drawable.car_motion_panda_anime_06),
    ANIME_07(25, 28, R.drawable.car_motion_panda_anime_07),
    ANIME_08(29, 32, R.drawable.car_motion_panda_anime_08),
    ANIME_09(20, 20, R.drawable.car_motion_panda_anime_09);

    companion object {
        /**
         * ランダムな数値からアニメーションタイプを取得する。
         * @param randomNumber ランダムな数値。fromNumber 以上 toNumber 以下の値を指定する。
         * **/
        fun of(randomNumber: Int): PandaAnimeType? {
            // Entries are checked in declaration order and the first match wins. For example, 20
            // returns ANIME_09, while a negative number or 33 matches nothing and returns null.
            enumValues<PandaAnimeType>().forEach {
                val intRange: IntRange = it.fromNumber.rangeTo(it.toNumber)
                if (randomNumber in intRange) {
                    return it
                }
            }
            return null
        }
    }
}
