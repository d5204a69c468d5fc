/*
 * Binds a static layout of guidelines, image views, text views and dividers that has no variables.
 * It locates 69 views by id plus the root, and hands them to CarValueResultBinding in that class's
 * parameter order. After that it has nothing to update. The dirty-flag steps are kept anyway, so
 * the rebind cycle and hasPendingBindings behave as in any binding: invalidateAll sets a single
 * bit and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

/**
 * With no setters, bit 0x1 from invalidateAll is the only flag raised after construction.
 */
public class DrivingGuide02Binding extends CarValueResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // No included layouts, so only plain views need mapping.
        includedLayouts = null;
        // Every view except the root is found by id. Indices 1 to 69 here, with the root at 0,
        // fill the 70-slot array, so each index must stay below the count passed to mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.center_icon, 1);
        viewIds.put(R.id.center_line1_02, 2);
        viewIds.put(R.id.center_chip1, 3);
        viewIds.put(R.id.center_chip2, 4);
        viewIds.put(R.id.center_chip3, 5);
        viewIds.put(R.id.left_chip1, 6);
        viewIds.put(R.id.left_chip2, 7);
        viewIds.put(R.id.left_chip3, 8);
        viewIds.put(R.id.left_chip4, 9);
        viewIds.put(R.id.left_chip5, 10);
        viewIds.put(R.id.left_chip6, 11);
        viewIds.put(R.id.left_hr2, 12);
        viewIds.put(R.id.left_icon2, 13);
        viewIds.put(R.id.left_text2, 14);
        viewIds.put(R.id.left_line1_03, 15);
        viewIds.put(R.id.left_text1_02, 16);
        viewIds.put(R.id.left_bottom1, 17);
        viewIds.put(R.id.left_line2, 18);
        viewIds.put(R.id.left_line1_01, 19);
        viewIds.put(R.id.left_text1_01, 20);
        viewIds.put(R.id.left_top1, 21);
        viewIds.put(R.id.left_icon1_02, 22);
        viewIds.put(R.id.left_top2, 23);
        viewIds.put(R.id.left_text2_03, 24);
        viewIds.put(R.id.left_in_bottom2, 25);
        viewIds.put(R.id.left_icon2_05, 26);
        viewIds.put(R.id.left_in_bottom3, 27);
        viewIds.put(R.id.left_in_bottom2_01, 28);
        viewIds.put(R.id.left_in_top6, 29);
        viewIds.put(R.id.left_icon1_04, 30);
        viewIds.put(R.id.left_in_top4, 31);
        viewIds.put(R.id.left_in_top1, 32);
        viewIds.put(R.id.left_icon2_01, 33);
        viewIds.put(R.id.left_in_top5, 34);
        viewIds.put(R.id.left_icon2_03, 35);
        viewIds.put(R.id.left_top3, 36);
        viewIds.put(R.id.left_icon2_02, 37);
        viewIds.put(R.id.right_icon1_004, 38);
        viewIds.put(R.id.right_icon1, 39);
        viewIds.put(R.id.right_top2, 40);
        viewIds.put(R.id.right_icon2_004, 41);
        viewIds.put(R.id.right_out_top3, 42);
        viewIds.put(R.id.right_out_top5, 43);
        viewIds.put(R.id.right_in_top5, 44);
        viewIds.put(R.id.right_text1_2, 45);
        viewIds.put(R.id.right_icon2, 46);
        viewIds.put(R.id.right_in_bottom3, 47);
        viewIds.put(R.id.right_in_bottom1, 48);
        viewIds.put(R.id.right_icon_bottom1, 49);
        viewIds.put(R.id.right_icon1_1, 50);
        viewIds.put(R.id.right_text1, 51);
        viewIds.put(R.id.right_in_top6, 52);
        viewIds.put(R.id.right_in_top4, 53);
        viewIds.put(R.id.right_icon_top6, 54);
        viewIds.put(R.id.right_icon_bottom3, 55);
        viewIds.put(R.id.right_text_bottom3, 56);
        viewIds.put(R.id.right_out_bottom3, 57);
        viewIds.put(R.id.right_out_bottom1, 58);
        viewIds.put(R.id.right_text_top9, 59);
        viewIds.put(R.id.right_icon_top9, 60);
        viewIds.put(R.id.right_icon_top6_02, 61);
        viewIds.put(R.id.right_in_bottom11, 62);
        viewIds.put(R.id.right_in_bottom5, 63);
        viewIds.put(R.id.right_icon_bottom8, 64);
        viewIds.put(R.id.right_icon_top8, 65);
        viewIds.put(R.id.right_icon_bottom9, 66);
        viewIds.put(R.id.right_line, 67);
        viewIds.put(R.id.right_chip2_02, 68);
        viewIds.put(R.id.right_icon1_5, 69);
    }
    /**
     * Replaced by 0x1 in the constructor's invalidateAll before any bind pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root ConstraintLayout is kept here, not passed to the superclass, so its tag can be
     * cleared below.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public DrivingGuide02Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 70 is the root plus the 69 ids in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 70, includedLayouts, viewIds));
    }
    private DrivingGuide02Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by index, which is why the
        // indices jump around. Each cast must match the view the id resolves to, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[42]
            , (AppCompatImageView) bindings[43]
            , (AppCompatTextView) bindings[51]
            , (AppCompatTextView) bindings[50]
            , (AppCompatTextView) bindings[49]
            , (AppCompatTextView) bindings[56]
            , (AppCompatTextView) bindings[55]
            , (AppCompatTextView) bindings[54]
            , (AppCompatTextView) bindings[61]
            , (AppCompatTextView) bindings[60]
            , (AppCompatTextView) bindings[59]
            , (AppCompatImageView) bindings[41]
            , (AppCompatTextView) bindings[66]
            , (AppCompatTextView) bindings[65]
            , (AppCompatTextView) bindings[64]
            , (AppCompatImageView) bindings[38]
            , (AppCompatImageView) bindings[46]
            , (Guideline) bindings[26]
            , (AppCompatImageView) bindings[37]
            , (AppCompatImageView) bindings[40]
            , (Guideline) bindings[28]
            , (AppCompatTextView) bindings[69]
            , (AppCompatTextView) bindings[68]
            , (Guideline) bindings[20]
            , (Guideline) bindings[19]
            , (Guideline) bindings[18]
            , (AppCompatImageView) bindings[47]
            , (Guideline) bindings[8]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (AppCompatImageView) bindings[48]
            , (AppCompatTextView) bindings[35]
            , (Guideline) bindings[29]
            , (AppCompatTextView) bindings[33]
            , (AppCompatImageView) bindings[34]
            , (AppCompatImageView) bindings[62]
            , (Guideline) bindings[17]
            , (Guideline) bindings[16]
            , (Guideline) bindings[15]
            , (AppCompatImageView) bindings[63]
            , (Guideline) bindings[30]
            , (Guideline) bindings[21]
            , (AppCompatImageView) bindings[44]
            , (Guideline) bindings[31]
            , (Guideline) bindings[24]
            , (View) bindings[67]
            , (Guideline) bindings[23]
            , (Guideline) bindings[22]
            , (AppCompatImageView) bindings[52]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (AppCompatImageView) bindings[53]
            , (AppCompatImageView) bindings[57]
            , (Guideline) bindings[14]
            , (Guideline) bindings[13]
            , (Guideline) bindings[12]
            , (AppCompatImageView) bindings[58]
            , (Guideline) bindings[2]
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (AppCompatImageView) bindings[36]
            , (AppCompatImageView) bindings[45]
            , (AppCompatImageView) bindings[39]
            , (View) bindings[32]
            , (Guideline) bindings[3]
            , (Guideline) bindings[27]
            , (Guideline) bindings[1]
            , (Guideline) bindings[25]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root is cleared of its binding tag, because all other views here were found
        // through viewIds.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the one dirty bit so the framework still runs its bind pass, which here does no
        // view work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 instead of ORing, so the flags hold exactly one bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored. The method returns true for any id and any
        // value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed-field change ever arrives.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on data, so the pass only resets the flags, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
