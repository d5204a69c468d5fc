/*
 * Holds the on/off state of each brand filter for gas station search, with every flag on by
 * default, and is stored as JSON through its Moshi adapter. The list rows given by
 * GasStationSearchCondition read and write the flags through of and set. validBrands turns the
 * flags into GasStationBrand values, and isRefineSearch tells whether any flag differs from a
 * default instance.
 */
package jp.co.valvilio.carlifeapp.domain

import com.squareup.moshi.JsonClass
import app.util3.BooleanUtils
import java.io.Serializable

/**
 * ガソリンスタンド検索条件
 */
@JsonClass(generateAdapter = true)
class GasStationSearchStatus : Serializable {

    /** ENEOS */
    var isEneos: Boolean = true

    /** APOLLO */
    var isApollo: Boolean = true

    /** COSMO */
    var isCosmo: Boolean = true

    /** KYGNUS */
    var isKygnus: Boolean = true

    /** SOLATO */
    var isSolato: Boolean = true

    /** 伊藤忠エネクス */
    var isItochu: Boolean = true

    /** 伊藤忠エネクス */
    var isItochuEne: Boolean = true

    /** マルベニエナジー */
    var isMarubeni: Boolean = true

    /**
     * チェックされたブランドガソリンスタンドのリスト
     */
    val validBrands: List<GasStationBrand>
        get() {
            // Brands are added in a fixed order, and a state with every flag off yields an empty
            // list.
            val list = mutableListOf<GasStationBrand>()
            if (isEneos) {
                list.add(GasStationBrand.ENEOS)
            }
            if (isApollo) {
                list.add(GasStationBrand.APOLLO)
            }
            if (isCosmo) {
                list.add(GasStationBrand.COSMO)
            }
            if (isKygnus) {
                list.add(GasStationBrand.KYGNUS)
            }
            if (isSolato) {
                list.add(GasStationBrand.SOLATO)
            }
            if (isItochu) {
                list.add(GasStationBrand.ITOCHU)
            }
            if (isItochuEne) {
                list.add(GasStationBrand.ITOCHU_ENE)
            }
            // The single MARUBENI flag covers both MARUBENI_1 and MARUBENI_2, so a fully checked
            // state yields nine brands from eight flags.
            if (isMarubeni) {
                list.add(GasStationBrand.MARUBENI_1)
                list.add(GasStationBrand.MARUBENI_2)
            }
            return list
        }

    /** 絞り込み条件であると？ */
    val isRefineSearch: Boolean
        get() {
            // Each flag is compared with the same flag on a freshly constructed default instance,
            // where every flag is true. The result is the negation of allTrue over those eight
            // comparisons.
            return !BooleanUtils.allTrue(
                this.isEneos == GasStationSearchStatus().isEneos,
                this.isApollo == GasStationSearchStatus().isApollo,
                this.isCosmo == GasStationSearchStatus().isCosmo,
                this.isKygnus == GasStationSearchStatus().isKygnus,
                this.isSolato == GasStationSearchStatus().isSolato,
                this.isItochu == GasStationSearchStatus().isItochu,
                this.isItochuEne == GasStationSearchStatus().isItochuEne,
                this.isMarubeni == GasStationSearchStatus().isMarubeni
            )
        }

    /**
     * 各値取得
     */
    fun of(condition: GasStationSearchCondition): Boolean {
        // As an expression, this when must cover every condition, so a new
        // GasStationSearchCondition needs a branch here.
        return when (condition) {
            GasStationSearchCondition.ENEOS -> isEneos
            GasStationSearchCondition.APOLLO -> isApollo
            GasStationSearchCondition.COSMO -> isCosmo
            GasStationSearchCondition.KYGNUS -> isKygnus
            GasStationSearchCondition.SOLATO -> isSolato
            GasStationSearchCondition.ITOCHU -> isItochu
            GasStationSearchCondition.ITOCHU_ENE -> isItochuEne
            GasStationSearchCondition.MARUBENI -> isMarubeni
        }
    }

    /**
     * Writes only the flag matching the condition. validBrands and isRefineSearch are computed on
     * each read, so they reflect the change at once.
     */
    fun set(condition: GasStationSearchCondition, isChecked: Boolean) {
        when (condition) {
            GasStationSearchCondition.ENEOS -> isEneos = isChecked
            GasStationSearchCondition.APOLLO -> isApollo = isChecked
            GasStationSearchCondition.COSMO -> isCosmo = isChecked
            GasStationSearchCondition.KYGNUS -> isKygnus = isChecked
            GasStationSearchCondition.SOLATO -> isSolato = isChecked
            GasStationSearchCondition.ITOCHU -> isItochu = isChecked
            GasStationSearchCondition.ITOCHU_ENE -> isItochuEne = isChecked
            GasStationSearchCondition.MARUBENI -> isMarubeni = isChecked
        }
    }
}
