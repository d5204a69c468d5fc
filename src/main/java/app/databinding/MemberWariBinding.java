/*
 * Abstract base for a layout binding. It keeps final references to seven views (three text views,
 * an icon, the root constraint layout and two guidelines) and protected slots for two Kotlin
 * no-argument callbacks, a member status, a string and a flag. Each concrete subclass must
 * implement the five nullable setters through which callers hand values in.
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

import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;

import kotlin.jvm.functions.Function0;

public abstract class MemberWariBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionButton;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatTextView titleText;

  protected Function0 mOnConfirm;

  protected Function0 mOnDismiss;

  protected MemberWariStatus mMemberStatus;

  protected String mBikeName;

  protected Boolean mFlag;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
   * subclass will register. A subclass must pass the views in this parameter order, which differs
   * from the field order: rootLayout comes second.
   */
  protected MemberWariBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionButton, ConstraintLayout rootLayout, AppCompatImageView iconImage,
      Guideline bottomGuideline, Guideline topGuideline, AppCompatTextView textLabel,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.bottomGuideline = bottomGuideline;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.textLabel = textLabel;
    this.topGuideline = topGuideline;
    this.titleText = titleText;
  }

  /**
   * Function0 is Kotlin's no-argument function type, so onConfirm and onDismiss are handed in as
   * callbacks with no parameters.
   */
  public abstract void setOnConfirm(@Nullable Function0 onConfirm);

  public abstract void setOnDismiss(@Nullable Function0 onDismiss);

  public abstract void setMemberStatus(@Nullable MemberWariStatus memberStatus);

  public abstract void setLabel(@Nullable String label);

  public abstract void setFlag(@Nullable Boolean flag);
}
