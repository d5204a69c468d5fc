/*
 * Holds one status row's values and writes them into four views found once by id. Each setter
 * stores its value and calls invalidateAll, which raises the single dirty flag and asks for a
 * rebind. executeBindings then clears the flag and writes every value in one pass, so several
 * setters called together lead to one pass. No variable ids or observables are handled, so the
 * typed setters are the only way to feed data.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

/**
 * One week of the consecutive-driving challenge (consecutive_status_item): week, icon, date and
 * label. A completed week marks the row activated, a week under judgement marks it selected.
 */
public class ConsecutiveStatusBinding extends ViewDataBinding {
    public final TextView weekView;
    public final ImageView iconView;
    public final TextView dateView;
    public final TextView labelView;

    /**
     * These are plain fields, not observables, so a change shows on screen only when the next
     * rebind runs executeBindings.
     */
    private String dateText;
    private String labelText;
    private String weekText;
    /**
     * This is a resource id where 0 means unset. executeBindings skips 0, so an icon applied once
     * stays on the view even after the id is set back to 0.
     */
    private int iconRes;
    private boolean isComplete;
    private int dateColorRes;
    private int labelColorRes;
    private boolean isConfirming;
    /**
     * It starts true so that hasPendingBindings reports work and the first pass writes every
     * value, even if no setter was called.
     */
    private boolean dirty = true;

    protected ConsecutiveStatusBinding(Object bindingComponent, View root) {
        // The 0 local fields match onFieldChange, which never reports any observable.
        super(bindingComponent, root, 0);
        // Each view is looked up once here and reused on every pass.
        weekView = root.findViewById(R.id.consecutive_week_text);
        iconView = root.findViewById(R.id.consecutive_icon);
        dateView = root.findViewById(R.id.consecutive_date_text);
        labelView = root.findViewById(R.id.consecutive_label_text);
    }

    public static ConsecutiveStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself rather than the parent, while a
        // non-null parent still supplies layout params. The row is added by hand only when asked
        // and a parent exists.
        View root = inflater.inflate(R.layout.consecutive_status_item, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ConsecutiveStatusBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public String getDateText() { return dateText; }
    /**
     * Every setter, even one given an unchanged value, marks the whole row dirty and requests a
     * rebind.
     */
    public void setDateText(String value) { dateText = value; invalidateAll(); }
    public String getLabelText() { return labelText; }
    public void setLabelText(String value) { labelText = value; invalidateAll(); }
    public String getWeekText() { return weekText; }
    public void setWeekText(String value) { weekText = value; invalidateAll(); }
    public int getIconRes() { return iconRes; }
    public void setIconRes(int value) { iconRes = value; invalidateAll(); }
    public boolean getIsComplete() { return isComplete; }
    public void setIsComplete(boolean value) { isComplete = value; invalidateAll(); }
    public int getDateColorRes() { return dateColorRes; }
    public void setDateColorRes(int value) { dateColorRes = value; invalidateAll(); }
    public int getLabelColorRes() { return labelColorRes; }
    public void setLabelColorRes(int value) { labelColorRes = value; invalidateAll(); }
    public boolean getIsConfirming() { return isConfirming; }
    public void setIsConfirming(boolean value) { isConfirming = value; invalidateAll(); }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // requestRebind is called outside the lock, and repeated calls before the pass runs still
        // lead to a single executeBindings.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the views are written, so a setter called during this
            // pass raises it again and gets a pass of its own.
            dirty = false;
        }
        // A null text leaves the view empty.
        weekView.setText(weekText);
        dateView.setText(dateText);
        labelView.setText(labelText);
        // A resource id of 0 (not set yet) leaves the icon and colours as the layout has them.
        if (iconRes != 0) iconView.setImageResource(iconRes);
        // Each colour is resolved through the root's context on every pass, so theme-dependent
        // colours follow that context.
        if (dateColorRes != 0) dateView.setTextColor(ContextCompat.getColor(getRoot().getContext(), dateColorRes));
        if (labelColorRes != 0) labelView.setTextColor(ContextCompat.getColor(getRoot().getContext(), labelColorRes));
        // Activated and selected are independent view states, so a row can be both at once, and
        // state lists in the layout choose their look from them.
        getRoot().setActivated(isComplete);
        getRoot().setSelected(isConfirming);
    }
}
