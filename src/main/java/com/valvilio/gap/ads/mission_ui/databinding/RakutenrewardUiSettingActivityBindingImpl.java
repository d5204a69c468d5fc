/*
 * Holds the settings layout's list and included toolbar, with no variables or observables of its
 * own. A full invalidation sets the single flag and invalidates the toolbar. executeBindings
 * clears the flag and binds the toolbar. The lifecycle owner is forwarded to the toolbar.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binding of the settings screen: the included toolbar and the list of setting rows.
 */
public class RakutenrewardUiSettingActivityBindingImpl extends RakutenrewardUiSettingActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root, the toolbar included at slot 1 and the list at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"rakutenreward_ui_toolbar"}, new int[] {1},
        new int[] {R.layout.rakutenrewardUiToolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rakutenreward_setting_list, 2);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RakutenrewardUiSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RakutenrewardUiSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 observable fields. Slot 2 is the setting list and slot 1 is the toolbar binding.
    super(bindingComponent, root, 0
        , (android.widget.ListView) bindings[2]
        , (RakutenrewardUiToolbarBinding) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setContainedBinding(this.rakutenrewardToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 only marks that a pass is due; no view of this layout reads it.
      mDirtyFlags = 0x1L;
    }
    rakutenrewardToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return rakutenrewardToolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so every call returns false.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rakutenrewardToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The toolbar is the only thing bound in each pass.
    executeBindingsOn(rakutenrewardToolbar);
  }
}
