/*
 * Declares the view references and view-model slot for a guide screen that has an action button
 * and a pager. The constructor receives views already found in the inflated layout, and a subclass
 * supplies setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideViewModel;

public abstract class ShakenGuideBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final ViewPager pager;

  protected ShakenGuideViewModel viewModel;

  protected ShakenGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.pager = pager;
  }

  public abstract void setViewModel(ShakenGuideViewModel viewModel);

  public ShakenGuideViewModel getViewModel() {
    // Returns null until a view model has been stored.
    return viewModel;
  }
}
