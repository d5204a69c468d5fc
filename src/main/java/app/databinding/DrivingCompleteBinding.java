/*
 * Abstract data binding for one inflated layout. It keeps final references to the views, included
 * bindings and ad views found in that layout, plus two bindable variables: a view model and a UI
 * state. A concrete subclass supplies the setters for those variables. Callers get an instance
 * through the static inflate methods, which pass the layout resource to the binding library and
 * return the object that library builds.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.valvilio.android.ads.runa.AdView;

import app.util2.DriveLog;
import jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete.DrivingCompleteViewModel;

public abstract class DrivingCompleteBinding extends ViewDataBinding {

  public final AppCompatImageView closeButton;
  public final AppCompatImageView iconImage;
  public final AppCompatImageView logoImage;
  public final AppCompatTextView messageView;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;
  public final AppCompatTextView actionView;
  public final AppCompatTextView cancelView;
  public final View divider;
  public final View bottomDivider;
  /**
   * Included layouts are exposed as their own binding objects, so their inner views are reached
   * through these fields and not directly.
   */
  public final AdBinding contentInclude;
  public final View footerContentInclude;
  public final Guideline startGuideline;
  public final Guideline endGuideline;
  public final ToastBinding footerInclude;
  public final AdManagerAdView adView;
  public final AbstractRetryBinding headerInclude;
  public final NestedScrollView scrollView;
  public final AdView runaAdView;
  // Variables
  protected DrivingCompleteViewModel mViewModel;
  /**
   * Holds the value last passed to setUiState. Like mViewModel it starts null and may be set back
   * to null, since both setters accept null.
   */
  protected DriveLog mUiState;
  public final ConstraintLayout constraintLayout;


  /**
   * Receives every view the subclass has already located and stores each one once.
   * _localFieldCount tells the base class how many observable slots the subclass may register for
   * change tracking.
   */
  protected DrivingCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, View divider, AbstractRetryBinding headerInclude,
      AppCompatImageView closeButton, AppCompatTextView messageView,
      AppCompatTextView actionView, AdManagerAdView adView,
      AdBinding contentInclude, AdView runaAdView, NestedScrollView scrollView,
      AppCompatImageView iconImage, AppCompatImageView logoImage,
      AppCompatTextView cancelView, AppCompatTextView titleView,
      AppCompatTextView subtitleView, View bottomDivider,
      Guideline startGuideline, Guideline endGuideline,
      View footerContentInclude, ToastBinding footerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.divider = divider;
    this.constraintLayout = constraintLayout;
    this.headerInclude = headerInclude;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.messageView = messageView;
    this.actionView = actionView;
    this.cancelView = cancelView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bottomDivider = bottomDivider;
    this.startGuideline=startGuideline;
    this.endGuideline=endGuideline;
    this.contentInclude = contentInclude;
    this.footerContentInclude = footerContentInclude;
    this.footerInclude = footerInclude;
    this.adView = adView;
    this.scrollView = scrollView;
    this.runaAdView = runaAdView;
  }

  /**
   * The concrete subclass implements this; it is declared here so code holding the abstract type
   * can assign the view model.
   */
  public abstract void setViewModel(@Nullable DrivingCompleteViewModel viewModel);

  public abstract void setUiState(@Nullable DriveLog uiState);

  @NonNull
  public static DrivingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrivingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the binding the library creates for it.
    // When attachToRoot is true, the inflated tree is also added to root.
    return ViewDataBinding
        .<DrivingCompleteBinding>inflateInternal(inflater, 2131558513, root,
            attachToRoot, component);
  }
}
