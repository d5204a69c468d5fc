/*
 * Lays an empty, full-size touch wrapper over the map fragment's view so taps can be reported
 * through OnTouchListener. The wrapper is built in onAttach, which runs before onCreateView, and
 * is moved into each new map view.
 */
package jp.co.valvilio.carlifeapp.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

class MapViewInScrollView : SupportMapFragment() {
    lateinit var frameLayout: TouchableWrapper
    private var onTouchListener: OnTouchListener? = null

    fun setListener(onTouchListener: OnTouchListener?) {
        this.onTouchListener = onTouchListener
    }

    fun getListener(): OnTouchListener? =
        onTouchListener

    /**
     * インターフェースを発行する
     */
    interface OnTouchListener {
        fun onTouch()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        frameLayout = TouchableWrapper(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The wrapper is detached from any old parent first, since a view may have only one
        // parent. -1 means MATCH_PARENT, and a root that is not a ViewGroup gets no wrapper.
        val originalView: View = super.onCreateView(inflater, viewGroup, bundle)
        (frameLayout.parent as? ViewGroup)?.removeView(frameLayout)
        (originalView as? ViewGroup)?.addView(frameLayout, ViewGroup.LayoutParams(-1, -1))

        return originalView
    }

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            val action: Int? = event?.action

            when (action) {
                // Press and release both fire, so one tap calls onTouch twice. The event then goes
                // on through normal dispatch.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP ->
                    getListener()?.onTouch()
            }

            return super.dispatchTouchEvent(event)
        }
    }
}
