/*
 * Runs the push code's background work on one shared thread and reports the outcome through a
 * Handler. It also reads the app's manifest meta-data and the reserved push payload field. submit
 * wraps a Callable in a FutureTask, queues runTaskAndPost, and returns that task; runTaskAndPost
 * runs it and posts the result or error. runAsync always delivers on the main looper.
 */
package app.push.pnp

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/**
 * The executor is created with the object and nothing here shuts it down, so its thread lasts as
 * long as the process.
 */
object PushUtils {

    /**
     * One thread runs every task, so submitted tasks execute strictly in order; a long task delays
     * all later ones.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()

    // Runs the task on the executor thread and posts its outcome to the handler
    private fun <T> runTaskAndPost(
        task: FutureTask<T?>,
        success: ((T?) -> Unit)?,
        handler: Handler,
        failure: ((Exception) -> Unit)?
    ) {
        try {
            // The task runs on the executor thread, so get() returns at once with its result or
            // throws its error.
            task.run()
            val result = task.get()
            // A task cancelled before or during its run is not reported to either callback.
            if (success != null && !task.isCancelled) handler.post { deliverResult(success, result) }
        } catch (e: Exception) {
            // get() wraps a Callable's exception in ExecutionException, so failure receives the
            // wrapper, not the original.
            if (failure != null && !task.isCancelled) handler.post { deliverError(failure, e)
            }
        }
    }

    /**
     * deliverResult and deliverError run on the handler's thread, which for the default handler is
     * the main thread, so callbacks may update views.
     */
    private fun <T> deliverResult(success: (T?) -> Unit, result: T?) {
        success.invoke(result)
    }

    private fun deliverError(failure: (Exception) -> Unit, error: Exception) {
        failure.invoke(error)
    }

    /**
     * handler defaults to a new Handler on the main looper for each call. A caller may pass its
     * own task to keep and cancel it. Cancelling before the executor reaches it turns run() into a
     * no-op and makes get() throw CancellationException, which the catch absorbs.
     */
    fun <T> submit(
        backgroundTask: Callable<T?>,
        success: ((T?) -> Unit)?,
        failure: ((Exception) -> Unit)?,
        task: FutureTask<T?> = FutureTask(backgroundTask),
        handler: Handler = Handler(Looper.getMainLooper())
    ): Future<*> {
        // The returned FutureTask, not the executor's Future, is what callers may cancel.
        executor.submit { runTaskAndPost(task, success, handler, failure) }

        return task
    }

    /**
     * Runs [task] in the background and hands its non-null result or its error to the main thread.
     */
    fun <T> runAsync(task: () -> T, onSuccess: (T) -> Unit, onError: (Exception) -> Unit): Future<*> =
        submit(Callable<T?> { task() }, { result -> @Suppress("UNCHECKED_CAST") onSuccess(result as T) }, onError)

    /**
     * Example: a meta-data value of true gives true. A value Android stores as a string, such as
     * "yes", gives false because getBoolean returns its default for a wrong type.
     */
    fun getBooleanMetaData(context: Context, key: String): Boolean {
        return try {
            // From API 33 the flags overload is used; the int overload is older.
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            } else {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            val metaDataInfo = info.metaData
            // A missing bundle, a missing key or an unknown package all yield false.
            metaDataInfo != null && metaDataInfo.getBoolean(key, false)
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Example: a stored " abc " gives "abc". A value stored as a number gives null, since
     * Bundle.getString returns null for a wrong type.
     */
    fun getStringMetaData(context: Context, key: String): String? {
        return try {
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            } else {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            val metaDataInfo = info.metaData
            // Trims ASCII control characters and spaces; a missing value stays null.
            metaDataInfo?.getString(key)?.trim { it <= ' ' }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * A missing key, a null value and the literal {} all give null. Other strings are parsed by
     * Gson: a JSON null yields null, and malformed JSON throws JsonSyntaxException to the caller.
     */
    fun getPnpPushType(payloadData: Map<String, Any?>?): String? {
        // A value that is not a String throws ClassCastException here.
        val pnpParam = payloadData?.get("_pnp_reserved") as String?
        if (pnpParam != null && !pnpParam.equals("{}", ignoreCase = true)) {
            val pnpReserved = Gson().fromJson(pnpParam, PnpReservedParam::class.java)
            return pnpReserved?.pushType
        }
        return null
    }

    /**
     * Follows the same rules as getPnpPushType; reading both values parses the same string twice.
     */
    fun getPnpRequestId(payloadData: Map<String, Any?>?): String? {
        val pnpParam = payloadData?.get("_pnp_reserved") as String?
        if (pnpParam != null && !pnpParam.equals("{}", ignoreCase = true)) {
            val pnpReserved = Gson().fromJson(pnpParam, PnpReservedParam::class.java)
            return pnpReserved?.requestId
        }
        return null
    }
}
