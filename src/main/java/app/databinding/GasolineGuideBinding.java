/*
 * Abstract binding for a guide screen with a button and a ViewPager. It exposes the bindable
 * GasolineGuideViewModel through getViewModel, and the concrete binding implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.carlifeapp.help.gasolineGuide.GasolineGuideViewModel;

public abstract class GasolineGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ViewPager pager;

  @Bindable
  protected GasolineGuideViewModel mViewModel;

  protected GasolineGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable GasolineGuideViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before the first call.
   */
  public GasolineGuideViewModel getViewModel() {
    return mViewModel;
  }
}
