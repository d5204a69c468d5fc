/*
 * An abstract base for the start page binding: it holds the start-driving and not-now buttons and
 * has no bound variables. inflate builds the binding from the layout with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

/**
 * Base of the binding of layout fragment_first_driving_start: the first trial driving start page:
 * the start-driving and not-now buttons.
 */
public abstract class FragmentFirstDrivingStartBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton startDrivingButton;

  @NonNull
  public final AppCompatButton notNowButton;

  /**
   * Only stores the two buttons; their listeners are not set here.
   */
  protected FragmentFirstDrivingStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton startDrivingButton, AppCompatButton notNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startDrivingButton = startDrivingButton;
    this.notNowButton = notNowButton;
  }

  @NonNull
  public static FragmentFirstDrivingStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root, which must then be non-null.
    return ViewDataBinding.<FragmentFirstDrivingStartBinding>inflateInternal(inflater, R.layout.fragment_first_driving_start, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
