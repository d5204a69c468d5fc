/*
 * Builds an alert dialog from the tab bar layout that closes when the layout's left icon is
 * tapped.
 */
package jp.co.valvilio.carlifeapp.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.TabBarBinding

/**
 * 車を探すマニュアルダイアログのクラス
 */
class CarFinderManualDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with the fragment's own layout inflater and handed to the builder unattached.
        val binding = TabBarBinding.inflate(layoutInflater)
        binding.iconLeft.setOnClickListener {
            dismiss()
        }
        return AlertDialog.Builder(binding.root.context).setView(binding.root).create()
    }
}
