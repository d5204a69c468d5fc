/*
 * Holds the unclaimed list's info row, made only of the included error and info message bindings.
 * Each full invalidation sets the single flag, so the next pass reloads both texts from string
 * resources and hands them to the included bindings. It then runs those bindings so the texts
 * reach their views in the same pass.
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
 * Binding of the unclaimed list's info row: the included error and empty-list messages, each
 * given its text.
 */
public class RakutenrewardUiUnclaimInfoBindingImpl extends RakutenrewardUiUnclaimInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * There are no mapped view ids; the root and the two includes are the only slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  static {
    // Three slots: the root, the error layout at 1 and the info layout at 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"rakutenreward_ui_error_layout", "rakutenreward_ui_info_layout"},
        new int[] {1, 2}, new int[] {R.layout.errorLayout, R.layout.infoLayout});
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RakutenrewardUiUnclaimInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RakutenrewardUiUnclaimInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RakutenrewardUiErrorLayoutBinding) bindings[1]
        , (RakutenrewardUiInfoLayoutBinding) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    // Both included bindings send their rebind requests through this one once contained.
    setContainedBinding(this.rakutenrewardErrorMessage);
    setContainedBinding(this.rakutenrewardInfoMessage);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the bit the text block tests, so every invalidation rewrites both messages.
      mDirtyFlags = 0x1L;
    }
    rakutenrewardErrorMessage.invalidateAll();
    rakutenrewardInfoMessage.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work while this binding or either included binding has unbound changes.
    return rakutenrewardErrorMessage.hasPendingBindings() || rakutenrewardInfoMessage.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted; the texts come only from resources.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rakutenrewardErrorMessage.setLifecycleOwner(lifecycleOwner);
    rakutenrewardInfoMessage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // The strings are read from the root view's context, so they follow that context's current
      // configuration.
      rakutenrewardErrorMessage.setErrorText(getRoot().getContext().getString(R.string.unclaimError));
      rakutenrewardInfoMessage.setInfoText(getRoot().getContext().getString(R.string.unclaimEmpty));
    }
    // These run after the texts are set, so the new text is bound in this same pass.
    executeBindingsOn(rakutenrewardErrorMessage);
    executeBindingsOn(rakutenrewardInfoMessage);
  }
}
