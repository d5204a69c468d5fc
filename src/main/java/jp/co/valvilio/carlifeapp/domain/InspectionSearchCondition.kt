/*
 * Serializable search conditions that combine sort orders with service filters. Each service entry
 * carries a code string in value, while the three sort entries share one identical value, so value
 * alone cannot tell them apart.
 */
package jp.co.valvilio.carlifeapp.domain

import java.io.Serializable

/**
 * 車検検索の条件
 */
enum class InspectionSearchCondition(val value: String) : Serializable {
    // ソート系
    /** 近い順 */
    SORT_NEAR(""),
    /** 安い順 */
    SORT_COST(""),
    /** 評判順 */
    SORT_REVIEW(""),

    // サービス
    /** 当日対応 */
    SERVICE_CAR("S0000018"),
    /** 週末対応 */
    SERVICE_WEEKEND("S0000003"),
    /** 日帰り対応 */
    SERVICE_DAY("S0000004"),
    /** 短時間対応 */
    SERVICE_MINUTE("S0000012"),
    /** 整備手帳の記帳 */
    SERVICE_MAINTENANCE("S0000011"),
    /** 引取・納車対応 */
    SERVICE_RECEIVE("S0000005"),
    /** お泊まり便対応 */
    SERVICE_NIGHT_ACCEPT("S0000007"),
    /** ハイブリッド車検対応 */
    SERVICE_HYBRID("S0000013"),
    /** 国産車以外も受入対応 */
    SERVICE_IMPORT("S0000014"),
    /** クレジットカードが使える */
    SERVICE_CREDIT("S0000016"),
    /** 早朝・夜間受付対応 */
    SERVICE_EARLY("S0000015"),
    /** 1級整備士在籍 */
    SERVICE_FIRST_CLASS("S0000019"),
    /** 故障診断機完備 */
    SERVICE_COMPUTER("S0000020"),
    /**
     * Codes are not in declaration order, so ordinals do not follow the codes.
     */
    SERVICE_RAKUTEN_CARD("S0000017"),
    ;

}
