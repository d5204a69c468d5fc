/*
 * Binds four variables (endPercent, startPercent, expanded and badgeCount) to a banner made of two
 * images and a title. Each setter sets its own bit, from 0x1 to 0x8, and requests a rebind.
 * executeBindings reads only the changed values, unboxes nulls to 0 or false, and updates just the
 * matching view property. expanded picks one of two drawables for leftImage, endPercent is used as
 * leftImage's visibility, startPercent goes to rightImage through a shared adapter, and badgeCount
 * becomes the title text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

public class StatusImageBindingImpl extends ShopBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Slots 4 and 5 are the two guidelines, which have ids but no bound values.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362224, 4);
        sViewsWithIds.put(2131362223, 5);
    }

    public StatusImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots hold indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private StatusImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means none of the variables is observed, so changes are seen only through
        // the setters.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
        );
        // Clears the binding tags on the four tagged views, including the root bannerLayout.
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.titleText.setTag(null);
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside each mask (0x11, 0x12, 0x14, 0x18), so a full pass sets all four
                // view properties.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Four ids map to four setters. A non-null value of another type for a matching id fails
        // at the cast with ClassCastException.
        if (6 == variableId) {
            setEndPercent((java.lang.Integer) variable);
        }
        else if (83 == variableId) {
            setStartPercent((java.lang.Integer) variable);
        }
        else if (48 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (84 == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEndPercent(java.lang.Integer EndPercent) {
        this.endPercent = EndPercent;
        synchronized(this) {
            // Each setter's bit pairs with the "all" bit in exactly one mask, so it refreshes one
            // view property. Here, 0x1 drives only leftImage's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setStartPercent(java.lang.Integer StartPercent) {
        this.startPercent = StartPercent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setExpanded(java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // 0x4 drives only the leftImage drawable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(java.lang.Integer BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer endPercent = this.endPercent;
        java.lang.Integer startPercent = this.startPercent;
        java.lang.Boolean expanded = this.expanded;
        java.lang.Integer badgeCount = this.badgeCount;
        int endPercentJavaLangObjectNull = 0;
        boolean expandedJavaLangBooleanFalseExpanded = false;
        android.graphics.drawable.Drawable ExpandedJavaLangBooleanTrueExpandedJavaLangBooleanFalseMboundView1AndroidGraphicsDrawableDrawableRIcChevronRightWhiteDpExpandedJavaLangBooleanTrueExpandedJavaLangBooleanFalseMboundView1AndroidGraphicsDrawableDrawableRIcChevronDownWhiteDp = null;
        int badgeCountInt0 = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            // A null endPercent unboxes to 0, which is View.VISIBLE, so leftImage is shown while
            // the value is unset.
            endPercentJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(endPercent);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null expanded unboxes to false.
            expandedJavaLangBooleanFalseExpanded = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
            if((dirtyFlags & 0x14L) != 0) {
                if(expandedJavaLangBooleanFalseExpanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Both drawables are loaded through AppCompatResources with leftImage's context. A
            // null expanded falls to the false branch.
            ExpandedJavaLangBooleanTrueExpandedJavaLangBooleanFalseMboundView1AndroidGraphicsDrawableDrawableRIcChevronRightWhiteDpExpandedJavaLangBooleanTrueExpandedJavaLangBooleanFalseMboundView1AndroidGraphicsDrawableDrawableRIcChevronDownWhiteDp = ((expandedJavaLangBooleanFalseExpanded) ? AppCompatResources.getDrawable(leftImage.getContext(), 2131231127) : AppCompatResources.getDrawable(leftImage.getContext(), 2131231126));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null badgeCount unboxes to 0.
            badgeCountInt0 = androidx.databinding.ViewDataBinding.safeUnbox(badgeCount);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.leftImage.setVisibility(endPercentJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftImage, ExpandedJavaLangBooleanTrueExpandedJavaLangBooleanFalseMboundView1AndroidGraphicsDrawableDrawableRIcChevronRightWhiteDpExpandedJavaLangBooleanTrueExpandedJavaLangBooleanFalseMboundView1AndroidGraphicsDrawableDrawableRIcChevronDownWhiteDp);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // startPercent is passed boxed, so the adapter receives null while it is unset.
            app.util2.ViewBindingAdapters.setTagAndImageResource(this.rightImage, startPercent);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // the value is a string resource id
            this.titleText.setText(badgeCountInt0);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x10 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): endPercent
        flag 1 (0x2L): startPercent
        flag 2 (0x4L): expanded
        flag 3 (0x8L): badgeCount
        flag 4 (0x10L): all
        flag 5 (0x20L): expanded is false
        flag 6 (0x40L): expanded is true
    flag mapping end*/
}
