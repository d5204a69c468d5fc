/*
 * Abstract binding that exposes six views of a status layout as public final fields and declares
 * setters for four variables. Because the class is abstract, the setters and the binding logic
 * come from a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.lannoza.ui.BannerState;
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;

public abstract class MemberWariStatusBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatImageView imageFirst;
  @NonNull
  public final AppCompatImageView imageSecond;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final Guideline startGuideline;
  @NonNull
  public final Guideline endGuideline;
  // variables
  protected MemberWariStatus status;
  /**
   * These variables start as null and are protected so a subclass can read them while binding.
   */
  protected BannerState handler;
  protected Boolean flagFirst;
  protected Boolean flagSecond;

  public abstract void setStatus(@Nullable MemberWariStatus Status);
  public abstract void setHandler(@Nullable BannerState Handler);
  public abstract void setShowFirst(@Nullable Boolean ShowFirst);
  public abstract void setShowSecond(@Nullable Boolean ShowSecond);
  protected MemberWariStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout rootLayout, AppCompatImageView imageFirst, AppCompatImageView imageSecond
    , AppCompatTextView titleText, Guideline startGuideline, Guideline endGuideline
  ) {
    // _localFieldCount is passed to ViewDataBinding as the number of observer slots the subclass
    // will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }
}
