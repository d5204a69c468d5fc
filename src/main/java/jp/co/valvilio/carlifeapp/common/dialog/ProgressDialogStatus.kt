/*
 * Two states for showing or hiding a progress dialog.
 */
package jp.co.valvilio.carlifeapp.common.dialog

enum class ProgressDialogStatus {
    SHOW_PROGRESS_DIALOG,
    HIDE_PROGRESS_DIALOG
}
