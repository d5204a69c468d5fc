/*
 * Declares what picker row bindings share: a switch and a label view, plus a selected index, list
 * data and position that subclasses store through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.list.ListData;

public abstract class PickerBinding extends ViewDataBinding {
    public final SwitchMaterial toggleSwitch;
    public final AppCompatTextView labelText;
    /**
     * These boxed fields stay null until the matching setter supplies a value.
     */
    protected Integer selectedIndex;
    protected ListData listData;
    protected Integer position;

    protected PickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchMaterial toggleSwitch, AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
    }
    public abstract void setSelectedIndex(Integer selectedIndex);
    public abstract void setListData(ListData listData);
    public abstract void setPosition(Integer position);
}
