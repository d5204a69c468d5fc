/*
 * Declares the eleven views of a refine-search layout and the view-model field that a subclass
 * binds. A subclass maps the views and passes them to the constructor, which stores each one and
 * forwards the observable-field count to ViewDataBinding. Storing the view model is left to the
 * abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.form.RefineSearchViewModel;

public abstract class InspectionRefineSearchBindingBase extends ViewDataBinding {
    public final AppCompatImageView closeButton;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final AppCompatTextView titleFirst;
    public final AppCompatTextView titleSecond;
    public final View divider;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final AppCompatTextView titleThird;
    public final AppCompatTextView titleFourth;
    public final LinearLayout footerLayout;
    /**
     * Holds the view model that a subclass reads while binding; nothing in this class assigns it.
     */
    protected RefineSearchViewModel mViewModel;

    /**
     * The views must come in this parameter order, since each one is stored into the field of the
     * same name. Several parameters share a type, so swapping two of them would still compile but
     * bind the wrong view.
     */
    protected InspectionRefineSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeButton, ImageView imageFirst, ImageView imageSecond, AppCompatTextView titleFirst, AppCompatTextView titleSecond, View divider, LinearLayout contentLayout, ScrollView scrollView, AppCompatTextView titleThird, AppCompatTextView titleFourth, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleFirst = titleFirst;
        this.titleSecond = titleSecond;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleThird = titleThird;
        this.titleFourth = titleFourth;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(RefineSearchViewModel viewModel);

}
