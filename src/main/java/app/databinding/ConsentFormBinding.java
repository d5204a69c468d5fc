/*
 * Binds a consent form that wraps the personal-information clause layout as an included child
 * binding. The parent has no variables or expressions of its own. Its job is to map its scroll
 * view and guidelines for the superclass, and to forward invalidation, pending checks, lifecycle
 * owner and rebind passes to the included binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.carlifeapp.R;

public class ConsentFormBinding extends ScrollGuidelineBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Sized to the 8-slot binding array. The include sits inside slot 1 (the form layout), and
        // its binding lands in slot 2.
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(1, 
            new String[] {"consent_clause_concerning_provision_of_personal_information_layout"},
            new int[] {2},
            new int[] {R.layout.consent_clause_concerning_provision_of_personal_information_layout});
        VIEW_IDS = new SparseIntArray();
        // The guidelines and the scroll view fill slots 3 to 7, after the root, the form and the
        // include.
        VIEW_IDS.put(R.id.horizontalGuideline2, 3);
        VIEW_IDS.put(R.id.horizontalGuideline, 4);
        VIEW_IDS.put(R.id.horizontalGuidelineBottom, 5);
        VIEW_IDS.put(R.id.verticalGuideline2, 6);
        VIEW_IDS.put(R.id.verticalGuideline3, 7);
    }
    // include views
    @NonNull
    private final ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding clauseBinding;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConsentFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 8 slots: root 0, form 1, included binding 2, and views 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    private ConsentFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.formLayout.setTag(null);
        this.clauseBinding = (ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding) bindings[2];
        // Registers the included binding as a child. This pairs with the forwarding in
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
        setContainedBinding(this.clauseBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child too means a full refresh of the form also refreshes the clause.
        clauseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the child still has some, even when this binding's own flags
        // are clear.
        if (clauseBinding.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so both bindings run under one lifecycle.
        clauseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing of its own to bind, the pass only clears the flags and then runs the
            // child's pending pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(clauseBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
