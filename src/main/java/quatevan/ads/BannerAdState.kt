/*
 * Holds the mutable settings of one banner spot and hands them out through asContext as a
 * BannerProvider. The defaults are banner format, empty spot code and id, no branch, default size
 * and an empty extras Bundle.
 */
package quatevan.ads

import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.key.AdSpotBranch

internal class BannerAdState private constructor(
    val viewGroup: RunaAdViewGroup
) : MutableBannerSettings {

    private var attributeSet: AttributeSet? = null

    override var touchHandler: ((MotionEvent) -> Unit)? = null
    override var stateListener: AdStateListener? = null

    /**
     * Width and height start at 0 and change only through setSize.
     */
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    override var extras: Bundle = Bundle()

    override var adSpotCode: String = ""
    override var adCallbacks: AdFormat = AdFormat.BANNER
    override var adSpotId: String = ""
    override var adSpotBranch: AdSpotBranch = AdSpotBranch.NOTHING
    override var adSize: AdSize = AdSize.DEFAULT

    /**
     * Returns a new Bundle holding the same mappings, so later puts on extras don't show up in the
     * copy.
     */
    fun copyExtras(): Bundle = Bundle(extras)

    override fun put(key: String, value: Any): MutableBannerSettings {
        // Blank keys are ignored but the method still returns this, so chained calls continue.
        if (key.isNotBlank()) {
            extras.putObject(key, value)
        }
        return this
    }

    override fun setSize(width: Int, height: Int): MutableBannerSettings {
        this.width = width
        this.height = height
        return this
    }

    override fun setAttributeSet(attributeSet: AttributeSet?) {
        this.attributeSet = attributeSet
    }

    override fun asContext(): BannerContext = BannerProvider(this)

    companion object {
        fun create(viewGroup: RunaAdViewGroup): MutableBannerSettings = BannerAdState(viewGroup)
    }
}
