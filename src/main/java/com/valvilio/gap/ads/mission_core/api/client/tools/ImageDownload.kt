/*
 * Fetches an image by URL through a MethodInvoker and returns it as a BitmapDrawable, either
 * through callbacks or from a suspending call. Both paths pass the invoker the URL, a failure
 * lambda and a success lambda that takes a Bitmap. The invoker and the dispatcher are shared
 * mutable state, and the setters replace them for every later call.
 */
package com.valvilio.gap.ads.mission_core.api.client.tools

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.valvilio.gap.ads.mission_core.api.client.MissionImageClient
import com.valvilio.gap.ads.mission_core.api.client.interfaces.MethodInvoker
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ImageDownload {
    /**
     * Built on first use only, and never built while a test client is set, because provideClient
     * reads it only as the fallback.
     */
    private val client by lazy {
        MissionImageClient()
    }

    private var testClient: MethodInvoker? = null

    private fun provideClient(): MethodInvoker = testClient ?: client

    fun getDrawable(
        resources: Resources,
        url: String,
        onSuccess: (Drawable) -> Unit,
        onFailed: (() -> Unit)? = null,
    ) {
        try {
            provideClient().invokeMethod(
                url,
                { onFailed?.invoke() },
                { bitmap: Bitmap -> onSuccess(BitmapDrawable(resources, bitmap)) },
            )
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by invokeMethod land here; they are logged and
            // swallowed, and onFailed is not called for them.
            AppLogger.error(
                "RewardSDK",
                "Failed to get Image",
                e,
            )
        }
    }

    private var defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Suspends until the invoker calls one of the lambdas: failure resumes with null, success
     * resumes with a drawable wrapping the bitmap.
     */
    private suspend fun getDrawableInCoroutines(
        resources: Resources,
        url: String,
    ): Drawable? = suspendCoroutine { continuation ->
        try {
            provideClient().invokeMethod(
                url,
                { continuation.resume(null) },
                { bitmap: Bitmap -> continuation.resume(BitmapDrawable(resources, bitmap)) },
            )
        } catch (e: Exception) {
            AppLogger.error(
                "RewardSDK",
                "Failed to get Image",
                e,
            )
            // Resuming with null keeps a synchronous throw from leaving the caller suspended
            // forever.
            continuation.resume(null)
        }
    }
    /**
     * Starts the fetch on defaultDispatcher, which is Dispatchers.Default unless replaced, rather
     * than on the caller's thread; null means the fetch failed.
     */
    suspend fun getDrawableMainSafe(resources: Resources, url: String): Drawable? =
        withContext(defaultDispatcher) {
            getDrawableInCoroutines(resources, url)
        }

    fun isUIThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

    /**
     * On the main thread, run executes inline; from any other thread it is posted to the main
     * looper and runs later, after this call returns.
     */
    fun Any.runOnUIThread(run: () -> Unit) {
        if (!isUIThread()) Handler(Looper.getMainLooper()).post {
            run()
        } else run()
    }

    fun setCoroutineDispatcher(dispatcher: CoroutineDispatcher) {
        defaultDispatcher = dispatcher
    }

    fun setTestClient(testClient: MethodInvoker?) {
        this.testClient = testClient
    }
}
