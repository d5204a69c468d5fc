package quatevan.ads

import android.view.ViewGroup

import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView

/**
 * set margin for view group params
 */
fun ViewGroup.setMargins(l: Int, t: Int, r: Int, b: Int): ViewGroup {
  val p = getLayoutParams()
  // Fails if the view has no layout params or they are not MarginLayoutParams.
  val mlp = p as ViewGroup.MarginLayoutParams
  mlp.setMargins(l, t, r, b)
  return this
}


/**
 * handles AdSize type settings
 */
fun AdView.setAdSizeType(type: AdSizeSpec){
  val adSize = when(type){
    AdSizeSpec.Fluid ->{
      AdSize.DEFAULT
    }
    AdSizeSpec.Standard ->{
      AdSize.ASPECT_FIT
    }
    is AdSizeSpec.Custom ->{
      // Custom sizes are stored before setAdViewSize applies the size type.
      updateCustomSize(type.width, type.height)
      AdSize.CUSTOM
    }
    is AdSizeSpec.UnsafeCustom ->{
      updateCustomSize(type.width, type.height)
      AdSize.UNSAFE_CUSTOM
    }
  }

  adViewSize = adSize
}


/**
 * a helper method to take ad request and update the ad views
 */
fun List<AdView>.updateAdSizeType(p: AdRequestParams) {

  // Every view gets the same spec from p; an empty list does nothing.
  for (view in this) {
    view.setAdSizeType(p.sizeMode)
  }
}
