/*
 * Exposes a container, a status icon and three text views, plus two bindable nullable values: a
 * String label and a Boolean flag. A subclass implements the setters and supplies the views
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StatusTextBinding extends ViewDataBinding {
  /**
   * Backing value for setLabel. Being a reference type, it can be null.
   */
  @Bindable
  protected String mLabel;

  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * Backing value for setFlag. As a boxed Boolean it has a null state distinct from false.
   */
  @Bindable
  protected Boolean mFlag;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  protected StatusTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView statusIcon, AppCompatTextView titleText,
      AppCompatTextView valueText, AppCompatTextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.valueText = valueText;
    this.noteText = noteText;
  }

  public abstract void setLabel(@Nullable String label);

  /**
   * null is accepted, so a flag may be neither true nor false.
   */
  public abstract void setFlag(@Nullable Boolean flag);
}
