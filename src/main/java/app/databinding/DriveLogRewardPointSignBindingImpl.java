/*
 * Shows or hides a container and sets its title text from two values: a Boolean flag and a String
 * label. setFlag marks bit 0x1 and setLabel marks bit 0x2, and each requests a rebind.
 * invalidateAll sets 0x4, which both update masks include. executeBindings copies and clears the
 * bits, then sets the container to VISIBLE for true and to GONE for false or null, and sets the
 * title text from the label. DriveLogListContentsBindingImpl drives a StatusTextBinding, the type
 * extended here, through setFlag and setLabel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class DriveLogRewardPointSignBindingImpl extends StatusTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // Slots 2–4 are found by view id; the container (0) and the title (1) are found by their
        // tags.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.right_line, 2);
        VIEWS_WITH_IDS.put(R.id.left_line, 3);
        VIEWS_WITH_IDS.put(R.id.left_line_short, 4);
    }
    // variables
    private long mDirtyFlags = -1L;

    private DriveLogRewardPointSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The 0 passed to super means no observed fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 flags with exactly 0x4. The first pass then applies both
        // the visibility and the text, even if neither setter was called, using null for both
        // values.
        invalidateAll();
    }

    public DriveLogRewardPointSignBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the container, the title, the image and the two side text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 79 and 78 match the ids that setFlag and setLabel report through notifyPropertyChanged;
        // any other id returns false.
        if (79 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (78 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlag(@Nullable java.lang.Boolean Active) {
        this.mFlag = Active;
        synchronized(this) {
            // The visibility update tests mask 0x5, so a flag change does not reapply the label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            // The label update tests mask 0x6, so a label change does not touch the container
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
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
            // The flags are copied and cleared under one lock, so a setter called during the pass
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activeBooleanTypeViewVISIBLEViewGONE = 0;
        java.lang.Boolean active = mFlag;
        java.lang.String label = mLabel;
        boolean javaLangBooleanActive = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // read active.booleanValue() ? View.VISIBLE : View.GONE
                javaLangBooleanActive = androidx.databinding.ViewDataBinding.safeUnbox(active);
                if((dirtyFlags & 0x5L) != 0) {
                    if(javaLangBooleanActive) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // GONE removes the container from layout, unlike INVISIBLE, which keeps its space.
                // For example, a true flag gives VISIBLE and a false or null flag gives GONE.
                activeBooleanTypeViewVISIBLEViewGONE = javaLangBooleanActive ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setVisibility(activeBooleanTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null label reaches the TextView adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, label);
        }
    }

}
