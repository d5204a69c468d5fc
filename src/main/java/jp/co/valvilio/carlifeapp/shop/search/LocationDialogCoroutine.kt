package jp.co.valvilio.carlifeapp.shop.search

import logging.ErrorLogger
import app.deeplink.showDialog
import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.carlifeapp.R

/**
 * Displays a simple informational [AlertDialog] with an OK button through
 * [showDialog], logging any failure.
 */
internal class LocationDialogCoroutine(
    private val fragment: ShopSearchFragment
) {
    fun run() {
        // Any failure building or showing the dialog, including requireActivity on a detached
        // fragment, is logged rather than thrown.
        runCatching {
            val builder = AlertDialog.Builder(fragment.requireActivity()).apply {
                setMessage(R.string.shop_search_no_location_message)
                setPositiveButton(R.string.app_dialog_btn_ok, null)
            }
            builder.showDialog()
        }.onFailure { ErrorLogger.logError(it) }
    }
}
