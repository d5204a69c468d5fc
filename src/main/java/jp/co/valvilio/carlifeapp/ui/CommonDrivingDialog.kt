/*
 * Shows a configurable dialog whose whole content comes from an arguments Bundle filled by
 * CommonDrivingDialogBuilder. onCreateDialog reads that Bundle to load a top icon with Coil, fill
 * the title, message and two button labels, and wire the buttons. A button tap publishes an empty
 * fragment result under the event key stored for that button, then dismisses. isShowing is raised
 * in show and lowered in onDismiss, and an optional listener runs after the framework's dismiss
 * handling. onResume adds back-key dismissal and a full-width, centered window.
 */
package jp.co.valvilio.carlifeapp.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import coil.Coil
import coil.request.ImageRequest
import app.databinding.GuidelineItemBinding
import logging.ErrorLogger

/**
 * These keys are written by the builder and read by onCreateDialog and the click handlers. A
 * missing key reads as 0 for Int values and null for String values, so a mismatch fails silently.
 */
private const val KEY_TOP_IMAGE_RESOURCE = "KEY_TOP_IMAGE_RESOURCE"
private const val KEY_TOP_IMAGE_RESOURCE_WIDTH = "KEY_TOP_IMAGE_RESOURCE_WIDTH"
private const val KEY_TOP_IMAGE_RESOURCE_HEIGHT = "KEY_TOP_IMAGE_RESOURCE_HEIGHT"
private const val KEY_TITLE_ID = "KEY_TITLE_ID"
private const val KEY_TITLE_MESSAGE = "KEY_TITLE_MESSAGE"
private const val KEY_MESSAGE_ID = "KEY_MESSAGE_ID"
private const val KEY_MESSAGE = "KEY_MESSAGE"
private const val KEY_RIGHT_BUTTON_TEXT_ID = "KEY_RIGHT_BUTTON_TEXT_ID"
private const val KEY_RIGHT_BUTTON_TEXT = "KEY_RIGHT_BUTTON_TEXT"
private const val KEY_LEFT_BUTTON_TEXT_ID = "KEY_LEFT_BUTTON_TEXT_ID"
private const val KEY_LEFT_BUTTON_TEXT = "KEY_LEFT_BUTTON_TEXT"
private const val KEY_RIGHT_BUTTON_CLICK_EVENT = "KEY_RIGHT_BUTTON_CLICK_EVENT"
private const val KEY_LEFT_BUTTON_CLICK_EVENT = "KEY_LEFT_BUTTON_CLICK_EVENT"

class CommonDrivingDialog : DialogFragment() {
    /**
     * This is public state, set before the framework show and cleared in onDismiss.
     */
    var isShowing = false
    /**
     * Called from onDismiss after super.onDismiss has run.
     */
    private var dismissListener: OnDismissListener? = null

    /**
     * A restored dialog (e.g. after rotation) is rebuilt from its arguments, which the fragment
     * keeps; only a restored dialog without arguments gets the framework's default dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // a restored dialog with no arguments has nothing to be rebuilt from
        if (savedInstanceState != null && arguments == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        // The dialog that is returned comes from this builder, with the bound layout as its only
        // view.
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        val inflater = LayoutInflater.from(activity)
        val dialog = Dialog(requireContext())
        dialog.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The layout is inflated with no parent, so it gets its size from the dialog it is set
        // into.
        val layout = GuidelineItemBinding.inflate(inflater, null, false)
        layout.lifecycleOwner = this
        // getInt returns 0 for a missing key. Without setTopImageDefaultSize, width and height are
        // 0; without setTopImageResource, resId is 0.
        arguments?.apply {
            val width = getInt(KEY_TOP_IMAGE_RESOURCE_WIDTH)
            arguments?.apply {
                val height = getInt(KEY_TOP_IMAGE_RESOURCE_HEIGHT)
                arguments?.apply {
                    val resId = getInt(KEY_TOP_IMAGE_RESOURCE)
                    layout.commonDrivingDialogIcon.run {
                        // The request targets the icon view and is enqueued asynchronously, so the
                        // image can appear after the dialog is on screen. With the default size it
                        // is requested at 80 x 80 pixels.
                        val imageLoader = Coil.imageLoader(context)
                        val request = ImageRequest.Builder(context)
                            .data(resId)
                            .target(this)
                            .apply {
                                size(width, height)
                            }
                            .build()
                        imageLoader.enqueue(request)
                    }
                }
            }
        }
        // An id that was never set reads as 0, which setView treats as no resource. If neither an
        // id nor a string was set, the view is hidden; for example, a dialog built only with
        // setTitleId shows no message.
        layout.commonDrivingDialogTitle.setView(arguments?.getInt(KEY_TITLE_ID), arguments?.getString(KEY_TITLE_MESSAGE))
        layout.commonDrivingDialogMessage.setView(arguments?.getInt(KEY_MESSAGE_ID), arguments?.getString(KEY_MESSAGE))
        layout.commonDrivingDialogDrivingRightButton.setView(arguments?.getInt(KEY_RIGHT_BUTTON_TEXT_ID), arguments?.getString(KEY_RIGHT_BUTTON_TEXT))
        layout.commonDrivingDialogDrivingLeftButton.setView(arguments?.getInt(KEY_LEFT_BUTTON_TEXT_ID), arguments?.getString(KEY_LEFT_BUTTON_TEXT))
        // Both handlers publish their result before calling dismiss.
        layout.commonDrivingDialogDrivingRightButton.setOnClickListener(::onRightButtonClicked)
        layout.commonDrivingDialogDrivingLeftButton.setOnClickListener(::onLeftButtonClicked)
        val result = dialogBuilder.setView(layout.root)
            .create()
        return result
    }

    /**
     * Show dialog. relate with [isShowing]
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // The flag is set before the framework call.
        isShowing = true
        // Any exception from super.show is logged and swallowed, so the caller of show never sees
        // it.
        runCatching {
            super.show(manager, tag)
        }.onFailure {
            ErrorLogger.log(it)
        }
    }


    /**
     * setFragmentResult posts an empty Bundle under the key from setRightButtonClickEvent, which a
     * listener registered for that key receives. With no key set, the tap only dismisses.
     */
    private fun onRightButtonClicked(view: View) {
        arguments?.apply {
            getString(KEY_RIGHT_BUTTON_CLICK_EVENT)?.let {
                setFragmentResult(it, Bundle())
            }
        }
        dismiss()
    }

