/*
 * Declares the view handles and the News variable for one row of a news list, so callers can
 * inflate the row and hand it a News without knowing the concrete binding class. The static
 * inflate methods go through the data binding library, which builds the concrete subclass for the
 * layout and fills these final fields. setNews is left to that subclass, which stores the item and
 * schedules a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.data.firestore.News;

public abstract class AbstractNewsItemBinding extends ViewDataBinding {
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView dateView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView summaryView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView arrowView;
    /**
     * Item last passed to setNews, read by the subclass when it rebinds; it stays null until a row
     * is bound.
     */
    protected News mNews;

    protected AbstractNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView thumbnailView
        , AppCompatTextView dateView
        , ConstraintLayout rootLayout
        , AppCompatTextView summaryView
        , AppCompatTextView titleView
        , AppCompatImageView arrowView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.dateView = dateView;
        this.rootLayout = rootLayout;
        this.summaryView = summaryView;
        this.titleView = titleView;
        this.arrowView = arrowView;
    }
    public abstract void setNews(News News);
    public static AbstractNewsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AbstractNewsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the layout named by this resource id maps to a subclass of
        // this type; otherwise it throws ClassCastException.
        return (AbstractNewsItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558639, root, attachToRoot, component);
    }
}
