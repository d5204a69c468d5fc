/*
 * Binds a news item to the detail layout's text views. A view model set through setViewModel or
 * setVariable exposes a LiveData, and executeBindings reads its current value and writes the
 * title, date and description into the views. Setters, LiveData changes and invalidateAll each set
 * a bit in mDirtyFlags and schedule a rebind. executeBindings then takes and clears those bits
 * under the object lock and updates the views. The LiveData is watched as local field 0, so a new
 * value returns through onFieldChange and marks bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class NewsDetailBindingImpl extends NewsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored at slots 5
        // and 6 of the bindings array, after the tagged views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_image, 5);
        sViewsWithIds.put(R.id.scrollToTopBtn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a seven-slot array from the layout tags
        // and the id table above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed field: the view model's LiveData,
        // registered as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags that mapBindings used keeps them from being read as binding tags
        // later; setRootTag then ties this binding to the root view.
        this.dateText.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x4 alone falls inside the 0x7 mask in
                // executeBindings, so every text view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 63 is accepted. Any other id leaves the state alone and returns false, so the
        // caller knows the variable was not consumed.
        if (63 == variableId) {
            setViewModel((jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        // The new model's LiveData is not subscribed here; executeBindings subscribes it through
        // updateLiveDataRegistration on the next pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetail((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetail(androidx.lifecycle.LiveData ViewModelDetail, int fieldId) {
        // Only fieldId 0, meaning the LiveData value itself changed, marks the binding dirty;
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailDate = null;
        java.lang.String viewModelDetailDescription = null;
        jp.co.valvilio.carlifeapp.data.firestore.News viewModelDetailGetValue = null;
        jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivityViewModel viewModel = this.viewModel;
        java.lang.String viewModelDetailTitle = null;
        androidx.lifecycle.LiveData viewModelDetail = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                }
                // Re-registers local field 0 on every pass so that a swapped view model's LiveData
                // is the one observed; passing null when there is no view model drops the earlier
                // subscription.
                updateLiveDataRegistration(0, viewModelDetail);

                if (viewModelDetail != null) {
                    // read viewModel.detail.getValue()
                    viewModelDetailGetValue = (jp.co.valvilio.carlifeapp.data.firestore.News) viewModelDetail.getValue();
                }

                // With no view model, no LiveData, or no value yet, all three strings stay null
                // and the text views are cleared.
                if (viewModelDetailGetValue != null) {
                    // read viewModel.detail.getValue().title
                    viewModelDetailTitle = viewModelDetailGetValue.getTitle();
                    // read viewModel.detail.getValue().date
                    viewModelDetailDate = viewModelDetailGetValue.getDate();
                    // read viewModel.detail.getValue().description
                    viewModelDetailDescription = viewModelDetailGetValue.getDescription();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDetailDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDetailDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDetailTitle);
            // subtitleText receives the same title string as titleText; no other field of the news
            // value is read for it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDetailTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
