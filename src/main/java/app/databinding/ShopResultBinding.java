/*
 * Base binding type for a layout made of a header, a scrolling container and several titled
 * RecyclerView sections with dividers, icons and guidelines. It holds one final field per view,
 * and a subclass fills them by passing views in a fixed parameter order. The static inflate
 * methods inflate the layout through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShopResultBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView extraIcon;
    @NonNull
    public final AppCompatTextView extraSubtitle;
    /**
     * Plain View dividers are stored as View, since no subtype-specific calls are needed.
     */
    @NonNull
    public final View extraDivider;
    @NonNull
    public final AppCompatTextView extraTitle;
    @NonNull
    public final RecyclerView recyclerExtra;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final AppCompatTextView headerTitle;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final AppCompatTextView historyTitle;
    @NonNull
    public final AppCompatTextView nearbyTitle;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final RecyclerView recyclerFavorite;
    @NonNull
    public final View favoriteDivider;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerHistory;
    @NonNull
    public final View nearbyDivider;
    @NonNull
    public final RecyclerView recyclerNearby;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final View topDivider;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order does not follow the field declaration order. Each parameter is tied to
     * its field only by the assignments below, for example the second parameter (recyclerView)
     * becomes recyclerList and the last (frameLayout) becomes frameContainer, so subclasses must
     * pass views in exactly this order.
     */
    protected ShopResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, RecyclerView recyclerView, View view, AppCompatTextView appCompatTextView, RecyclerView recyclerView2, View view2, AppCompatTextView appCompatTextView2, RecyclerView recyclerView3, View view3, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView3, RecyclerView recyclerView4, AppCompatTextView appCompatTextView4, Guideline guideline, NestedScrollView nestedScrollView, RecyclerView recyclerView5, View view4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatImageView appCompatImageView, Guideline guideline2, Guideline guideline3, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintLayout;
        this.recyclerList = recyclerView;
        this.topDivider = view;
        this.titleText = appCompatTextView;
        this.recyclerNearby = recyclerView2;
        this.nearbyDivider = view2;
        this.nearbyTitle = appCompatTextView2;
        this.recyclerFavorite = recyclerView3;
        this.favoriteDivider = view3;
        this.headerLayout = constraintLayout2;
        this.headerTitle = appCompatTextView3;
        this.recyclerHistory = recyclerView4;
        this.historyTitle = appCompatTextView4;
        this.guideline = guideline;
        this.scrollContainer = nestedScrollView;
        this.recyclerExtra = recyclerView5;
        this.extraDivider = view4;
        this.extraTitle = appCompatTextView5;
        this.extraSubtitle = appCompatTextView6;
        this.extraIcon = appCompatImageView;
        this.guidelineStart = guideline2;
        this.guidelineEnd = guideline3;
        this.frameContainer = frameLayout;
    }

    @NonNull
    public static ShopResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent from DataBindingUtil and delegates to the
        // four-argument form.
        return ShopResultBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks which layout is inflated. The cast holds only if that layout's
        // registered binding class extends this type. attachToRoot is passed through to the
        // inflater.
        return (ShopResultBinding) ViewDataBinding.inflateInternal(inflater, 2131558550, root, attachToRoot, component);
    }
}
