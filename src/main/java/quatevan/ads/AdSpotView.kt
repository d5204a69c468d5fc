package quatevan.ads

import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch

/**
 * The AdSpotView interface
 */
interface AdSpotView<T> {

  /**
   * The ad spot id
   */
  var adSpotId: String

  /**
   * Set the ad size
   * @param [width] the ad width
   * @param [height] the ad height
   * @return [AdSpotView] the instance
   */
  fun withSize(width: Int, height: Int): AdSpotView<T>

  /**
   * Set the key-value
   * @param [key] the additional data's key
   * @param [value] the additional data's value
   * @return [AdSpotView] the instance
   */
  fun withExtra(key: String, value: Any): AdSpotView<T>

  /**
   * The property data
   * @param [value] the property data
   * @return [AdSpotView] the instance
   */
  fun getBundle(): Bundle
  /**
   * Both setBundle and withBundle take a bundle; withBundle also returns the view for chaining.
   */
  fun setBundle(value: Bundle)
  fun withBundle(value: Bundle): AdSpotView<T>

  /**
   * Set the xml's attributes
   * @param [attributes] the xml's attributes
   */
  fun setAttributes(attributes: AttributeSet?)

  /**
   * The ad size
   */
  fun getAdSize(): AdSize
  /**
   * The size can also be set as width and height through withSize.
   */
  fun setAdSize(value: AdSize)

  /**
   * The current state listener of this interface
   */
  fun getStateListener(): AdStateListener?
  fun setStateListener(value: AdStateListener?)

  fun getBranch(): AdSpotBranch?
  fun setBranch(value: AdSpotBranch?)

  fun getAdSpotCode(): String
  fun setAdSpotCode(value: String)

  fun getTouchListener(): ((MotionEvent) -> Unit)?
  fun setTouchListener(value: ((MotionEvent) -> Unit)?)

  fun getFormat(): AdFormat
  fun setFormat(value: AdFormat)

  /**
   * Returns the view so calls can be chained after the reset.
   */
  fun reset(): AdSpotView<T>

  /**
   * The ad space object
   */
  fun getContent(): T?
}
