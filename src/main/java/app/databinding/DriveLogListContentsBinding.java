/*
 * Declares the views of the drive log list contents screen and two bindable variables, a view
 * model and a BackPressHandler, whose setters a concrete binding supplies. Callers inflate the
 * binding and then pass data through setViewModel and setDriveLogItem. The getters only return the
 * fields that the concrete setters are expected to write, so they show nothing until one of those
 * setters has run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.driving.BackPressHandler;
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.DriveLogListContentsViewModel;

/**
 * Binding for the drive log list screen; connectionErrorView and rewardButton are nested bindings
 * of included layouts rather than plain views.
 */
public abstract class DriveLogListContentsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView averageText;

  /**
   * Because this is a binding and not a view, its root view is reached through getRoot().
   */
  @NonNull
  public final AbstractRetryBinding connectionErrorView;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView driveLogRecycler;

  @NonNull
  public final AppCompatTextView totalText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final DriveLogRewardBtnBinding rewardButton;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * ContentLoadingProgressBar delays its show and hide calls, so a very short load may never show
   * it.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView monthText;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Bindable variables hold whatever the setters last received and may be null.
   */
  @Bindable
  protected DriveLogListContentsViewModel mViewModel;

  /**
   * Typed as BackPressHandler though named as a drive log item; set through setDriveLogItem.
   */
  @Bindable
  protected BackPressHandler mDriveLogItem;

  /**
   * This is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * Positional arguments with many repeated types; a wrong order compiles and silently misassigns
   * guidelines or text views.
   */
  protected DriveLogListContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, View headerDivider, ConstraintLayout headerLayout,
      AppCompatTextView monthText, ConstraintLayout rewardLayout, AppCompatTextView dateText,
      AppCompatTextView distanceText, AppCompatTextView durationText, AppCompatTextView scoreText,
      View footerDivider, AppCompatTextView summaryText, AppCompatTextView averageText,
      AppCompatTextView totalText, RecyclerView driveLogRecycler, NestedScrollView contentScroll,
      Guideline topGuideline, Guideline bottomGuideline, Guideline centerGuideline,
      AbstractRetryBinding connectionErrorView, Guideline leftGuideline, Guideline rightGuideline,
      ContentLoadingProgressBar loadingProgress, Guideline endGuideline,
      DriveLogRewardBtnBinding rewardButton) {
    // The base keeps _localFieldCount slots for the observables that the concrete binding
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.headerDivider = headerDivider;
    this.headerLayout = headerLayout;
    this.monthText = monthText;
    this.rewardLayout = rewardLayout;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.scoreText = scoreText;
    this.footerDivider = footerDivider;
    this.summaryText = summaryText;
    this.averageText = averageText;
    this.totalText = totalText;
    this.driveLogRecycler = driveLogRecycler;
    this.contentScroll = contentScroll;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.centerGuideline = centerGuideline;
    // The nested bindings are stored like the views, and nothing in this class passes a lifecycle
    // owner or rebind to them.
    this.connectionErrorView = connectionErrorView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.loadingProgress = loadingProgress;
    this.endGuideline = endGuideline;
    this.rewardButton = rewardButton;
  }

  /**
   * The method is abstract, and getViewModel reflects a call only if the implementation writes
   * mViewModel.
   */
  public abstract void setViewModel(
      @Nullable DriveLogListContentsViewModel viewModel);

  /**
   * Accepts null; the implementation decides how bound views react to a missing handler.
   */
  public abstract void setDriveLogItem(@Nullable BackPressHandler driveLogItem);

  /**
   * This returns null until a view model has been stored.
   */
  @Nullable
  public DriveLogListContentsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This returns the handler held in mDriveLogItem, which may be null.
   */
  @Nullable
  public BackPressHandler getDriveLogItem() {
    return mDriveLogItem;
  }

  @NonNull
  public static DriveLogListContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveLogListContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The int is this binding's layout resource id; inflating a different layout would make the
    // internal cast fail.
    return ViewDataBinding.<DriveLogListContentsBinding>inflateInternal(inflater, 2131558468, root, attachToRoot, component);
  }
}
