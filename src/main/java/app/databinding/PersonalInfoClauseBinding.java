/*
 * Binds the personal-information clause layout, which has no variables or expressions. Its work
 * ends once the view tree is mapped into a 21-slot array and the views are handed to the
 * superclass. A rebind pass is still scheduled on invalidation, but it only clears the dirty flag,
 * so hasPendingBindings turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.carlifeapp.R;

public class PersonalInfoClauseBinding extends ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Stays null because the clause includes no other layouts.
        INCLUDES = null;
        // Slots 1 to 20 are matched by view id. Slot 0 is the root, found through its binding tag.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.verticalGuideline2, 1);
        VIEW_IDS.put(R.id.verticalGuideline3, 2);
        // This entry uses a raw numeric id instead of an R constant. Its slot 3 is cast to a
        // Guideline in the constructor.
        VIEW_IDS.put(2131362268, 3);
        VIEW_IDS.put(R.id.clauseImageView, 4);
        VIEW_IDS.put(R.id.nameText, 5);
        VIEW_IDS.put(R.id.nameItem, 6);
        VIEW_IDS.put(R.id.genderText, 7);
        VIEW_IDS.put(R.id.firstItem, 8);
        VIEW_IDS.put(R.id.phoneText, 9);
        VIEW_IDS.put(R.id.secondItem, 10);
        VIEW_IDS.put(R.id.dateOfBirthText, 11);
        VIEW_IDS.put(R.id.thirdItem, 12);
        VIEW_IDS.put(R.id.postCodeText, 13);
        VIEW_IDS.put(R.id.fourthItem, 14);
        VIEW_IDS.put(R.id.addressText, 15);
        VIEW_IDS.put(R.id.fifthItem, 16);
        VIEW_IDS.put(R.id.nameConditionText, 17);
        VIEW_IDS.put(R.id.nameChoiceImage, 18);
        VIEW_IDS.put(R.id.nameDetails, 19);
        VIEW_IDS.put(R.id.phoneConditionText, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PersonalInfoClauseBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 21 covers the root plus slots 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_IDS));
    }
    private PersonalInfoClauseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to a fixed widget type, so a layout that puts another view type at a
        // slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once the reference is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding uses, so one pass gets scheduled even though it
                // has no views to write.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is reported as handled and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
