/*
 * Concrete binding for the campaign banner layout, whose root is the image view itself.
 * setImageUrl stores the URL and sets bit 0x1. executeBindings passes the URL to
 * ViewBindingAdapters.loadImageWithPlaceholder whenever that bit or the full-rebind bit is set.
 */
package app.databinding;

import android.view.View;

public class GasStationDetailCampaignBannerBinding extends app.databinding.CampaignBannerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bit 0x1: imageUrl changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public GasStationDetailCampaignBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a one-slot array, and slot 0 is the root, which is also the bound
        // image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GasStationDetailCampaignBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit remains, so the first pass calls the loader even if no
                // URL was ever set, passing null.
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
        // Id 42 is the only variable here, and any other id returns false.
        if (42 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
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
            // The flags are read and cleared under the lock, so a URL set during this pass still
            // triggers the next one.
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.mImageUrl;
        if ((dirtyFlags & 0x3L) != 0) {

            // This binding passes null as the third argument on every call.
            app.util2.ViewBindingAdapters.loadImageWithPlaceholder(this.imageView, imageUrl, null);
        }
    }
}
