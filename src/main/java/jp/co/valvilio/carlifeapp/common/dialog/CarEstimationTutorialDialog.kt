/*
 * Shows the first-time car estimation tutorial as an AlertDialog that wraps an inflated layout,
 * which its action button closes.
 */
package jp.co.valvilio.carlifeapp.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.carlifeapp.R

/**
 * 車査定の初回チュートリアルダイアログのクラス
 */
class CarEstimationTutorialDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent is null because the AlertDialog, not a container, hosts this view.
        val view = layoutInflater.inflate(R.layout.dialog_showcase_car_estimation, null)
        // The safe call skips the listener when the layout has no actionButton.
        view.findViewById<android.view.View>(R.id.actionButton)?.setOnClickListener {
            dismiss()
        }
        return AlertDialog.Builder(view.context).setView(view).create()
    }
}
