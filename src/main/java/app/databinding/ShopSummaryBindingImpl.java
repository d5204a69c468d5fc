/*
 * Writes eight shop summary values into a card's views. Each setter stores its value, sets its own
 * bit in mDirtyFlags (0x1 for visible through 0x80 for address) and schedules a rebind;
 * invalidateAll sets 0x100. executeBindings takes and clears the bits under the lock and touches
 * only the views whose mask includes a changed bit or 0x100. It turns the two Boolean values into
 * VISIBLE or GONE and passes the integers to helper adapters for text colors and the background.
 * No field is observed, so values reach the views only through the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShopSummaryBindingImpl extends ShopSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: every slot comes from layout tags, so mapBindings gets no
        // lookup table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShopSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the layout's binding tags before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShopSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags mapBindings used to find these views; setRootTag below then links this
        // binding to the root view.
        this.visibilityIcon.setTag(null);
        this.dateText.setTag(null);
        this.openText.setTag(null);
        this.shopNameText.setTag(null);
        this.addressText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is outside every setter bit but inside every mask in executeBindings, so
                // one invalidation rewrites all views.
                mDirtyFlags = 0x100L;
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
        // Each known id routes to its typed setter. An object of the wrong type for an accepted id
        // throws ClassCastException at the cast, and an unknown id returns false.
        if (62 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setReviewCount((java.lang.Integer) variable);
        }
        else if (70 == variableId) {
            setShopName((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (94 == variableId) {
            setPointRate((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setRating((java.lang.Integer) variable);
        }
        else if (58 == variableId) {
            setOpen((java.lang.Boolean) variable);
        }
        else if (93 == variableId) {
            setAddress((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        // Every setter follows the same steps: store the value, mark its bit under the lock,
        // notify property listeners with its id, then request a rebind. Bits from several setters
        // accumulate until the next pass.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setReviewCount(@Nullable java.lang.Integer ReviewCount) {
        this.mReviewCount = ReviewCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setShopName(@Nullable java.lang.String ShopName) {
        this.mShopName = ShopName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPointRate(@Nullable java.lang.Integer PointRate) {
        this.mPointRate = PointRate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setRating(@Nullable java.lang.Integer Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setOpen(@Nullable java.lang.Boolean Open) {
        this.mOpen = Open;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setAddress(@Nullable java.lang.String Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets setters that run during this pass
            // mark bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        java.lang.Integer reviewCount = mReviewCount;
        java.lang.String shopName = mShopName;
        java.lang.String date = mDate;
        java.lang.Integer pointRate = mPointRate;
        java.lang.Integer rating = mRating;
        java.lang.Boolean open = mOpen;
        java.lang.String address = mAddress;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxOpen = false;
        int visibleViewVISIBLEViewGONE = 0;
        int openViewVISIBLEViewGONE = 0;

        // 0x101 means visible changed or everything is invalid. safeUnbox turns null into false,
        // so setVisible(true) gives VISIBLE, while setVisible(false) or setVisible(null) gives
        // GONE.
        if ((dirtyFlags & 0x101L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
            androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x101L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.GONE
            visibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern for open under mask 0x140: true shows openText, and false or null sets it
        // GONE.
        if ((dirtyFlags & 0x140L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(open)
            androidxDatabindingViewDataBindingSafeUnboxOpen = androidx.databinding.ViewDataBinding.safeUnbox(open);
            if((dirtyFlags & 0x140L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxOpen) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(open) ? View.VISIBLE : View.GONE
            openViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x101L) != 0) {
            this.visibilityIcon.setVisibility(visibleViewVISIBLEViewGONE);
        }
        // Each block below checks one setter bit plus 0x100, so changing only the date rewrites
        // just dateText's text.
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, date);
        }
        // reviewCount goes to setTextColorFromRes for both dateText and shopNameText, so one value
        // sets the color of two views; how the number is turned into a color is decided inside
        // that adapter.
        if ((dirtyFlags & 0x102L) != 0) {
            app.util2.ViewBindingAdapters.setTextColorFromRes(this.dateText, reviewCount);
            app.util2.ViewBindingAdapters.setTextColorFromRes(this.shopNameText, reviewCount);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.openText.setVisibility(openViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, shopName);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, address);
        }
        // pointRate likewise goes to setTextColorFromRes, here for addressText.
        if ((dirtyFlags & 0x110L) != 0) {
            app.util2.ViewBindingAdapters.setTextColorFromRes(this.addressText, pointRate);
        }
        // rating is passed to setBackgroundResIfNotNull with the root layout, so it sets the
        // card's background rather than any text.
        if ((dirtyFlags & 0x120L) != 0) {
            app.util2.ViewBindingAdapters.setBackgroundResIfNotNull(this.mboundView0, rating);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
