package com.valvilio.gap.ads.mission_core.ui.dialog

/**
 * Told when the user confirms a one-button SDK dialog (e.g. the token-expired notice).
 */
interface RakutenRewardSimpleConfirmationDialogListener {
    fun closeRakutenRewardConfirmationDialog()
}
