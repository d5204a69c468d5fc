/*
 * Binds one switch row: a label and a toggle switch driven by a ListData, an outer index
 * (selectedIndex) and an inner index (position) into the model's nested option lists. Each setter
 * stores its value, sets one dirty bit and requests a rebind. executeBindings then recomputes the
 * label and the switch state from all three inputs together. Checked changes flow back through a
 * single callback to ListData.onCheckedChanged with the current indices and the new state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener;

import app.list.ListData;
import app.list.SpinnerBindingAdapter;

public class GasStationRefineSearchItemBinding extends PickerBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null, so mapBindings locates all three views from the layout, with the root in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // bits 0x1: listData, 0x2: selectedIndex, 0x4: position, 0x8: listener setup
    private long mDirtyFlags = -1L;

    public GasStationRefineSearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    private GasStationRefineSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: the three inputs are plain setter values, so onFieldChange never
        // matches.
        super(bindingComponent, root, 0
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.toggleSwitch.setTag(null);
        this.labelText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone triggers the whole pass, since 0xf contains it, and it also
                // attaches the checked-change listener.
                mDirtyFlags = 0x8L;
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
        // Ids 63, 37 and 13 route to listData, selectedIndex and position. A value of the wrong
        // type fails the cast with ClassCastException, and any other id returns false.
        if (63 == variableId) {
            setListData((ListData) variable);
        }
        else if (37 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListData(@Nullable ListData ListData) {
        this.listData = ListData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setSelectedIndex(@Nullable java.lang.Integer SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelIndexKey = null;
        ListData listData = this.listData;
        java.util.List listDataOption = null;
        java.util.List listDataOptionSelectedIndex = null;
        java.lang.Integer position = this.position;
        int safeUnboxPosition = 0;
        java.lang.Integer selectedIndex = this.selectedIndex;
        int safeUnboxSelectedIndex = 0;

        // Any of the four bits recomputes everything, because the label depends on all three
        // inputs together.
        if ((dirtyFlags & 0xfL) != 0) {
            if (listData != null) {
                // read listData.getOption()
                listDataOption = listData.getOption();
            }


            // read safeUnbox(selectedIndex)
            safeUnboxSelectedIndex = androidx.databinding.ViewDataBinding.safeUnbox(selectedIndex);
            // read safeUnbox(position)
            safeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
            // Null indices unbox to 0 through safeUnbox. Both indices must lie inside their lists,
            // or List.get throws IndexOutOfBoundsException. Example: selectedIndex 1 and position
            // 2 take getOption().get(1).get(2) as the label.
            if (listDataOption != null) {
                // read listData.getOption()[safeUnbox(selectedIndex)]
                listDataOptionSelectedIndex = (java.util.List) listDataOption.get(safeUnboxSelectedIndex);
            }
            if (listDataOptionSelectedIndex != null) {
                // read listData.getOption()[safeUnbox(selectedIndex)][safeUnbox(position)]
                labelIndexKey = (java.lang.String) listDataOptionSelectedIndex.get(safeUnboxPosition);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The switch is bound with the unboxed indices and may receive a null listData; the
            // label is null when there is no model or option list.
            SpinnerBindingAdapter.bindSwitch(this.toggleSwitch, safeUnboxSelectedIndex, safeUnboxPosition, listData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelIndexKey);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on passes after invalidateAll. No inverse listener is passed, so checked
            // changes reach the model only through mCallback1.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
    }
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Reads the three inputs at the moment of the change, so a row rebound to a new position
     * reports the new values. The boxed indices are passed as they are, possibly null, unlike
     * executeBindings, which unboxes them. sourceId is not consulted, and with no listData the
     * change is dropped.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // listData
        ListData listData = this.listData;
        // position
        java.lang.Integer position = this.position;
        // listData != null
        boolean listDataJavaLangObjectNull = false;
        // selectedIndex
        java.lang.Integer selectedIndex = this.selectedIndex;



        // listData != null
        listDataJavaLangObjectNull = (listData) != (null);
        if (listDataJavaLangObjectNull) {




            listData.onCheckedChanged(selectedIndex, position, callbackArg_1);
        }
    }
}
