/*
 * Turns image URLs into drawables, answering from an in-memory bitmap cache when it can and
 * otherwise downloading one image at a time. loadImage checks the cache and, on a miss, queues a
 * job for processNextJob, which starts a job only while currentJob is empty. processJob checks the
 * cache again, downloads on the main dispatcher and caches the result. Each job's onDone then
 * clears currentJob and calls processNextJob, so the queue drains in order.
 */
package com.valvilio.gap.ads.mission_ui.ui.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.valvilio.gap.ads.mission_core.api.client.tools.ImageDownload
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue

object ImageRepository {

    /**
     * Holds what a queued download needs: the Resources used to wrap the bitmap, the URL as the
     * caller gave it, and the callbacks.
     */
    data class ImageDownloadJob(
        val resources: Resources,
        val url: String,
        val onSuccess: (Drawable) -> Unit,
        val onFailed: (() -> Unit)?
    )

    private val memoryCache = DrawableCache()

    //as making sure only one thread can do the job, we can simply store the current executing job
    @Volatile
    private var currentJob: ImageDownloadJob? = null

    private val jobQueue = LinkedBlockingQueue<ImageDownloadJob>()

    private var mainContext: MainCoroutineDispatcher = Dispatchers.Main
    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun getMemoryCache(): DrawableCache {
        return memoryCache
    }

    @JvmStatic
    suspend fun cacheDrawable(url: String, drawable: Drawable) {
        withContext(ioDispatcher) {
            // The key is the encoded form of the decoded URL, matching the lookups in loadImage
            // and processJob; for example, "a b" and "a+b" both decode to "a b" and both become
            // the key "a+b".
            val encodedUrl = URLEncoder.encode(url, "UTF-8")
            getMemoryCache().putDrawable(encodedUrl, drawable)
        }
    }

    @JvmStatic
    fun loadImage(
        context: Context,
        url: String,
        onSuccess: (Drawable) -> Unit
    ) {
        var returnedFromCache = false
        try {
            val decodedUrl = URLDecoder.decode(url, "UTF-8")
            if (decodedUrl != null) {
                //check cache first. If available, simply return it
                getMemoryCache().getDrawable(context.resources,
                    URLEncoder.encode(decodedUrl, "UTF-8")
                )?.let {
                    returnedFromCache = true
                    AppLogger.log("ImageRepo", "return from cache")
                    onSuccess(it)
                    return
                }
            }
        }
        catch (e: Exception) {
            // A malformed escape such as "%zz" makes decode throw; that case falls through here,
            // and the URL is still queued.
            AppLogger.logError("ImageRepo", "Exception when getting cache drawable", e)
            // Reached when onSuccess itself throws after a cache hit; returning keeps the image
            // from also being queued for download.
            if (returnedFromCache) {
                return
            }
            //dummy catch block means if there is an issue in cache when getting, we go to the next step which is add job to the queue
        }

        //prepare a job to download and process the image.
        //Jobs are queued and processed one at a time.
        val imageJob = ImageDownloadJob(
            resources = context.resources,
            url = url,
            onSuccess = onSuccess,
            onFailed = null
        )

        // onFailed is null here, so when a job from loadImage fails, that job just ends without a
        // callback.
        AppLogger.log("ImageRepo", "Add Job to Queue")
        jobQueue.add(imageJob)
        processNextJob()
    }

    private fun processJob(
        job: ImageDownloadJob,
        onDone: () -> Unit
    ) {
        AppLogger.log("ImageRepo", "get Image [${job.url}]")

        // download images
        try {
            val decodedUrl = URLDecoder.decode(job.url, "UTF-8")
            if (decodedUrl == null) {
                job.onFailed?.invoke()
                onDone()
                return
            }
            // Checked again because an earlier queued job for the same URL may have filled the
            // cache while this one waited.
            getMemoryCache().getDrawable(job.resources, URLEncoder.encode(decodedUrl, "UTF-8"))?.let {
                AppLogger.log("ImageRepo", "return from cache")
                job.onSuccess(it)
                onDone()
                return
            }

            AppLogger.log("ImageRepo", "call API")
            // launch returns at once, so processJob returns before the download ends; the onDone
            // call inside the coroutine is what starts the next job.
            CoroutineScope(mainContext).launch {
                val drawable = ImageDownload.getDrawableMainSafe(job.resources, decodedUrl)
                //Caution: we are still in a coroutine! if we run another coroutine here, the perform next job will be executed before the coroutine start
                if (drawable == null) {
                    job.onFailed?.invoke()
                }
                else {
                    AppLogger.log("ImageRepo", "Set ImageCache")
                    // Suspends while the bitmap is stored on the IO dispatcher, then resumes on
                    // main before onSuccess runs.
                    cacheDrawable(decodedUrl, drawable)
                    job.onSuccess(drawable)
                }
                onDone()
            }
        } catch (e: Exception) {
            AppLogger.logError("ImageRepo", "Exception when downloading image", e)
            job.onFailed?.invoke()
            onDone()
        }
    }

    private fun processNextJob() {
        AppLogger.log("ImageRepo", "Going to perform next job")

        if (synchronized(this) { currentJob == null }) {
            val job = synchronized(this) {
                // take is reached only after isNotEmpty inside the same lock, and the queue is
                // taken from nowhere else, so take does not block here.
                if (jobQueue.isNotEmpty()) {
                    AppLogger.log("ImageRepo", "Give the next job")
                    currentJob = jobQueue.take()
                }
                else {
                    AppLogger.log("ImageRepo", "No more job already")
                    currentJob = null
                }
                currentJob
            }

            job?.let {
                processJob(job) {
                    synchronized(this) {
                        // Cleared before the recursive call so that call sees no running job and
                        // starts the next one.
                        currentJob = null
                    }
                    processNextJob()
                }
            }
        } else {
            AppLogger.log("ImageRepo", "But there is a running job, wait first")
        }
    }

}
