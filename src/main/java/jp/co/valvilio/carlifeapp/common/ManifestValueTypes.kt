/*
 * Two-valued tag, FLOAT or STRING, with no data attached to either.
 */
package jp.co.valvilio.carlifeapp.common

enum class ManifestValueTypes {
    FLOAT, STRING
}
