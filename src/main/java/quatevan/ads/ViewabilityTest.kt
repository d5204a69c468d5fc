/*
 * Tracks whether a target view is at least half on screen and reports the current tag once on the
 * UI thread when it is. observe or startObserving enqueues this handle in the TaskQueue and moves
 * the state from SUSPEND to RUNNING. isDone measures visibility, and complete delivers a positive
 * result. Tags that have already fired go into completedTags and are refused afterwards. The
 * pending flag stops a new tag from starting until the previous callback has run.
 */
package quatevan.ads

import android.graphics.Rect
import android.view.View
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.runOnUIThread
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

class ViewabilityTest(targetView: View,
                      private val mObserverUseCase: TaskQueue<Boolean>) : ViewportMetrics(targetView), TaskQueue.TaskHandle<Boolean>, ObservableTarget<String> {

    /**
     * Starts only for a non-blank tag that differs from the current one and has not fired before,
     * and only while not RUNNING. Tag and callback are stored only if the queue accepts the
     * handle.
     */
    override fun startObserving(tag: String, onResult: (String) -> Unit) {
        if (tag.isNotBlank() && this.tag != tag && !isCancelled && !completedTags.contains(tag)) {
            Logger.w("[ViewableTest] startObserve - tag : $tag")
            if (mObserverUseCase.add(this) == true) {
                state = TaskQueue.TaskHandle.TaskState.RUNNING
                this.tag = tag
                this.onResult = onResult
            }
        }
    }

    /**
     * Unlike startObserving, this first ends any current observation, so it can switch tags even
     * while RUNNING.
     */
    override fun observe(tag: String, onResult: (String) -> Unit) {
        if (tag.isNotBlank() && this.tag != tag && !completedTags.contains(tag)) {
            when {
                pending -> {
                    // While a result is still being delivered, a background thread spins until
                    // reset clears pending and then switches. Without this wait, that reset could
                    // wipe the new tag after it was set.
                    Dispatcher.startThread {
                        // Wait until the pending result has been delivered
                        while (pending) {}
                        finishObserving()
                        startObserving(tag, onResult)
                    }
                }
                else -> {
                    finishObserving()
                    startObserving(tag, onResult)
                }
            }
        }
    }

    /**
     * Holds tags whose callback has already been scheduled. This instance never observes them
     * again.
     */
    private val completedTags = ArrayList<String>()

    override var state: TaskQueue.TaskHandle.TaskState

        private set

    /**
     * An empty tag means nothing is being observed, and reset restores it.
     */
    private var tag = ""

    override fun getTag(): String = tag

    /**
     * True only for tags that have already fired, not for the tag being watched now.
     */
    override fun isObserving(tag: String): Boolean {
        return completedTags.contains(tag)
    }

    init {
        // Passes 1000 to the queue's timeout and starts suspended until a tag is enqueued.
        mObserverUseCase.setTimeout(1000)
        state = TaskQueue.TaskHandle.TaskState.SUSPEND
    }

    /**
     * Returns the visibility check for the live view. It returns false when the view is gone or
     * the check throws, and then logs the error and tracks it under the adSpotId if the view is an
     * AdView.
     */
    override val isDone: Boolean
        get() {
            var adSpotId = ""
            try {
                targetViewRef.get()?.let {
                    if (it is AdView) {
                        adSpotId = it.adSpotId
                    }
                    return isMostlyVisible(it)
                }
            } catch (th: Exception) {
                Logger.e("---- onShouldObserve ----", th)
                Track.error(adSpotId, "", "ViewabilityUseCaseImpl|onShouldValidate", th)
            }
            return false
        }

    /**
     * Any failure ends the observation and clears tag and callback without calling onResult.
     */
    override fun fail(e: Throwable) {
        finishObserving()
    }

    /**
     * True exactly while the state is RUNNING. startObserving, complete, finishObserve and
     * isActive all depend on this meaning.
     */
    override val isCancelled: Boolean
        get() = state == TaskQueue.TaskHandle.TaskState.RUNNING

    /**
     * True while the weakly held view has not been collected.
     */
    override val isSuspended: Boolean
        get() = targetViewRef.get() != null

    /**
     * Acts only on a positive result while RUNNING. The tag is recorded, the handle leaves the
     * queue and onResult runs on the UI thread. reset sits in finally so that pending clears even
     * if the callback throws.
     */
    override fun complete(viewable: Boolean) {
        if (viewable && isCancelled) {
            pending = true
            completedTags.add(tag)
            finishObserve()
            runOnUIThread {
                try {
                    onResult?.invoke(tag)
                } finally {
                    reset()
                }
            }
        }
    }

    /**
     * Volatile so that the spinning thread in observe sees the UI thread's reset.
     */
    @Volatile
    private var pending = false

    private var onResult: ((String) -> Unit)? = null

    /**
     * Held weakly so this handle does not keep the view alive; isDone and isSuspended treat a
     * cleared reference as gone.
     */
    private val targetViewRef: WeakReference<View> = WeakReference(targetView)

    /**
     * Determines if the target view is mostly visible,
     * i.e. at least half of its area lies within the usable screen area.
     *
     * NOTE: This method does not post any Runnables to call itself again and again!
     */
    @Throws(InterruptedException::class)
    fun isMostlyVisible(targetView: View): Boolean {
        // Returns false without sleeping when the view is hidden or is 1 pixel or less in either
        // dimension.
        val isViewShown = targetView.isShown
        val isAreaNotNull = targetView.width > 1 && targetView.height > 1
        if (isViewShown && isAreaNotNull) {
            // Blocks the calling thread for 150 ms before measuring, which is why
            // InterruptedException is declared.
            Thread.sleep(150)
            // Check if any part of the view is visible on screen
            val visibleViewRect = Rect()
            targetView.getGlobalVisibleRect(visibleViewRect)

            // statusBarHeight, width and usableHeight are inherited from ViewportMetrics. The
            // usable area runs from the status bar down to usableHeight.
            val usableScreenRect = Rect(0, statusBarHeight, width, usableHeight)
            val isPartialyVisible = visibleViewRect.intersect(usableScreenRect);
            if (!isPartialyVisible) return false

            // Visible height: fully inside, clipped at the bottom, or clipped at the top.
            var heightVisible = 0

            var loc = IntArray(2)
            targetView.getLocationOnScreen(loc)
            var x = loc[0]//actual x position
            var y = loc[1]//actual y position
            var le = x + targetView.width// end of x
            var be = y + targetView.height// end of y

            // The cases, in order, are fully inside, cut at the bottom and cut at the top. If none
            // matches, heightVisible stays 0 and the result is false.
            when {
                (y >= statusBarHeight && be <= (usableHeight)) -> heightVisible = targetView.height
                (y + 1) <= usableHeight && (be > usableHeight) -> heightVisible = usableHeight - y
                (y + 1) <= statusBarHeight && (be > statusBarHeight) ->heightVisible = be - statusBarHeight
            }

            var widthVisible = 0

            // Applies the same three cases horizontally, against 0 and width.
            when {
                (x >= 0 && le <= width) -> widthVisible = targetView.width
                (x + 1) <= width && (le > width) -> widthVisible = width - x
                (x < 0 && le > 0) -> widthVisible =  le
            }

            // Integer division floors half the area. Example: a 100x200 view at y 900 with
            // usableHeight 1000 shows 100 rows by 100 columns, and 10000 >= 20000/2 gives true.
            return (heightVisible * widthVisible) >= (targetView.width * targetView.height / 2)
        }
        return false
    }

    /**
     * Only a RUNNING handle is removed from the queue, so a second call does nothing.
     */
    private fun finishObserve() {
        if (isCancelled) {
            mObserverUseCase.remove(this)
            Logger.w("[ViewableTest] finishObserve - tag : $tag")
            state = TaskQueue.TaskHandle.TaskState.SUSPEND
        }
    }

    /**
     * Clears everything except completedTags, which keeps fired tags blocked.
     */
    private fun reset() {
        state = TaskQueue.TaskHandle.TaskState.SUSPEND
        tag = ""
        onResult = null
        pending = false
    }

    /**
     * finishObserve must run first, because after reset the state is SUSPEND and the handle would
     * stay in the queue.
     */
    override fun finishObserving() {
        finishObserve()
        reset()
    }

    /**
     * Same as isCancelled: true while RUNNING.
     */
    override fun isActive(): Boolean = isCancelled
}
