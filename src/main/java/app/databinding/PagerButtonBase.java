/*
 * Abstract binding base for a layout with a button and a ViewPager. It holds both views and the
 * bindable PagerViewModel, which the subclass's setViewModel stores and getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ui.PagerViewModel;

public abstract class PagerButtonBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ViewPager pager;

  @Bindable
  protected PagerViewModel mViewModel;

  /**
   * The pager parameter comes before the button, matching the order in which the subclass passes
   * its bindings.
   */
  protected PagerButtonBase(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager, AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable PagerViewModel viewModel);

  public PagerViewModel getViewModel() {
    return mViewModel;
  }
}
