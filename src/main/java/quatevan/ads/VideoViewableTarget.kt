/*
 * Measures whether a view is at least half inside the usable screen area and reports the result to
 * a callback on the UI thread. startObserving registers this handle with a TaskQueue and sets
 * state to RUNNING; while running and while the view is alive, a poller such as
 * VideoViewableObserver passes isDone to complete. finishObserving or fail unregisters it and
 * clears tag and callback.
 */
package quatevan.ads

import android.graphics.Rect
import android.view.View
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.runOnUIThread
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

/**
 * VideoViewabilityUseCaseImpl
 */
class VideoViewableTarget : ViewportMetrics, TaskQueue.TaskHandle<Boolean>, ObservableTarget<Boolean> {

    /**
     * Weak so the observer never keeps the view alive; once it is collected, isSuspended is
     * false and the handle is dropped.
     */
    private val viewRef: WeakReference<View>
    private val observerUseCase: TaskQueue<Boolean>
    /**
     * Starts at SUSPEND; RUNNING only between a successful startObserving and finishObserving.
     */
    override var state: TaskQueue.TaskHandle.TaskState = TaskQueue.TaskHandle.TaskState.SUSPEND
        private set
    private var observing = false
    private var callback: ((Boolean) -> Unit)?
    private var tag: String

    constructor(targetView: View, observerUseCase: TaskQueue<Boolean>) : super(targetView) {
        this.viewRef = WeakReference(targetView)
        this.observerUseCase = observerUseCase
        this.tag = ""
        this.callback = null
    }

    override fun observe(tag: String, onResult: (Boolean) -> Unit) {
        startObserving(tag, onResult)
    }

    override fun complete(result: Boolean) {
        notifyCallback(result)
    }

    override val isCancelled: Boolean get() {
        return state == TaskQueue.TaskHandle.TaskState.RUNNING
    }

    /**
     * Blank tags and calls while already running are ignored; tag, callback and RUNNING are set
     * only if the queue accepts this handle.
     */
    override fun startObserving(tag: String, onViewSuccess: (Boolean) -> Unit) {
        if (tag.isBlank() || isCancelled) {
            return
        }
        Logger.w("[VideoViewableTest] startObserve - tag : $tag")
        if (observerUseCase.add(this)) {
            state = TaskQueue.TaskHandle.TaskState.RUNNING
            this.tag = tag
            this.callback = onViewSuccess
        }
    }

    override fun fail(e: Throwable) {
        finishObserving()
    }

    /**
     * Callback is read inside the posted block, so one cleared by finishObserving before it runs
     * is skipped.
     */
    fun notifyCallback(result: Boolean) {
        runOnUIThread {
            callback?.invoke(result)
        }
    }

    override val isSuspended: Boolean get() {
        return viewRef.get() != null
    }

    override fun isObserving(tag: String): Boolean {
        return observing
    }

    /**
     * False when the view is gone or the check throws; an AdView's ad spot id labels the error
     * report.
     */
    override val isDone: Boolean get() {
        var adSpotId = ""
        return try {
            val view = viewRef.get()
            if (view != null) {
                if (view is AdView) {
                    adSpotId = view.adSpotId
                }
                isMostlyVisible(view)
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.e("---- onShouldObserve ----", e)
            Track.error(adSpotId, "", "VideoViewabilityUseCaseImpl|onShouldValidate", e)
            false
        }
    }

    // Whether at least half of the view's area lies inside the usable screen area
    fun isMostlyVisible(targetView: View): Boolean {
        if (!targetView.isShown) {
            return false
        }
        Thread.sleep(150)
        val targetRect = Rect()
        targetView.getGlobalVisibleRect(targetRect)
        // Usable screen band: full width, from the status bar's bottom to usableHeight; no overlap
        // means nothing is visible.
        val test = Rect(0, statusBarHeight, width, usableHeight)
        if (!targetRect.intersect(test)) {
            Logger.warn("The target does not exist in the screen area.")
            return false
        }
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        val viewLeft = location[0]
        var viewTop = location[1]
        var viewRight = viewLeft + targetView.width
        var viewBottom = viewTop + targetView.height
        val visibleViewArea: Int
        // Visible rows: full height when inside the band, else clipped at whichever edge it
        // crosses; e.g. statusBarHeight 50, usableHeight 1000, top 900, height 300 gives bottom
        // 1200 and 1000 - 900 = 100 rows.
        visibleViewArea = if (statusBarHeight <= viewTop && viewBottom <= usableHeight) {
            targetView.height
        } else if (viewTop + 1 <= usableHeight && usableHeight < viewBottom) {
            viewBottom = usableHeight
            viewBottom - viewTop
        } else if (viewTop + 1 <= statusBarHeight && statusBarHeight < viewBottom) {
            viewTop = statusBarHeight
            viewBottom - viewTop
        } else {
            0
        }
        val visibleViewWidth: Int
        // Same clipping across 0..width; e.g. left -100, width 400 gives right 300 and 300 visible
        // columns.
        visibleViewWidth = if (0 <= viewLeft && viewRight <= width) {
            targetView.width
        } else if (viewLeft + 1 <= width && width < viewRight) {
            width - viewLeft
        } else if (viewLeft + 1 <= 0 && 0 < viewRight) {
            viewRight
        } else {
            0
        }
        val viewArea = visibleViewArea * visibleViewWidth
        // Integer half of the full area: 100 visible rows of a 400x300 view give 40000, under
        // 60000.
        val minVisibleArea = targetView.width * targetView.height / 2
        return viewArea >= minVisibleArea
    }

    /**
     * No-op unless running; resetting to SUSPEND and clearing tag and callback lets startObserving
     * register it again.
     */
    override fun finishObserving() {
        if (isCancelled) {
            observerUseCase.remove(this)
            Logger.w("[ViewableTest] finishObserve - tag : $tag")
            state = TaskQueue.TaskHandle.TaskState.SUSPEND
            tag = ""
            callback = null
        }
    }

    override fun getTag(): String {
        return tag
    }

    override fun isActive(): Boolean {
        return isCancelled
    }
}
