/*
 * Reads a CarouselAdView's XML attributes once, at construction, into read-only fields. Every
 * value starts at a default, and is read from XML only when an AttributeSet is given. The
 * attributes come in three groups: the carousel's own styleable set, then the view id and layout
 * size, then padding. Each TypedArray is recycled before the next one is obtained. Ad spot ids
 * must be positive numeric strings, and a non-numeric one makes the constructor throw. Negative
 * spacing and offset values are clamped to zero.
 */
package quatevan.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.R

/**
 * @hide
 * Caches, verifies the xml of CarouselAdView.
 */
class CarouselAdLayout @Throws(IllegalArgumentException::class)
/**
 * defStyleAttr and defStyleRes reach only the two obtainStyledAttributes calls, for the adSpotIds
 * resource and for id and size. The other custom attributes and padding use
 * Resources.obtainAttributes, which applies no theme or style defaults.
 */
constructor(
    context: Context,
    attr: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int = 0,
) {

    /**
     * Stays View.NO_ID when no AttributeSet is given.
     */
    private val viewId: Int
    /**
     * Stays WRAP_CONTENT when no AttributeSet is given, like layoutHeight.
     */
    private val layoutWidth: Int
    private val layoutHeight: Int

    /**
     * Pixel sizes, each 0 when its attribute is absent. The seven values are read independently
     * and never combined here.
     */
    val padding: Int
    val paddingLeft: Int
    val paddingStart: Int
    val paddingTop: Int
    val paddingRight: Int
    val paddingEnd: Int
    val paddingBottom: Int

    /**
     * Null when the attribute or the AttributeSet is absent. It can be an empty array when every
     * entry was blank or not positive.
     */
    val adSpotIds: Array<String>?
    val pagerSnapEnabled: Boolean
    /**
     * Falls back to AdSize.DEFAULT when the attribute is absent or holds an unmatched value.
     */
    val nestedAdsSize: AdSize
    /**
     * Read with getLayoutDimension, so it may hold MATCH_PARENT or WRAP_CONTENT as well as a pixel
     * size. The same holds for nestedAdsCustomHeight.
     */
    val nestedAdsCustomWidth: Int
    val nestedAdsCustomHeight: Int
    val adsOverhangWidth: Int
    val adsSeparatorWidth: Int
    val offsetStart: Int
    val offsetEnd: Int
    val indicatorEnabled: Boolean
    /**
     * Stays -1 when no indicatorBackground resource is set.
     */
    val indicatorBackground: Int

    /**
     * Values are gathered in local variables and copied into the vals at the end. This way each
     * val is assigned exactly once on every path, including when attr is null.
     */
    init {
        var viewId = View.NO_ID
        var layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        var layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        var padding = 0
        var paddingLeft = 0
        var paddingStart = 0
        var paddingTop = 0
        var paddingRight = 0
        var paddingEnd = 0
        var paddingBottom = 0

        var adSpotIds: Array<String>? = null
        var nestedAdsSize = AdSize.DEFAULT
        var pagerSnapEnabled = false
        var nestedAdsCustomWidth = 0
        var nestedAdsCustomHeight = 0
        var adsOverhangWidth = 0
        var adsSeparatorWidth = 0
        var offsetStart = 0
        // Holds the offsetEnd attribute value, which becomes offsetEnd at the end of init.
        var offsetEtart = 0
        var indicatorEnabled = false
        var indicatorBackground = -1

        if (attr != null) {

            var resourceAttrs = R.styleable.CarouselAdView_Layout
            var typedArray = context.resources.obtainAttributes(attr, resourceAttrs)

            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_adSpotIds)) {
                // Resolves the string-array resource id through the styled lookup, so a style can
                // supply it too. getStringArray then loads its entries.
                val resId = context.obtainStyledAttributes(attr, resourceAttrs, defStyleAttr, defStyleRes)
                    .getResourceId(R.styleable.CarouselAdView_Layout_adSpotIds, 0)
                val list = mutableListOf<String>()
                context.resources.getStringArray(resId).forEach {
                    // A blank entry is skipped with a warning rather than failing the whole
                    // layout.
                    if (it.isNullOrBlank()) {
                        Logger.warn("Failed to parse CarouselAdView on XML. 'adSpotIds' must be not null or blank.")
                        return@forEach
                    }

                    // Entries are filtered as follows: "0" and "-3" are logged and skipped. "abc"
                    // throws NumberFormatException, which is rethrown as IllegalArgumentException
                    // and aborts construction. For example, ["5", "", "0", "7"] becomes ["5",
                    // "7"].
                    try {
                        if (it.toInt() <= 0) {
                            Logger.error("'adSpotIds' must be above 0.")
                            return@forEach
                        }
                    } catch (e: Exception) {
                        Logger.error("'adSpotIds' must be numeric string.($it)", e)
                        throw IllegalArgumentException("'adSpotIds' must be numeric string.($it)", e)
                    }

                    list.add(it)
                }
                adSpotIds = list.toTypedArray()
            }

            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_nestedAdsSize)) {
                val adsConstant = typedArray.getInt(R.styleable.CarouselAdView_Layout_nestedAdsSize, 0)
                // Matches the stored integer against each AdSize constant's get() value.
                nestedAdsSize = when (adsConstant) {
                    AdSize.ASPECT_FIT.get() -> {
                        AdSize.ASPECT_FIT
                    }
                    AdSize.CUSTOM.get() -> {
                        AdSize.CUSTOM
                    }
                    else -> {
                        AdSize.DEFAULT
                    }
                }
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_pagerSnapEnabled)) {
                pagerSnapEnabled = typedArray.getBoolean(R.styleable.CarouselAdView_Layout_pagerSnapEnabled, false)
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_nestedAdsCustomWidth)) {
                // A missing value keeps the current default of 0.
                nestedAdsCustomWidth = typedArray.getLayoutDimension(R.styleable.CarouselAdView_Layout_nestedAdsCustomWidth, nestedAdsCustomWidth)
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_nestedAdsCustomHeight)) {
                nestedAdsCustomHeight = typedArray.getLayoutDimension(R.styleable.CarouselAdView_Layout_nestedAdsCustomHeight, nestedAdsCustomHeight)
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_adsOverhangWidth)) {
                // getDimensionPixelSize may yield a negative size here, which the final
                // assignments clamp.
                adsOverhangWidth = typedArray.getDimensionPixelSize(R.styleable.CarouselAdView_Layout_adsOverhangWidth, adsOverhangWidth)
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_adsSeparatorWidth)) {
                adsSeparatorWidth = typedArray.getDimensionPixelSize(R.styleable.CarouselAdView_Layout_adsSeparatorWidth, adsSeparatorWidth)
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_offsetStart)) {
                offsetStart = typedArray.getDimensionPixelSize(R.styleable.CarouselAdView_Layout_offsetStart, offsetStart)
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_offsetEnd)) {
                offsetEtart = typedArray.getDimensionPixelSize(R.styleable.CarouselAdView_Layout_offsetEnd, offsetEtart)
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_indicatorEnabled)) {
                indicatorEnabled = typedArray.getBoolean(R.styleable.CarouselAdView_Layout_indicatorEnabled, false)
            }
            if (typedArray.hasValue(R.styleable.CarouselAdView_Layout_indicatorBackground)) {
                indicatorBackground = typedArray.getResourceId(R.styleable.CarouselAdView_Layout_indicatorBackground, -1)
            }

            // Recycled before typedArray is reassigned to the next attribute group.
            typedArray.recycle()

            resourceAttrs = intArrayOf(
                android.R.attr.id,
                android.R.attr.layout_width,
                android.R.attr.layout_height
            )
            typedArray = context.obtainStyledAttributes(attr, resourceAttrs, defStyleAttr, defStyleRes)
            // A freshly generated id is used when the XML gives none. generateViewId runs as the
            // argument even when an id is present.
            viewId = typedArray.getResourceId(0, View.generateViewId())
            layoutWidth = typedArray.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutHeight = typedArray.getLayoutDimension(2, ViewGroup.LayoutParams.WRAP_CONTENT)
            typedArray.recycle()

            resourceAttrs = intArrayOf(
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom,
                android.R.attr.paddingStart,
                android.R.attr.paddingEnd
            )
            // The index passed to each getDimensionPixelSize below is the position in
            // resourceAttrs above. Changing that array's order means changing these indices to
            // match.
            typedArray = context.resources.obtainAttributes(attr, resourceAttrs)
            padding = typedArray.getDimensionPixelSize(0, padding)
            paddingLeft = typedArray.getDimensionPixelSize(1, paddingLeft)
            paddingTop = typedArray.getDimensionPixelSize(2, paddingTop)
            paddingRight = typedArray.getDimensionPixelSize(3, paddingRight)
            paddingBottom = typedArray.getDimensionPixelSize(4, paddingBottom)
            paddingStart = typedArray.getDimensionPixelSize(5, paddingStart)
            paddingEnd = typedArray.getDimensionPixelSize(6, paddingEnd)
            typedArray.recycle()
        }

        this.viewId = viewId
        this.layoutWidth = layoutWidth
        this.layoutHeight = layoutHeight
        this.padding = padding
        this.paddingLeft = paddingLeft
        this.paddingStart = paddingStart
        this.paddingTop = paddingTop
        this.paddingRight = paddingRight
        this.paddingEnd = paddingEnd
        this.paddingBottom = paddingBottom

        this.adSpotIds = adSpotIds
        this.pagerSnapEnabled = pagerSnapEnabled
        this.nestedAdsSize = nestedAdsSize
        this.nestedAdsCustomWidth = nestedAdsCustomWidth
        this.nestedAdsCustomHeight = nestedAdsCustomHeight
        // Clamping turns, for example, an XML overhang of -8px into 0, and the same applies to
        // separator width and both offsets.
        this.adsOverhangWidth = maxOf(0, adsOverhangWidth)
        this.adsSeparatorWidth = maxOf(0, adsSeparatorWidth)
        this.offsetStart = maxOf(0, offsetStart)
        this.offsetEnd = maxOf(0, offsetEtart)
        this.indicatorEnabled = indicatorEnabled
        this.indicatorBackground = indicatorBackground
    }

}
