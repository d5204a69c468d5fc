/*
 * Binds a scrollable terms of use screen whose content comes from an included layout with its own
 * binding. No variables are declared here. Instead, this binding passes invalidation,
 * pending-binding checks, the lifecycle owner and each binding pass on to the included binding, so
 * the two stay in step. The constructor registers the included binding before the first
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class TermsOfUseFragmentBinding extends ScrollableContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view at slot 1 holds one include, terms_of_use_layout, whose binding lands in slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"terms_of_use_layout"},
            new int[] {2},
            new int[] {2131558752});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362607, 3);
        sViewsWithIds.put(2131362606, 4);
        sViewsWithIds.put(2131363912, 5);
        sViewsWithIds.put(2131363915, 6);
        sViewsWithIds.put(2131363914, 7);
    }
    // views
    private final ConstraintLayout root;
    private final ShopDetailBaseBinding termsOfUseLayout;

    public TermsOfUseFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 to 2 come from tags and the include, and 3 to 7 come from the view id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TermsOfUseFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (NestedScrollView) bindings[5]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        this.termsOfUseLayout = (ShopDetailBaseBinding) bindings[2];
        // Links the child to this binding, so rebind requests from the child are handled through
        // this parent.
        setContainedBinding(this.termsOfUseLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The child is invalidated as well; otherwise its views would keep old values after a full
        // refresh.
        termsOfUseLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work here.
        if (termsOfUseLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the owner to the child so that lifecycle-aware data in the child is observed under
        // the same lifecycle.
        termsOfUseLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No local bits are read because nothing in this layout is bound directly; the pass
            // only runs the child's bindings.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(termsOfUseLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
