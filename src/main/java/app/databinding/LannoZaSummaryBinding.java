/*
 * Exposes an image, a text view, their ConstraintLayout and two guidelines from one small label
 * layout, and declares three nullable Integer variables for a subclass to apply. inflate builds
 * the concrete binding through ViewDataBinding.inflateInternal, after which setColorRes and
 * setTextRes supply values.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class LannoZaSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView labelImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  /**
   * A boxed Integer lets null stand apart from 0; all three of these fields start null.
   */
  protected Integer colorRes;

  protected Integer textRes;

  protected Integer iconRes;

  /**
   * Only stores the views; it reads no data and touches no view.
   */
  protected LannoZaSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView labelImage, AppCompatTextView labelText,
      ConstraintLayout labelLayout, Guideline startGuide, Guideline endGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelImage = labelImage;
    this.labelText = labelText;
    this.labelLayout = labelLayout;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
  }

  public abstract void setColorRes(@Nullable Integer colorRes);

  public abstract void setTextRes(@Nullable Integer textRes);

  @NonNull
  public static LannoZaSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LannoZaSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer names the layout resource being inflated; the three-argument overload reaches
    // here with the default component.
    return ViewDataBinding.<LannoZaSummaryBinding>inflateInternal(inflater, 2131558478, root, attachToRoot, component);
  }
}
