/*
 * Binds one News item to the date, title and summary texts of a news row. setNews or setVariable
 * stores the item and sets a dirty bit, and requestRebind schedules executeBindings. That method
 * takes and clears the bits under the object lock before it writes the texts. The thumbnail and
 * arrow images are located but get no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.carlifeapp.data.firestore.News;

public class NewsItemBindingImpl extends AbstractNewsItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings place the two views with these ids at slots 4 and 5 of the six-slot array;
     * slots 0 to 3 hold the tagged root and texts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363389, 4);
        sViewsWithIds.put(2131363374, 5);
    }

    public NewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from parameter order: 0 root layout, 1 title, 2 date, 3 summary, 4 arrow,
     * 5 thumbnail.
     */
    private NewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Clears the tags used to find the bound views once mapping is done; the root gets the
        // binding's own tag instead.
        this.dateView.setTag(null);
        this.rootLayout.setTag(null);
        this.summaryView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces a first full bind even before any News is set, which writes null to all three
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; it replaces any pending bits because a full pass
                // covers them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 67 is the id this binding uses for the news variable; any other id returns false and
        // changes nothing.
        if (67 == variableId) {
            setNews((News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(News News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so a setter that runs during the pass sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = null;
        java.lang.String summary = null;
        java.lang.String title = null;
        News news = mNews;

        // 0x3 covers a new item (0x1) and a full rebind (0x2); a null item leaves all three
        // strings null, which empties the texts.
        if ((dirtyFlags & 0x3L) != 0) {

                if (news != null) {
                    // read news.getDate()
                    date = news.getDate();
                    // read news.getSummary()
                    summary = news.getDescription();
                    // read news.getTitle()
                    title = news.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, date);
            TextViewBindingAdapter.setText(this.summaryView, summary);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
