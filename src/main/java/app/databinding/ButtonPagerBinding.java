/*
 * Declares the typed view handles for a layout that holds one button and one pager. It also holds
 * a slot for a WashGuideViewModel, which a concrete subclass binds and stores.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.carlifeapp.help.washGuide.WashGuideViewModel;

public abstract class ButtonPagerBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final ViewPager pager;
    protected WashGuideViewModel viewModel;

    /**
     * Implementations store the model in the protected field and schedule a rebind. getViewModel
     * only reads that field back.
     */
    public abstract void setViewModel(WashGuideViewModel viewModel);

    public WashGuideViewModel getViewModel() {
        return viewModel;
    }
    protected ButtonPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.pager = pager;
    }
}
