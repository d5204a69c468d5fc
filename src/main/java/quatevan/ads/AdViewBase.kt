/*
 * Gives banner ad views do-nothing implementations of the layout, data and listener callbacks of
 * AdMeasurable and AdEventSink, and returns a 0 by 0 size from every measuring method, so a
 * subclass overrides only the parts it uses.
 */
package quatevan.ads

import android.util.Size

import com.valvilio.android.ads.runa.AdStateListener

import java.io.Serializable

/**
 * Base class with no-op defaults for banner ad views.
 */
internal abstract class AdViewBase : AdMeasurable, AdEventSink {
    override fun onLayoutChanged(i: Int, i2: Int) {}
    override fun onLayout(z: Boolean, i: Int, i2: Int, i3: Int, i4: Int) {}
    override fun setData(serializable: Serializable) {}
    override fun setAdStateListener(listener: AdStateListener) {}
    override fun measureSize(widthMeasureSpec: Int, heightMeasureSpec: Int, dspWidth: Int, dspHeight: Int): Size {
        return Size(0, 0)
    }
    override fun getPreferredSize(): Size {
        return Size(0, 0)
    }

    override fun getMinimumSize(): Size {
        return Size(0, 0)
    }
}
