/*
 * Declares the abstract binding base for a driving-map fragment layout. It holds final references
 * to 36 views and guidelines, plus two nullable bound variables: an ActionState and a
 * DrivingMapViewModel. A generated subclass supplies the bind logic and implements setViewModel.
 * Fragments create instances through the static inflate methods, which pass the layout resource to
 * the data binding library. Nothing in this class observes data or changes views after
 * construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel;
import app.action.ActionState;

public abstract class DrivingMapFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final AppCompatImageView distanceIcon;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final View divider;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatTextView endText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final View overlay;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final AppCompatImageView routeLine;

  @NonNull
  public final AppCompatImageView speedIcon;

  @NonNull
  public final AppCompatTextView routeText;

  @NonNull
  public final AppCompatImageView routeIcon;

  @NonNull
  public final AppCompatTextView routeTimeText;

  /**
   * Two progress widgets are held. A ContentLoadingProgressBar applies a short delay before
   * showing and a minimum display time on its show and hide calls; the other is a plain
   * ProgressBar.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final AppCompatTextView routeDistanceText;

  @NonNull
  public final AppCompatTextView resumeText;

  @NonNull
  public final View spacer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View routeDivider;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView suspendText;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final AppCompatTextView speedText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Protected and mutable so the generated subclass can store values here and read them while
   * binding; both start null.
   */
  @Nullable
  protected ActionState mError;

  @Nullable
  protected DrivingMapViewModel mViewModel;

  /**
   * Takes the views by position, each typed to its widget class, and copies each into the field of
   * the same name. Two arguments of the same type, such as the four Guideline parameters, are told
   * apart only by position.
   */
  protected DrivingMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View backgroundView, AppCompatImageView backImage,
      AppCompatTextView distanceText, AppCompatImageView distanceIcon, AppCompatTextView durationText,
      View divider, View emptyView, AppCompatImageView endIcon, AppCompatTextView endText,
      AppCompatImageView closeImage, View overlay, Guideline startGuideline, Guideline endGuideline,
      FloatingActionButton floatingButton, AppCompatImageView routeLine, AppCompatImageView speedIcon,
      AppCompatTextView routeText, AppCompatImageView routeIcon, AppCompatTextView routeTimeText,
      ContentLoadingProgressBar loadingIndicator, AppCompatTextView routeDistanceText,
      AppCompatTextView resumeText, View spacer, ProgressBar progressBar, View routeDivider,
      View separator, AppCompatTextView suspendText, AppCompatImageView statusIcon,
      AppCompatTextView statusText, View bottomDivider, AppCompatTextView timerText,
      AppCompatTextView speedText, AppCompatTextView titleText, Guideline topGuideline,
      Guideline bottomGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.backgroundView = backgroundView;
    this.backImage = backImage;
    this.distanceText = distanceText;
    this.distanceIcon = distanceIcon;
    this.durationText = durationText;
    this.divider = divider;
    this.emptyView = emptyView;
    this.endIcon = endIcon;
    this.endText = endText;
    this.closeImage = closeImage;
    this.overlay = overlay;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.floatingButton = floatingButton;
    this.routeLine = routeLine;
    this.speedIcon = speedIcon;
    this.routeText = routeText;
    this.routeIcon = routeIcon;
    this.routeTimeText = routeTimeText;
    this.loadingIndicator = loadingIndicator;
    this.routeDistanceText = routeDistanceText;
    this.resumeText = resumeText;
    this.spacer = spacer;
    this.progressBar = progressBar;
    this.routeDivider = routeDivider;
    this.separator = separator;
    this.suspendText = suspendText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.bottomDivider = bottomDivider;
    this.timerText = timerText;
    this.speedText = speedText;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
  }

  public abstract void setViewModel(@Nullable DrivingMapViewModel ViewModel);

  @NonNull
  public static DrivingMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrivingMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the fixed layout number with root and attachToRoot; the binding the library creates
    // for that layout is returned typed as this base.
    return ViewDataBinding.<DrivingMapFragmentBinding>inflateInternal(inflater, 2131558521, root, attachToRoot, component);
  }
}
