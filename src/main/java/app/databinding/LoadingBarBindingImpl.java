/*
 * Keeps a container view's visibility in step with a Boolean loading flag, using the data-binding
 * dirty-flag scheme. setLoading, or setVariable with id 75, stores the value, sets bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2. executeBindings later takes and clears those bits
 * under the object lock, then shows the container when the flag is true and hides it with GONE
 * otherwise. No observable fields are registered, so changes inside other objects never start a
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class LoadingBarBindingImpl extends AdBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Puts the progress bar, found by its id, in slot 1 of the array that mapBindings fills; slot 0
   * holds the root container.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.progress_loading, 1);
  }

  public LoadingBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots are allocated: index 0 for the container and index 1 for the progress bar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }
  private LoadingBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.container.setTag(null);
    setRootTag(root);
    // Forces a first pass that applies visibility even if setLoading is never called; with a null
    // flag that pass hides the container.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with only the full-refresh bit, which still matches
        // the 0x3 mask in executeBindings.
        mDirtyFlags = 0x2L;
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 75 is accepted; any other id returns false and changes nothing, and a
    // non-Boolean value here throws ClassCastException.
    if (75 == variableId) {
      setLoading((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoading(Boolean Visible) {
    this.visible = Visible;
    synchronized(this) {
      // Set under the lock so it cannot race with executeBindings clearing the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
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
      // Snapshot and clear happen in one locked step, so a change that arrives while views update
      // sets a fresh bit and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean visible = this.visible;
    int visibleViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null flag unboxes to false; for example, setLoading(null) followed by a pass with bit
        // 0x1 gives View.GONE.
        boolean visibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(visible);
        if ((dirtyFlags & 0x3L) != 0) {
            if (visibleUnboxed) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        visibleViewVISIBLEViewGONE = ((visibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.container.setVisibility(visibleViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
