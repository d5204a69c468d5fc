/*
 * Binds one list item that embeds two included layouts, and forwards four variables, a shop, a
 * restaurant and two Boolean flags, into the two child bindings. Each setter stores its value,
 * raises a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the
 * flags, pushes only the values whose bits are set, and runs both children in the same pass.
 * invalidateAll raises the full-rebind bit so every value is pushed. Every access to mDirtyFlags
 * happens under synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class RestaurantItemBindingImpl extends app.databinding.RestaurantItemBinding {

    /**
     * mapBindings reads this to create the two child bindings and place them in the bindings array
     * at the indices given in setIncludes.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 3-slot bindings array. Both layouts are included under the root (index 0)
        // and fill slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"gurunavi_restaurant_item", "syberia_restaurant_item"},
            new int[] {1, 2},
            new int[] {jp.co.valvilio.carlifeapp.R.layout.gurunavi_restaurant_item,
                jp.co.valvilio.carlifeapp.R.layout.syberia_restaurant_item});
        // No other views need lookup by id, so mapBindings records only the root and the two
        // includes.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bits 0x1/0x2: included bindings, 0x4..0x20: variables, 0x40: full rebind
    private long mDirtyFlags = -1L;

    public RestaurantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns three entries: the root at index 0
        // and the child bindings at 1 and 2, the sizes and slots that sIncludes describes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RestaurantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: the included bindings are watched as fields 0 and 1, and
        // onFieldChange maps those ids to them.
        super(bindingComponent, root, 2
            , (app.databinding.GurunaviRestaurantItemBindingBase) bindings[1]
            , (app.databinding.ShopItemBase) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the runtime used to find the view. setRootTag then stores this binding on
        // the root, which is how the binding is later found from the view.
        this.mboundView0.setTag(null);
        // Links each child to this binding, so the child's rebind requests go through this one.
        setContainedBinding(this.gurunaviItemBinding);
        setContainedBinding(this.syberiaItemBinding);
        setRootTag(root);
        // Runs last, after both children are linked and setRootTag is done, because invalidateAll
        // calls into the children and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings, so a full rebind pushes all four
                // variables into the children.
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated as well, so their own views are rewritten, not just their
        // variables.
        gurunaviItemBinding.invalidateAll();
        syberiaItemBinding.invalidateAll();
        // requestRebind schedules a pass instead of running one, so several setters called
        // together are applied in a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters hold when they raise bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding or either child has unbound changes.
        if (gurunaviItemBinding.hasPendingBindings()) {
            return true;
        }
        if (syberiaItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so LiveData in their layouts follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        gurunaviItemBinding.setLifecycleOwner(lifecycleOwner);
        syberiaItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the four ids handled below. Any other id leaves every field
        // unchanged and returns false. A value of the wrong type fails at the cast with
        // ClassCastException before any field is written.
        boolean variableSet = true;
        if (95 == variableId) {
            // For example, setVariable(95, shop) ends in setSyberiaShop, which raises bit 0x4.
            // executeBindings then matches that bit through mask 0x44.
            setSyberiaShop((jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop) variable);
        }
        else if (38 == variableId) {
            setGurunaviRestaurant((jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant) variable);
        }
        else if (56 == variableId) {
            setIsFavorite((java.lang.Boolean) variable);
        }
        else if (49 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSyberiaShop(jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop SyberiaShop) {
        // The field is written before the bit is raised under the lock, so a pass that takes the
        // lock and sees the bit also sees the new value.
        this.mSyberiaShop = SyberiaShop;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs observers of this binding. requestRebind then schedules
        // the pass that copies the value into the child.
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setGurunaviRestaurant(jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant GurunaviRestaurant) {
        this.mGurunaviRestaurant = GurunaviRestaurant;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setIsFavorite(java.lang.Boolean IsFavorite) {
        // Null is accepted here and is handed to the child unchanged on the next pass, as are the
        // other three variables.
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the runtime request a rebind. Unknown ids fall through to false and
        // trigger nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeGurunaviItem((app.databinding.GurunaviRestaurantItemBindingBase) object, fieldId);
            case 1 :
                return onChangeSyberiaItem((app.databinding.ShopItemBase) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the all-properties change, raises the bit. Bits 0x1 and 0x2 are in no mask
     * below; they only make a pass run, which then executes both children.
     */
    private boolean onChangeGurunaviItem(app.databinding.GurunaviRestaurantItemBindingBase GurunaviItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSyberiaItem(app.databinding.ShopItemBase SyberiaItem, int fieldId) {
        // Same rule as the first child, with bit 0x2: any fieldId other than 0 is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // raises its bit again and schedules the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A value written in between is pushed
        // now and pushed again in the next pass, which repeats the same value.
        jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop syberiaShop = this.mSyberiaShop;
        jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant gurunaviRestaurant = this.mGurunaviRestaurant;
        java.lang.Boolean isFavorite = this.mIsFavorite;
        java.lang.Boolean isSelected = this.mIsSelected;
        // 0x48 is the full-rebind bit 0x40 plus the restaurant bit 0x8.
        if ((dirtyFlags & 0x48L) != 0) {

            // Example: after setGurunaviRestaurant alone, dirtyFlags is 0x8. 0x8 & 0x48 is
            // non-zero, so only this push runs, and the masks 0x60, 0x44 and 0x50 all give 0.
            this.gurunaviItemBinding.setRestaurant(gurunaviRestaurant);
        }
        // 0x60 is the full-rebind bit plus the isSelected bit 0x20.
        if ((dirtyFlags & 0x60L) != 0) {

            this.gurunaviItemBinding.setOpenNow(isSelected);
        }
        // 0x44 is the full-rebind bit 0x40 plus the shop bit 0x4.
        if ((dirtyFlags & 0x44L) != 0) {

            this.syberiaItemBinding.setShop(syberiaShop);
        }
        // 0x50 is the full-rebind bit plus the isFavorite bit 0x10.
        if ((dirtyFlags & 0x50L) != 0) {

            this.syberiaItemBinding.setHighlighted(isFavorite);
        }
        // The children run in this same pass, after their variables are set, so they never show a
        // frame with the old values.
        executeBindingsOn(gurunaviItemBinding);
        executeBindingsOn(syberiaItemBinding);
    }
}
