/*
 * Connects one CarWariItem to the terms-of-use views. Three LiveData values from the item decide
 * whether the checkbox is enabled and which colours the consent text gets, and a tap on that text
 * goes back to the item. Setting the item, or any change in an observed value, raises a bit in
 * mDirtyFlags and requests a rebind. executeBindings then clears the flags, registers the current
 * item's LiveData again and writes every view from their present values. The flags start with
 * every bit set, so the first pass always binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.carlifeapp.R;
import model.CarWariItem;

/**
 * Binding of driving_terms_of_use_fragment: the checkbox is enabled once the terms were scrolled to
 * the end, and the consent button (nameText) takes its colours from the item and calls
 * onConsentClick.
 */
public class DrivingTermsOfUseFragmentBinding extends LannoZaFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only views with no expressions are in this table, in slots 3 to 12. Slots 0 to 2 hold
        // the root, nameText and selectCheckBox, which makes 13 slots in all.
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.top_guide, 4);
        sViewsWithIds.put(R.id.middle_guide, 5);
        sViewsWithIds.put(R.id.bottom_guide, 6);
        sViewsWithIds.put(R.id.spacer, 7);
        sViewsWithIds.put(R.id.footer_layout, 8);
        sViewsWithIds.put(R.id.footer_guide, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.left_guide, 11);
        sViewsWithIds.put(R.id.right_guide, 12);
    }
    /**
     * Bits 0 to 2 mark the three LiveData fields, 0x8 marks the item and 0x10 a full invalidation.
     * The starting value of -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DrivingTermsOfUseFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DrivingTermsOfUseFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable fields and matches slots 0, 1 and 2 used in
        // executeBindings. The two null arguments leave those base-class views empty for this
        // layout.
        super(bindingComponent, root, 3
            , null
            , (AppCompatTextView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Space) bindings[7]
            , (AppCompatCheckBox) bindings[2]
            , null
            , (ConstraintLayout) bindings[8]
            , (Guideline) bindings[9]
            , (NestedScrollView) bindings[10]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]);
        ((View) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.selectCheckBox.setTag(null);
        this.nameText.setOnClickListener(v -> {
            // The item is read once into a local, so a setItem(null) cannot land between the null
            // check and the call. With no item, a tap does nothing.
            CarWariItem current = item;
            if (current != null) current.onConsentClick();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing into them, so earlier bits are replaced by
            // the single full-rebind bit. executeBindings rebinds everything whichever bits are
            // set, so the result is the same.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (jp.co.valvilio.carlifeapp.BR.item == variableId) {
            setItem((CarWariItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CarWariItem Item) {
        this.item = Item;
        synchronized (this) {
            // The item bit is set under the same lock that onFieldChange and executeBindings use,
            // because all three write the one flags field.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the slot given to updateLiveDataRegistration, so a change in
            // buttonBackground (slot 1) sets 1 << 1 = 0x2. Returning true makes the base class
            // schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before any value is read, so a LiveData change during this
            // pass sets a bit again instead of being wiped out.
            mDirtyFlags = 0;
        }
        CarWariItem current = item;
        LiveData<Boolean> scrollState = current != null ? current.scrollState() : null;
        LiveData<Integer> background = current != null ? current.buttonBackground() : null;
        LiveData<Integer> textColor = current != null ? current.buttonTextColor() : null;
        // Registering again on every pass moves the observers to the current item's LiveData. A
        // null here drops the old registration, so a replaced or removed item stops triggering
        // rebinds.
        updateLiveDataRegistration(0, scrollState);
        updateLiveDataRegistration(1, background);
        updateLiveDataRegistration(2, textColor);
        // safeUnbox turns a missing item, LiveData or value into false. The checkbox therefore
        // stays disabled until scrollState holds true.
        this.selectCheckBox.setEnabled(safeUnbox(scrollState != null ? scrollState.getValue() : null));
        Integer bg = background != null ? background.getValue() : null;
        // The values are colour resource ids, resolved against the root's context. A null or 0
        // leaves the colour the view already has; for example, a background of null keeps whatever
        // background the layout gave nameText.
        if (bg != null && bg != 0) this.nameText.setBackgroundColor(ContextCompat.getColor(getRoot().getContext(), bg));
        Integer tc = textColor != null ? textColor.getValue() : null;
        if (tc != null && tc != 0) this.nameText.setTextColor(ContextCompat.getColor(getRoot().getContext(), tc));
    }
}
