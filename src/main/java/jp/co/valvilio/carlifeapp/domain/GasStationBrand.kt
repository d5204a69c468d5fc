/*
 * Identifies gas station brands by a brand string plus an aggregate group code, and supplies a map
 * marker icon and a logo image URL for each. Lookups through of fall back to UNKNOWN, which gets
 * the default map marker and which isKnownShop reports as false.
 */
package jp.co.valvilio.carlifeapp.domain

import logging.ErrorLogger
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.App
import com.google.android.gms.maps.model.BitmapDescriptor

import com.google.android.gms.maps.model.BitmapDescriptorFactory
/**
 * brand alone is not unique: ITOCHU and MARUBENI each appear twice, told apart only by
 * aggregateGroup.
 */
enum class GasStationBrand(
    var brand: String,
    var aggregateGroup: String?,
    private var imageUtlPath: String
) {
    /** ENEOS */
    ENEOS("ENEOS", "01", "eneos_logo"),

    /** APOLLO */
    APOLLO("APOLLO", "1", "idemitsu_logo_02"),

    /** COSMO */
    COSMO("COSMO", "1", "cosmo_logo"),

    /** KYGNUS */
    KYGNUS("KYGNUS", "1", "kygnus_logo"),

    /** SOLATO */
    SOLATO("SOLATO", "1", "solato_logo"),

    /** 伊藤忠エネクス */
    ITOCHU("ITOCHU", "1", "itochuenex_logo_01"),

    /** 伊藤忠エネクス */
    ITOCHU_ENE("ITOCHU", "2", "itochuenex_logo_02"),

    /** マルベニエナジー */
    MARUBENI_1("MARUBENI", "1", "marubenienergy_logo_01"),

    /** マルベニエナジー */
    MARUBENI_2("MARUBENI", "2", "marubenienergy_logo_02"),

    UNKNOWN("UNKNOWN", null, ""),
    ;

    /** アイコン（読み込みに失敗した場合はエラーを記録してnull） */
    val icon: BitmapDescriptor?
        get() {
            val background =  when(this) {
                ENEOS -> R.drawable.ic_marker_gs_eneos
                APOLLO -> R.drawable.ic_marker_gs_apollo
                COSMO -> R.drawable.ic_marker_gs_cosmo
                KYGNUS -> R.drawable.ic_marker_gs_kygnus
                SOLATO -> R.drawable.ic_marker_gs_solato
                ITOCHU -> R.drawable.ic_marker_gs_itochu
                ITOCHU_ENE -> R.drawable.ic_marker_gs_itochu_ene
                MARUBENI_1 -> R.drawable.ic_marker_gs_marubeni
                MARUBENI_2 -> R.drawable.ic_marker_gs_marubeni_2
                // UNKNOWN returns early with the stock marker, so it never reaches the resource
                // decoding below.
                UNKNOWN -> return BitmapDescriptorFactory.defaultMarker()
            }
            // Any exception thrown inside, such as the one raised when a failed decode leaves
            // bitmap null, is logged and yields a null icon.
            return runCatching {
                val bitmap = BitmapFactory.decodeResource(App.getAppContext()?.resources, background)
                // The drawable is scaled to half size with integer division, so a 97x120 bitmap
                // becomes 48x60, drawn without filtering.
                val width = bitmap.width / 2
                val height = bitmap.height / 2
                Bitmap.createScaledBitmap(bitmap, width, height, false)
            }.fold(
                onSuccess = { BitmapDescriptorFactory.fromBitmap(it) },
                onFailure = {
                    ErrorLogger.instance.logError(it)
                    null
                }
            )
        }

    /** ガソリンスタンド画像URL */
    val image : String
        get() = "https://static.example/shaken/img/app/gasoline/${imageUtlPath}${"_480x480.png"}"

    val isKnownShop: Boolean get() = this != UNKNOWN

    final companion object {
        /**
         * 給油所が該当ブランドフィルタ帯であると？
         */
        fun isEneos(brand: String?, aggregateGroup: String?) =
            GasStationBrand.of(brand, aggregateGroup) == ENEOS

        @JvmStatic
        fun of(brand: String?, aggregateGroup: String?): GasStationBrand =
            GasStationBrand.values().firstOrNull {
                // Both fields must match exactly, null included. of("ENEOS", "01") gives ENEOS,
                // while of("ENEOS", "1") and of(null, null) find no entry and fall back to
                // UNKNOWN.
                it.brand == brand && it.aggregateGroup == aggregateGroup
            } ?: UNKNOWN
    }
}
