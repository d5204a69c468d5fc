/*
 * Opens a new all-services bottom sheet through the given HomeFragment's parent fragment manager.
 * Any exception raised while creating or showing it is logged instead of propagated.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger

internal class ShowServiceListSheetAction(private val fragment: HomeFragment) {
    internal suspend operator fun invoke(additionalInfo: CoroutineScope) {
        runCatching {
            val dialog = HomeAllServiceListBottomSheetDialog()
            val tag = ""
            // Showing through parentFragmentManager attaches the sheet beside the fragment, not as
            // its child.
            dialog.show(fragment.parentFragmentManager, tag)
        }.onFailure {
            ErrorLogger.instance.log(it)
        }
    }
}
