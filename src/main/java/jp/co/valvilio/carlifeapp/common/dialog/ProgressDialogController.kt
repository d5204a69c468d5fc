package jp.co.valvilio.carlifeapp.common.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.App
import logging.ErrorLogger

/**
 * [ProgressDialogController] Show and dismiss progress dialog.
 */
object ProgressDialogController {

    /**
     * [showProgress] use to show system wait (progress) dialog;
     *
     * @param message the Progress Dialog Message;
     */
    fun showProgress(message: String?) {
        // Sends an intent broadcast to open the progress dialog (view).
        val intent = Intent("INTENT_PROGRESS_DIALOG").apply {
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra("SHOW_FLAG", true)
        }

        // Ordered so that the receiver can abort it, letting just one registered activity handle
        // each show or hide. Without an app context nothing is shown, yet the listener is still
        // told.
        App.getAppContext()?.sendOrderedBroadcast(intent, null)

        // notify app wait shown;
        listener?.onWaitShown()
    }

    /**
     * [showProgressCancelable] use to show system wait (progress) dialog;
     *
     * @param isCancelable true by default;
     */
    fun showProgressCancelable(isCancelable: Boolean = true) {
        // Sends an intent broadcast to open the progress dialog (view).
        val intent = Intent("INTENT_PROGRESS_DIALOG").apply {
            putExtra("SHOW_FLAG", true)
            putExtra("IS_CANCELABLE", isCancelable)
        }

        App.getAppContext()?.sendOrderedBroadcast(intent, null)

        // notify app wait shown;
        listener?.onWaitShown()
    }

    /**
     * [hideProgress] use to dismiss system wait (progress) dialog;
     */
    fun hideProgress() {
        // Sends an intent broadcast to close the progress dialog (view).
        val intent = Intent("INTENT_PROGRESS_DIALOG").apply {
            putExtra("SHOW_FLAG", false)
        }

        App.getAppContext()?.sendOrderedBroadcast(intent, null)

        // notify app wait dismissed;
        listener?.onWaitDismissed()
    }

    // -----------------------------------------------------------------------------------
    // region // helpers creators;

