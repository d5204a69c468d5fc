/*
 * Extension functions that push search-filter state onto views: spinner selection from a budget
 * level, tinted or plain icons, and enabled or disabled styling that sets clickability, enabled
 * state and colours together. @JvmStatic makes each a static method on the object, taking the
 * receiver as its first argument.
 */
package app.syberia.filter

import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.core.content.ContextCompat.getColor
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus
import androidx.core.content.res.ResourcesCompat
import app.util3.DrawableTinter

object ViewBindingAdapters {

  @JvmStatic
  fun Spinner.selectBudgetLevel(budgetLevel: ObservableField<RestaurantSearchStatus.BudgetLevel?>) {
    // A null level selects NONE's position, used directly as the spinner index.
    setSelection((budgetLevel.get() ?: RestaurantSearchStatus.BudgetLevel.NONE).position)
  }

  @JvmStatic
  fun Spinner.selectBudgetLevelPosition(
    budgetLevel: ObservableField<RestaurantSearchStatus.BudgetLevel?>
  ) {
    // Index is position minus one, e.g. position 3 selects item 2; a null level falls back to
    // UNLIMITED's position minus one.
    setSelection((budgetLevel.get()?.position ?: RestaurantSearchStatus.BudgetLevel.UNLIMITED.position) - 1)
  }

  // The drawable is passed through the tinter when disabled
  @JvmStatic
  fun ImageView.setImageGrayscaleIcon(enabled: Boolean) {
    // Reloaded from resources on every call; when enabled it is shown as loaded.
    val color = ResourcesCompat.getDrawable(context.resources, R.drawable.p06_refine_brand_icon, null)
    setImageDrawable(if (!enabled) DrawableTinter.tintDrawable(color) else color)
  }

  @JvmStatic
  fun TextView.setCompoundDrawableEnabled(enabled: Boolean) {
    var tintDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.p06_refine_brand_label_icon, null)
    if (!enabled)
      tintDrawable = DrawableTinter.tintDrawable(tintDrawable)
    // The icon goes in the left slot, the other three are cleared, and it is sized to its
    // intrinsic bounds.
    setCompoundDrawablesWithIntrinsicBounds(tintDrawable, null, null, null)
  }

  @JvmStatic
  fun ImageView.setImageIconEnabled(enabled: Boolean) {
    var tintDrawable = ResourcesCompat.getDrawable(context.resources, 2131231125, null)
    if (!enabled)
      tintDrawable = DrawableTinter.tintDrawable(tintDrawable)
    setImageDrawable(tintDrawable)
  }

  // Enabled text is the app's black and disabled text grey, as in setEnabledState below
  @JvmStatic
  fun TextView.setTextEnabledState(enabled: Boolean) {
    // Clickable and enabled change together, so a grey label also stops taking taps.
    isClickable = enabled
    isEnabled = enabled
    setTextColor(
      if (enabled)
        getColor(context, R.color.black)
      else
        getColor(context, android.R.color.darker_gray)
    )
  }

  // 2131099717 is the app's disabled background color resource
  @JvmStatic
  fun View.setBackgroundEnabledState(enabled: Boolean) {
    isClickable = enabled
    isEnabled = enabled
    // Views that are not TextViews only get clickable and enabled changed.
    if (this is TextView) {
      val color = getColor(context, if (enabled) android.R.color.transparent else 2131099717)
      setBackgroundColor(color)
      setTextColor(if (enabled) getColor(context, R.color.black) else getColor(context, android.R.color.darker_gray))
    }
  }

  @JvmStatic
  fun View.setEnabledState(enabled: Boolean) {
    isClickable = enabled
    isEnabled = enabled
    // A Spinner's text comes from its first child, which is null when no item view exists yet;
    // that child must be a TextView or the cast throws.
    val textView: TextView? = when (this) {
      is TextView -> this
      is Spinner -> this.getChildAt(0) as TextView?
      else -> null
    }
    if (enabled) {
      textView?.setTextColor(getColor(context, android.R.color.black))
    } else {
      textView?.setTextColor(getColor(context, android.R.color.darker_gray))
    }
  }
}
