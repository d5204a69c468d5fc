/*
 * Shows a memo dialog that switches between an edit state (text field and done button) and a
 * display state (text view and container), saving the memo under the CAR_FINDER_MEMO preference.
 * On creation it loads any saved memo and opens in the display state if one exists. The done, edit
 * and clear handlers swap views and write or remove the preference, sharing the memo through
 * memoText. The dialog is also its own text watcher and focus listener, toggling the done button
 * and the keyboard.
 */
package jp.co.valvilio.carlifeapp.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.CarFinderMemoDialogBinding
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences

/**
 * [DialogFragment] displays the car finder memo.
 */
class CarFinderMemoDialog : DialogFragment(), TextWatcher,
    View.OnFocusChangeListener {

    /**
     * Assigned in onCreateDialog before the watcher is added, so afterTextChanged can always reach
     * it.
     */
    private lateinit var memoInputCompleteBtn: TextView
    /**
     * Current memo shared by the handlers; null when nothing is saved.
     */
    private var memoText: String? = null
    private var inputMethodManager: InputMethodManager? = null

    /**
     * {@inheritDoc}
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null cast needs the fragment to be attached to a context.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = CarFinderMemoDialogBinding.inflate(inflater)

        memoInputCompleteBtn = binding.carFinderMemoDone
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        val activity = activity

        // Without an activity none of the handlers, the watcher or the saved memo are set up, and
        // only the close button works.
        if (activity != null) {
            memoInputCompleteBtn.setOnClickListener {
                memoText = binding.memoEditText.text.toString()

                binding.memoEditText.visibility = View.GONE
                memoInputCompleteBtn.visibility = View.GONE
                binding.memoTextView.visibility = View.VISIBLE
                binding.memoContainer.visibility = View.VISIBLE
                binding.memoTextView.text = memoText
                GalderaSharedPreferences.CAR_FINDER_MEMO.putAsString(activity, memoText)
            }

            binding.editButton.setOnClickListener {
                binding.memoTextView.visibility = View.GONE
                binding.memoContainer.visibility = View.GONE
                binding.memoEditText.visibility = View.VISIBLE
                memoInputCompleteBtn.visibility = View.VISIBLE
                binding.memoEditText.setText(memoText)
                // Stores the unchanged memoText again; the edited text is only saved by the done
                // button.
                GalderaSharedPreferences.CAR_FINDER_MEMO.putAsString(activity, memoText)
            }

            binding.clearButton.setOnClickListener {
                binding.memoTextView.visibility = View.GONE
                binding.memoContainer.visibility = View.GONE
                binding.memoEditText.visibility = View.VISIBLE
                memoInputCompleteBtn.visibility = View.VISIBLE
                // setText fires afterTextChanged with length 0, which hides the done button that
                // the line above just showed.
                binding.memoEditText.setText("")
                memoText = ""

                GalderaSharedPreferences.CAR_FINDER_MEMO.remove(activity)
            }

            binding.rootLayout.setOnClickListener {
                // Moving focus off the edit text triggers onFocusChange, which hides the keyboard.
                binding.rootLayout.requestFocus()
            }

            binding.memoEditText.addTextChangedListener(this)
            binding.memoEditText.onFocusChangeListener = this
            inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // The null default leaves memoText null when no memo was ever stored.
            memoText = GalderaSharedPreferences.CAR_FINDER_MEMO.getAsString(activity, null)

            // A null or empty memo keeps the layout's initial edit state.
            if (!memoText.isNullOrEmpty()) {
                binding.memoEditText.visibility = View.GONE
                binding.memoTextView.visibility = View.VISIBLE
                binding.memoContainer.visibility = View.VISIBLE
                memoInputCompleteBtn.visibility = View.GONE
                binding.memoTextView.text = memoText
            }
        }
        return AlertDialog.Builder(binding.root.context).setView(binding.root).create()
    }

    /**
     * {@inheritDoc}
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Not used
    }

    /**
     * {@inheritDoc}
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Not used
    }

    /**
     * {@inheritDoc}
     */
    override fun afterTextChanged(s: Editable) {
        // Typing "a" shows the done button, and deleting back to "" hides it.
        memoInputCompleteBtn.visibility = if (s.length > 0) View.VISIBLE else View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Only losing focus hides the keyboard; inputMethodManager stays null when there was no
        // activity, so nothing happens then.
        if (!hasFocus) {
            inputMethodManager?.hideSoftInputFromWindow(
                view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}
