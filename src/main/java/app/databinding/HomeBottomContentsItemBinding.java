/*
 * Binds one home bottom contents item. The icon and label take resource ids from a
 * HomeBottomContentsItem, and a click on the root asks a HomeActionListener to open the item's
 * page and shop type. setRouteModel marks bit 0x1, setItemModel marks 0x2 and invalidateAll sets
 * 0x4. executeBindings copies and clears these bits under the monitor. It then refreshes the icon
 * and label on the item bit or the full bit, and attaches the click listener only on the full bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.HomeActionListener;
import app.home.HomeBottomContentsItem;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class HomeBottomContentsItemBinding extends IconLabelBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * There is no id lookup table, so all three slots are found through layout tags.
     */
    private static final SparseIntArray viewIdToIndex = null;

    //<editor-fold desc="Member fields">
    private final View.OnClickListener clickListener;
    /**
     * -1 sets every bit; the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;
    //</editor-fold>

    //<editor-fold desc="super constructors">
    public HomeBottomContentsItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 root, 1 icon, 2 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
    }
    private HomeBottomContentsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]
        );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
    //</editor-fold>

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 74 selects the route model and 57 the item model; anything else returns false.
        if (74 == variableId) {
            setRouteModel((HomeActionListener) variable);
        }
        else if (57 == variableId) {
            setItemModel((HomeBottomContentsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteModel(HomeActionListener RouteModel) {
        this.mRouteModel = RouteModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setItemModel(HomeBottomContentsItem ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeBottomContentsItem itemModel = this.mItemModel;
        int itemModelDrawableRes = 0;
        int itemModelLabelRes = 0;

        // The mask 0x6 combines the item bit 0x2 and the full bit 0x4. Without an item model both
        // resource ids stay 0.
        if ((dirtyFlags & 0x6L) != 0) {
            if (itemModel != null) {
                itemModelDrawableRes = itemModel.getDrawableResource();
                itemModelLabelRes = itemModel.getLabelResource();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setImageResource(itemModelDrawableRes);
            this.label.setText(itemModelLabelRes);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The route model is not shown in any view, so bit 0x1 alone causes no work in this
            // pass.
            this.root.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        HomeActionListener routeModel = this.mRouteModel;
        HomeBottomContentsItem itemModel = this.mItemModel;

        // Both models must be set. The page and shop type are read from the item at click time, so
        // a later setItemModel changes the destination without reattaching the listener.
        if (routeModel != null && itemModel != null) {
            routeModel.toNextPage(itemModel.getPage(), itemModel.getShopType());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
}
