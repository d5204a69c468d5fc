/*
 * Carries diagnostics over two separate paths: log() writes a message and id back to Dart through
 * the logWrite channel call, while logError() hands a code and detail to one listener, holding
 * them until setListener provides it.
 */
package app.diagnosis

import io.flutter.plugin.common.MethodChannel

class DiagnosticLog(
    private val channel: MethodChannel?
) {

    private var listener: ((Int, String) -> Unit)? = null

    // Entries that arrive while no listener is set, delivered once one is.
    private val pending = ArrayList<Pair<Int, String>>()

    fun log(message: String, code: Int?) {

        // The first list element is fixed at 0, so Dart receives for example [0, message, 41].
        sendLog(0, message, code)
    }

    private fun sendLog(sequenceId: Int, detail: String?, logId: Int?) {

        channel?.invokeMethod(
            "logWrite",
            listOf(sequenceId, detail, logId)
        )
    }

    private fun dispatchLog(code: Int, detail: String) {

        val listener = listener

        if (listener != null) {

            listener.invoke(
                code,
                detail
            )

        } else {

            pending.add(
                code to detail
            )
        }
    }

    fun logError(code: Int, detail: String) {

        dispatchLog(
            code,
            detail
        )
    }

    fun setListener(listener: ((Int, String) -> Unit)?) {

        this.listener = listener

        if (listener != null) {

            // Replays held entries in arrival order, then empties the buffer; passing null keeps
            // them held.
            for ((code, detail) in pending) {

                dispatchLog(
                    code,
                    detail
                )
            }

            pending.clear()
        }
    }
}
