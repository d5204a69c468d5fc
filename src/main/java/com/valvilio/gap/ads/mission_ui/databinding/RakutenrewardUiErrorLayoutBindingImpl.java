/*
 * Binds the error layout to an error string. The constructor maps the layout into three slots:
 * slot 0 is the root ConstraintLayout, slot 1 is the text view, and slot 2 is the icon passed to
 * the parent class. mDirtyFlags is the shared state. setErrorText sets bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings takes and clears both bits under the lock, then pushes errorText
 * into the text view when either bit was set. setVariable accepts only variable id 1 and routes it
 * to setErrorText.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class RakutenrewardUiErrorLayoutBindingImpl extends RakutenrewardUiErrorLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is the one the private constructor casts to ImageView for the icon.
    sViewsWithIds.put(R.id.errorIcon, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public RakutenrewardUiErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the slot count: root, text view and icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RakutenrewardUiErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // invalidateAll leaves bit 0x2 set, which passes the 0x3 mask, so the first executeBindings
    // writes the text even if setErrorText is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is a plain assignment, not an OR. It replaces any pending bits with 0x2, which
        // still triggers the text update.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 matches the notifyPropertyChanged(1) call in setErrorText. Any other id returns false
    // to signal that nothing was applied. A non-String value fails the cast.
    if (1 == variableId) {
      setErrorText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setErrorText(@Nullable String ErrorText) {
    this.mErrorText = ErrorText;
    synchronized(this) {
      // Setting bit 0x1 marks only the text as stale. For example, starting from 0 the flags
      // become 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed in one locked step. A setter running while the views
      // update then marks bits for the next pass rather than losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String errorText = mErrorText;

    // Flags 0x1 or 0x2 give a non-zero result and update the text. Flags 0 skip the update, so a
    // rebind with nothing pending leaves the view alone.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, errorText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): errorText
      flag 1 (0x2L): null
    flag mapping end*/
}
