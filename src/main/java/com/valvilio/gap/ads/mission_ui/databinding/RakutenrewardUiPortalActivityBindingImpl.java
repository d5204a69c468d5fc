/*
 * Holds the views of the portal activity layout and binds no variable or observable of its own.
 * All binding work goes to the included toolbar. mDirtyFlags only records that a full refresh was
 * asked for; executeBindings clears it and runs the toolbar. Invalidation, pending checks and the
 * lifecycle owner are forwarded to the toolbar as well.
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
 * Binding of the portal activity: the included toolbar, the tabs, the pager and the loading
 * overlay. It binds no variables of its own; passes run the included toolbar's.
 */
public class RakutenrewardUiPortalActivityBindingImpl extends RakutenrewardUiPortalActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The toolbar layout is included under the root and takes slot 1 of the five.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"rakutenreward_ui_toolbar"}, new int[] {1},
        new int[] {R.layout.rakutenrewardUiToolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.pager, 3);
    sViewsWithIds.put(R.id.fullscreen_loading, 4);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RakutenrewardUiPortalActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RakutenrewardUiPortalActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 observable fields. The casts follow the slots: 4 is the loading overlay, 3 the
    // pager, 1 the toolbar and 2 the tabs.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (RakutenrewardUiToolbarBinding) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    // Once contained, the toolbar's rebind requests go through this binding.
    setContainedBinding(this.rakutenrewardToobar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag; it just keeps hasPendingBindings true until the next pass.
      mDirtyFlags = 0x1L;
    }
    rakutenrewardToobar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return rakutenrewardToobar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so every call returns false.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rakutenrewardToobar.setLifecycleOwner(lifecycleOwner);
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
    // There is nothing of its own to set, so the pass only binds the toolbar.
    executeBindingsOn(rakutenrewardToobar);
  }
}
