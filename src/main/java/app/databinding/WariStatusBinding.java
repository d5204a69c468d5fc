/*
 * Declares the views of a modal with close and confirm buttons, an overlay, car, member and owner
 * icons and two view groups, plus a slot for its view model. The constructor copies each passed
 * view into a public final field. setViewModel is left to a subclass, which decides how a new view
 * model updates these views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.home.HomeModalViewModel;

public abstract class WariStatusBinding extends ViewDataBinding {
  public final AppCompatImageButton closeButton;

  public final AppCompatButton confirmButton;

  public final View overlay;

  public final AppCompatImageView carIcon;

  public final AppCompatImageView memberIcon;

  public final Group carGroup;

  public final AppCompatImageView ownerIcon;

  public final Group memberGroup;

  /**
   * Held for subclasses; no getter exposes it.
   */
  protected HomeModalViewModel viewModel;

  protected WariStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton closeButton, AppCompatButton confirmButton, View overlay,
      AppCompatImageView carIcon, AppCompatImageView memberIcon, Group carGroup,
      AppCompatImageView ownerIcon, Group memberGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.overlay = overlay;
    this.carIcon = carIcon;
    this.memberIcon = memberIcon;
    this.carGroup = carGroup;
    this.ownerIcon = ownerIcon;
    this.memberGroup = memberGroup;
  }

  public abstract void setViewModel(HomeModalViewModel viewModel);
}
