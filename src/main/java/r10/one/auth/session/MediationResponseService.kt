/*
 * A started service that passes results carried by an intent to one process-wide listener. An
 * error becomes an AuthExceptionEvent; only if there is no error does a pending session become a
 * PendingSessionEvent. The listener is held in a companion AtomicReference, so every instance
 * shares it and any thread can swap it; with none set, results are dropped.
 */
package r10.one.auth.session

import auth.event.AuthExceptionEvent
import auth.event.PendingSessionEvent
import auth.listener.ResponseListener
import android.app.Service
import android.content.Intent
import android.os.IBinder
import auth.support.getErrorFromIntent
import auth.support.getPendingSessionFromIntent
import java.util.concurrent.atomic.AtomicReference

/**
 * インテントで受け取った処理結果をリスナーへ通知するサービス
 */
class MediationResponseService: Service() {
    companion object {
        private val listener: AtomicReference<ResponseListener> = AtomicReference()

        /** Sets the listener that receives the results; null drops them again. */
        fun setListener(responseListener: ResponseListener?) = listener.set(responseListener)
    }
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every path returns START_REDELIVER_INTENT, so if the process is killed, the service is
        // restarted with its last intent.
        if (null == intent) return START_REDELIVER_INTENT

        /* インテントに例外があるかチェック */
        intent.getErrorFromIntent()
            ?.also { /* 例外を通知する */
                listener.get()?.onResult(AuthExceptionEvent(it))
                return START_REDELIVER_INTENT
            }
        /* 例外がなければ保留中のセッションがあるかチェック */
        (intent.getPendingSessionFromIntent()
            ?: return START_REDELIVER_INTENT)
            .also {
                listener.get()?.onResult(PendingSessionEvent(it))
            }
        return START_REDELIVER_INTENT
    }
}