    /**
     * [createProgressDialog] use to create progressDialog with/without message;
     *
     * @param context the progressDialog context;
     * @param message the progressDialog message;
     * @param isCancelable true/false
     * @return the progressDialog;
     */
    private fun createProgressDialog(
        context: Context, message: String?, isCancelable: Boolean
    ): AlertDialog? {
        // A finishing or non-activity context cannot host a window, so no dialog is created.
        if (context !is Activity || context.isFinishing) {
            return null
        }
        val isWithMessage = !message.isNullOrEmpty()

        // Resource ID
        val layout = if (isWithMessage) R.layout.dialog_loading_message else R.layout.dialog_loading

        // Create the view from resource layout.
        val progressView = LayoutInflater.from(context).inflate(layout, null)
        val progressDialog = AlertDialog.Builder(context)
            .setCancelable(isCancelable)
            .setView(progressView)
            .create()
        // A failure while showing, such as the window being gone, yields null rather than an
        // exception.
        try {
            if (isWithMessage) {
                progressView.findViewById<TextView>(R.id.progress_dialog_loading_message)?.text =
                    message
            } else {
                // Makes the dialog background transparent.
                progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            progressDialog.show()
            return progressDialog
        } catch (illegalArgumentException: Exception) {
            // nothing to do here
        }
        return null
    }

    // endregion

    /**
     * [registerForActivity] used to create and register receiverRegistry  to
     *                       specific activity to receive progress show / hide broadcast;
     */
    fun registerForActivity(activity: Activity): Result<Unit> = runCatching {
        ProgressReceiver.ReceiverRegistry.register(activity)
    }.also { exception -> exception.exceptionOrNull()?.let(ErrorLogger.instance::logError) }

    /**
     * [unregisterFromActivity] used to unregister receiverRegistry from
     *                          specific activity to receive progress show / hide broadcast;
     */
    fun unregisterFromActivity(activity: Activity): Result<Unit> = runCatching {
        // Dismisses any showing dialog first, so it is not left attached to an activity that is
        // going away.
        hideProgress()
        ProgressReceiver.ReceiverRegistry.unregister(activity)
    }.also { exception -> exception.exceptionOrNull()?.let(ErrorLogger.instance::logError) }

    // ------------------------------------------------------------------
    // region // progress receiver;

    /**
     * [ProgressReceiver] is filter receiver used to receive progress show / dismiss
     * signal ;
     */
    private class ProgressReceiver : BroadcastReceiver() {

        // companion object;
        companion object ReceiverRegistry {

            // Properties ;
            private val receivers = HashMap<Activity, ProgressReceiver>()
            /**
             * One dialog is shared by every activity; a hide from any of them dismisses it.
             */
            private var currentDialog: AlertDialog? = null

            /**
             * [register] used to create/register a new receiver for filter if one not
             *            registered for specific given activity.
             */
            fun register(activity: Activity) {
                // Keeps one receiver per activity, so registering twice does not process each
                // broadcast twice.
                receivers[activity]?.let { return } // already registered;
                val receiver = ProgressReceiver() // create a new receiver for given activity;
                val filter = IntentFilter("INTENT_PROGRESS_DIALOG")
                // From API 33 a receiver for a non-system broadcast must say whether it is
                // exported; this one only takes the app's own broadcasts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    activity.registerReceiver(receiver, filter)
                }

                // register/put to registry;
                receivers[activity] = receiver
            }

            /**
             * [unregister] used to remove registered receiver for given activity from filter
             *              and remove it from registry as well if it was already registered;
             */
            fun unregister(activity: Activity) {
                // The hide broadcast may arrive after unregistering, so a showing dialog is
                // dismissed here as well.
                try {
                    currentDialog?.takeIf { it.isShowing }?.dismiss()
                } catch (illegalArgumentException: IllegalArgumentException) {
                    ErrorLogger.instance.logError(
                        ProgressDialogController::class.java.simpleName,
                        illegalArgumentException.message.orEmpty(),
                        illegalArgumentException
                    )
                } finally {
                    currentDialog = null
                }
                // remove receiver for given activity from filter registry;
                receivers[activity]?.let {
                    activity.unregisterReceiver(it)
                    // remove receiver from registry as well;
                    receivers.remove(activity)
                }
            }
        }

        // overrides ;
        override fun onReceive(context: Context, intent: Intent) {
            // Stops the ordered broadcast from reaching other receivers.
            abortBroadcast()

            // Read dialog show flag;
            val isShowDialog = intent.getBooleanExtra("SHOW_FLAG", false)

            if (isShowDialog) {
                // we have to prevent showing another dialog till the previous dialog be dismissed;
                currentDialog?.let {
                    // A second show while one is visible is dropped; there is no counting, so a
                    // single hide then closes it.
                    if (it.isShowing) return
                }

                val message = intent.getStringExtra(Intent.EXTRA_TEXT)
                val isCancelable = intent.getBooleanExtra("IS_CANCELABLE", true)
                // A null return, such as a finishing activity, leaves no current dialog, and the
                // next show tries again.
                currentDialog = createProgressDialog(context, message.orEmpty(), isCancelable)
            } else {
                // only a showing dialog gets dismissed ;
                currentDialog?.let {
                    // A dialog closed some other way, such as being cancelled, needs no dismiss;
                    // it is kept until the next show replaces it.
                    if (!it.isShowing) return
                }

                // hide wait progress dialog ;
                try {
                    currentDialog?.dismiss()
                } catch (illegalArgumentException: IllegalArgumentException) {
                    ErrorLogger.instance.logError(
                        ProgressDialogController::class.java.simpleName,
                        illegalArgumentException.message.orEmpty(),
                        illegalArgumentException
                    )
                } finally {
                    // Cleared even if dismiss fails, so a window that is gone does not block later
                    // shows.
                    currentDialog = null
                }
            }
        }
    }

    // endregion

    // ----------------------------------------------------------------------
    // region // properties;

    // Properties ;
    private var listener: ProgressDialogListener? = null

    // endregion

    // ----------------------------------------------------------------
    // region // listener;

    /**
     * [ProgressDialogListener] interface instance.
     */
    interface ProgressDialogListener {

        fun onWaitShown()
        fun onWaitDismissed()
    }

    // endregion
}
