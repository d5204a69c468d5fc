package com.valvilio.android.ads.runa.internal.presentation.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.presentation.attr.AdViewAttribute
import com.valvilio.android.ads.runa.key.AdSpotBranch
import java.io.Serializable
import quatevan.ads.AdFormat
import quatevan.ads.AdMeasurable
import quatevan.ads.AdSpotView
import quatevan.ads.AdViewBase
import quatevan.ads.AdsSdk
import quatevan.ads.BannerAdController
import quatevan.ads.BannerAdProvider
import quatevan.ads.ValueWrapper

/**
 * Banner view that keeps all of its settings in a builder and passes them to a BannerAdController
 * created by show(), prepare() or apply(). Once that controller exists, the view sends
 * availability, measuring, layout and sizing to it.
 */
abstract class BaseAdView : RunaAdViewGroup, BannerAdClient {

    /**
     * Set by lock(). Once it is true, show() throws, so a view handed to a loader cannot also load
     * itself.
     */
    private var isAdLoaderUsing: Boolean = false

    /**
     * Holds the spot id, code, format, size, branch, listeners, extras and current size; each new
     * controller is built from its getContent().
     */
    private val state: BannerAdProvider.BannerAdBuilder = BannerAdProvider.BannerAdBuilder(this)

    private val attribute: AdViewAttribute
    /**
     * Null until show(), prepare() or apply() creates a controller. While it is null, the queries
     * below fall back to defaults: an empty session, not available, not loading and a 0x0 size.
     */
    private var delegate: AdViewBase? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Both checks run before any attribute is parsed, so a view inflated without an
        // initialized SDK or outside an Activity fails in its constructor.
        check(AdsSdk.isInitialized) {
            "Runa is not initialized. It must be call Runa.init(this) in onCreate() of the class that inherited Application."
        }
        require(context is Activity) {
            "Context of AdView constructor argument must be 'ActivityContext'."
        }
        // The attribute field must be assigned before initFromAttributes() reads it. The builder
        // is also given the raw attrs.
        attribute = AdViewAttribute(context, attrs)
        state.setAttributes(attrs)
        initFromAttributes()
    }

    /**
     * Runs the same sequence as the three-argument constructor, using the four-argument View
     * constructor that needs API 21.
     */
    @RequiresApi(21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        check(AdsSdk.isInitialized) {
            "Runa is not initialized. It must be call Runa.init(this) in onCreate() of the class that inherited Application."
        }
        require(context is Activity) {
            "Context of AdView constructor argument must be 'ActivityContext'."
        }
        attribute = AdViewAttribute(context, attrs)
        state.setAttributes(attrs)
        initFromAttributes()
    }

    private fun initFromAttributes() {
        // transparent background at default
        setBackgroundColor(Color.TRANSPARENT)
        // A missing spot id leaves the builder's value as it is, which also avoids the blank check
        // in the adSpotId setter.
        attribute.adSpotId?.let {
            adSpotId = it
        }
        adViewSize = attribute.adSize

        // Only the two custom sizes take explicit dimensions from the attributes. For example,
        // CUSTOM with width 320 and height 50 gives a customSize of 320x50.
        if (adViewSize == AdSize.CUSTOM || adViewSize == AdSize.UNSAFE_CUSTOM) {
            customSize = Size(attribute.width, attribute.height)
        }

        // Called directly with an old size of 0x0 so that the attribute size reaches the builder
        // before any layout pass.
        onSizeChanged(attribute.width, attribute.height, 0, 0)

        // to get onDraw() called
        setWillNotDraw(false)
    }

    internal val adViewAttribute: AdViewAttribute
        get() = attribute

    override var adSpotId: String
        get() = state.adSpotId
        set(value) {
            require(value.isNotBlank()) {
                "AdSpotId must be not empty!!"
            }
            state.adSpotId = value
        }

    override var adSpotCode: String
        get() = state.getAdSpotCode()
        set(value) {
            require(value.isNotBlank()) {
                "AdSpotCode must be not empty!!"
            }
            state.setAdSpotCode(value)
        }

    internal var adType: AdFormat
        get() = state.getFormat()
        set(value) {
            state.setFormat(value)
        }

    override var adViewSize: AdSize
        get() = state.getAdSize()
        set(value) {
            state.setAdSize(value)
        }

    /**
     * Stays WRAP_CONTENT in both dimensions until a custom size is set from the attributes, show()
     * or updateCustomSize().
     */
    final override var customSize: Size = Size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        private set

    override var adSpotBranchId: AdSpotBranch
        get() = state.getBranch() ?: AdSpotBranch.NOTHING
        set(value) {
            state.setBranch(value)
        }

    override var adStateListener: AdStateListener?
        get() = state.getStateListener()
        set(value) {
            state.setStateListener(value)
        }

    override var motionInformer: ((MotionEvent) -> Unit)?
        get() = state.getTouchListener()
        set(value) {
            state.setTouchListener(value)
        }

    override fun putProperty(key: String, value: Any): BaseAdView {
        // A blank key is dropped without an error. The view is returned in both cases so calls can
        // be chained.
        return if (key.isNotBlank()) {
            state.withExtra(key, value)
            this
        } else {
            this
        }
    }

    override var property: Bundle
        get() = state.getBundle()
        set(value) {
            state.setBundle(value)
        }

    override val sessionId: String
        get() = delegate?.getSpotId().orEmpty()

    override val isAvailable: Boolean
        get() = delegate?.isLoaded() ?: false

    override val isLoading: Boolean
        get() = delegate?.isExpired() ?: false

    override fun show() {
        // Either identifier is enough; the call is rejected only when both are blank.
        if (adSpotId.isBlank() && adSpotCode.isBlank()) {
            throw IllegalArgumentException("AdSpotId or AdSpotCode must be not empty!!")
        }
        if (isAdLoaderUsing) {
            throw UnsupportedOperationException(
                "This AdView is already set to AdLoader. AdView\$Show() cannot be executed when set to AdLoader."
            )
        }
        // Every show() builds a new controller from the builder's current content and replaces any
        // earlier delegate.
        val controller = BannerAdController(state.getContent())
        val metaSize = controller.getPreferredSize()
        // The controller's preferred size goes into the builder before loading. For the custom
        // sizes, the layout params then set customSize, so params of 300x250 give a customSize of
        // 300x250.
        onSizeChanged(metaSize.width, metaSize.height, 0, 0)
        if ((adViewSize == AdSize.CUSTOM || adViewSize == AdSize.UNSAFE_CUSTOM) && layoutParams != null) {
            customSize = Size(layoutParams.width, layoutParams.height)
        }
        controller.loadAd()
        // The delegate is assigned only after loadAd() returns, so during loading the view's
        // queries still see the previous controller or null.
        delegate = controller
    }

    internal fun saveInstanceState(instanceState: Bundle) {
        state.withBundle(instanceState)
    }

    /**
     * Syncs the size from the layout params and creates a controller only if none exists, so
     * repeated calls keep the first one.
     */
    internal fun prepare() {
        if (adSpotId.isBlank() && adSpotCode.isBlank()) {
            throw IllegalArgumentException("AdSpotId and AdSpotCode must be not empty!!")
        }
        val params = layoutParams
        // Resyncs only when the params differ from the XML attributes. For example, attributes of
        // 320x50 with params of 320x100 lead to onSizeChanged(320, 100).
        if (params != null && (attribute.width != params.width || attribute.height != params.height)) {
            onSizeChanged(params.width, params.height, 0, 0)
        }
        if (delegate == null) {
            delegate = BannerAdController(state.getContent())
        }
    }

    internal fun resetInstanceState(): AdSpotView<BannerAdProvider> {
        return state.reset()
    }

    internal fun lock() {
        isAdLoaderUsing = true
    }

    /**
     * Always stores the new size. An existing controller is also told about it; without one, only
     * the field changes.
     */
    internal fun updateCustomSize(width: Int, height: Int) {
        customSize = Size(width, height)
        delegate?.onLayoutChanged(width, height)
    }

    internal fun apply(data: Serializable) {
        // Creates the controller on demand, so data can be bound before show() or prepare().
        if (delegate == null) {
            delegate = BannerAdController(state.getContent())
        }
        delegate?.setData(data)
    }

    internal fun getBindable(): AdMeasurable {
        // Throws when no controller has been created yet.
        return delegate ?: throw IllegalStateException("Unknown exception.")
    }

    internal fun getDefaultAdSize(): Size {
        // Returns 0x0 while there is no controller.
        return delegate?.getMinimumSize() ?: Size(0, 0)
    }

    internal fun getObject(): Any? {
        return ValueWrapper.wrap(delegate)
    }

    internal fun setExtraAdStateListener(listener: AdStateListener) {
        delegate?.setAdStateListener(listener)
    }

    /**
     * Layout is left entirely to the controller; without one, children are not positioned.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        delegate?.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var mMeasuredWidth = 0
        var mMeasuredHeight = 0
        val child = getChildAt(0)
        // Only the first child counts. When it is visible and a controller exists, the controller
        // picks the size and the child is measured exactly to it. Otherwise the standard default
        // size from the suggested minimums is used.
        if (delegate != null && child != null && child.visibility == View.VISIBLE) {
            val size = delegate!!.measureSize(widthMeasureSpec, suggestedMinimumWidth, heightMeasureSpec, suggestedMinimumHeight)
            mMeasuredWidth = size.width
            mMeasuredHeight = size.height
            setMeasuredDimension(mMeasuredWidth, mMeasuredHeight)
            measureChild(
                child,
                MeasureSpec.makeMeasureSpec(mMeasuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mMeasuredHeight, MeasureSpec.EXACTLY)
            )
        } else {
            mMeasuredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
            mMeasuredHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            setMeasuredDimension(mMeasuredWidth, mMeasuredHeight)
        }
    }

    /**
     * Every size change, including the direct calls from init, show() and prepare(), is copied
     * into the builder so that the next controller built from it gets the current size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        state.withSize(w, h)
    }
}
