/*
 * Service filters for refining an inspection search, declared without codes or properties, so only
 * names and ordinals identify them.
 */
package jp.co.valvilio.carlifeapp.domain

enum class InspectionRefineSearchServiceType {
    /** 当日対応 */
    CAR,
    /** 週末対応 */
    WEEKEND,
    /** 日帰り対応 */
    DAY,
    /** 短時間対応 */
    MINUTE,
    /** 整備手帳の記帳 */
    MAINTENANCE,
    /** 引取・納車対応 */
    RECEIVE,
    /** お泊まり便対応 */
    NIGHT_ACCEPT,
    /** ハイブリッド対応 */
    HYBRID,
    /** 外車対応 */
    IMPORT,
    CREDIT,
    /** 早朝・夜間受付対応 */
    EARLY,
    /** 1級整備士の在籍 */
    FIRST_CLASS,
    /** Computer Station */
    COMPUTER,
}