    /**
     * This is the left-button counterpart of onRightButtonClicked and uses the key from
     * setLeftButtonClickEvent.
     */
    private fun onLeftButtonClicked(view: View) {
        arguments?.apply {
            getString(KEY_LEFT_BUTTON_CLICK_EVENT)?.let {
                setFragmentResult(it, Bundle())
            }
        }
        dismiss()
    }

    /**
     * Dismiss on key event listener
     */
    private fun onKeyBack(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release of Back dismisses. Returning false leaves the event unconsumed for
        // the dialog's own handling.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
        }
        return false
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        // The flag is cleared before the listener runs, so the listener sees isShowing as false.
        isShowing = false
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // The dialog exists by onResume because onCreateDialog has already run, so its window can
        // be resized and centered here.
        dialog?.setOnKeyListener(::onKeyBack)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    fun setDismissListener(listener: OnDismissListener) {
        this.dismissListener = listener
    }

    /**
     * @param resourceId resource id applied to the view; null or 0 for none.
     * @param label text shown in the view.
     * @param hideVisibility visibility used when neither is given.
     */
    fun AppCompatTextView.setView(
        resourceId: Int?,
        label: String?,
        hideVisibility: Int = View.GONE
    ) {
        // && binds tighter than ||, so the view is visible when the id is non-zero or the label is
        // non-null. For example, (0, null) gives hideVisibility, and (a real id, null) gives
        // VISIBLE.
        visibility = if (resourceId != null && resourceId != 0 || label != null) {
            View.VISIBLE
        } else {
            hideVisibility
        }
        // When both are given, the label is applied after the resource text, so the label is what
        // shows.
        resourceId?.let {
            if (it != 0) {
                setText(it)
            }
        }
        label?.let {
            text = it
        }
    }

    class CommonDrivingDialogBuilder {
        /**
         * This Bundle collects every setting under the KEY_ constants, and build attaches it as
         * the new fragment's arguments.
         */
        private val args = Bundle()

        /**
         * @param leftButtonTextId Left button's text resourceId of xml
         */
        fun setLeftButtonTextId(leftButtonTextId: Int) =
            apply { args.putInt(KEY_LEFT_BUTTON_TEXT_ID, leftButtonTextId) }

        /**
         * @param rightButtonTextId Right button's text resourceId of xml
         */
        fun setRightButtonTextId(rightButtonTextId: Int) =
            apply { args.putInt(KEY_RIGHT_BUTTON_TEXT_ID, rightButtonTextId) }

        /**
         * @param titleId Title resourceId
         */
        fun setTitleId(titleId: Int) =
            apply { args.putInt(KEY_TITLE_ID, titleId) }

        /**
         * @param messageId Message resourceId
         */
        fun setMessageId(messageId: Int) =
            apply { args.putInt(KEY_MESSAGE_ID, messageId) }

        /**
         * @param title Title text
         */
        fun setTitleMessage(title: String) =
            apply { args.putString(KEY_TITLE_MESSAGE, title) }

        /**
         * @param drawableId top icon drawable
         */
        fun setTopImageResource(@DrawableRes drawableId: Int) =
            apply { args.putInt(KEY_TOP_IMAGE_RESOURCE, drawableId) }

        /**
         * Top icon width and height
         */
        private fun setTopImageSize(width: Int, height: Int) =
            apply {
                // These are written only through setTopImageDefaultSize, so 80 x 80 is the only
                // size the builder produces.
                args.putInt(KEY_TOP_IMAGE_RESOURCE_WIDTH, width)
                args.putInt(KEY_TOP_IMAGE_RESOURCE_HEIGHT, height)
            }

        /**
         * Sets the top icon size to 80 x 80
         */
        fun setTopImageDefaultSize() =
            apply { setTopImageSize(80, 80) }


        /**
         * EventId for right button
         */
        fun setRightButtonClickEvent(event: String) =
            apply { args.putString(KEY_RIGHT_BUTTON_CLICK_EVENT, event) }

        /**
         * EventId for left button
         */
        fun setLeftButtonClickEvent(event: String) =
            apply { args.putString(KEY_LEFT_BUTTON_CLICK_EVENT, event) }

        /**
         * Each build call creates a new dialog instance carrying this builder's Bundle.
         */
        fun build() = CommonDrivingDialog().also { it.arguments = args }
    }
}
