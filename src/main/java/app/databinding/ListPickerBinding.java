package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import model.ListData;
import app.util2.ViewBindingAdapters;

import java.util.List;

/**
 * Row binding for a list picker; the title and icon come from item's lists at the index given by
 * position.
 */
public class ListPickerBinding extends IconTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout itemLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ListPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a bit outside the item (0x1) and position (0x2) bits and inside both
                // masks 0x7 and 0x6, so everything is bound again.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setItem((ListData) variable);
        }
        else if (73 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ListData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListData item = this.mItem;
        Integer position = this.mPosition;
        int positionEquals0ViewGONEViewVISIBLE = 0;
        String itemTitleAtPosition = null;
        Integer itemIconAtPosition = null;

        if ((dirtyFlags & 0x7L) != 0) {
            List itemIcons;
            List itemTitles;
            if (item != null) {
                // read item.icons
                itemIcons = item.getIcons();
                // read item.titles
                itemTitles = item.getTitles();
            } else {
                itemTitles = null;
                itemIcons = null;
            }
            // A null position unboxes to 0, so the first entry is used and the row view is hidden.
            int positionSafeUnbox = ViewDataBinding.safeUnbox(position);

            // get throws if position is outside the icons list; icons and titles are read at the
            // same index, so both lists need an entry there.
            itemIconAtPosition = (itemIcons) != (null) ? (Integer) itemIcons.get(positionSafeUnbox) : null;
            if (itemTitles != null) {
                itemTitleAtPosition = (String) itemTitles.get(positionSafeUnbox);
            }

            // Visibility depends only on position, so an item change alone (0x1) leaves it as it
            // is.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean positionEquals0 = positionSafeUnbox == 0;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (positionEquals0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // the first entry hides this view
                if (positionEquals0) {
                    // Any position other than 0 keeps the default 0, which is View.VISIBLE.
                    positionEquals0ViewGONEViewVISIBLE = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootView.setVisibility(positionEquals0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setTagAndImageResource(this.iconView, itemIconAtPosition);
            TextViewBindingAdapter.setText(this.titleView, itemTitleAtPosition);
        }
    }
}
