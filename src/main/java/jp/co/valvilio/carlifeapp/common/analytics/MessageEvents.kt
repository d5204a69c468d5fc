/*
 * Names three message surfaces: in-screen, dialog and banner.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class MessageEvents {
    MS_IN_SCREEN, MS_DIALOG, MS_BANNER
}
