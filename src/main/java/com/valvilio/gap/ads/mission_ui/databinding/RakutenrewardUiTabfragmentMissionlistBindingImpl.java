/*
 * Binds the mission tab to a MissionListViewModel and carries the included error and info message
 * bindings. setViewModel, or a change of the observed empty or hasItems flags, sets bits and
 * requests a rebind. executeBindings updates the info message and list visibility from those bits,
 * then runs both included bindings. Invalidation, pending checks and the lifecycle owner reach
 * both included bindings, so they refresh with the tab.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valvilio.gap.ads.mission_ui.viewmodel.MissionListViewModel;

import jp.co.valvilio.carlifeapp.BR;

/**
 * Binding of the mission tab: the empty message follows the view model's empty flag and the list
 * its hasItems flag.
 */
public class RakutenrewardUiTabfragmentMissionlistBindingImpl extends RakutenrewardUiTabfragmentMissionlistBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots. The error layout is included at slot 1 and the info layout at slot 2, both
    // under the root (index 0); slots 3 to 6 are the mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"rakutenreward_ui_error_layout", "rakutenreward_ui_info_layout"},
        new int[] {1, 2}, new int[] {R.layout.errorLayout, R.layout.infoLayout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rakutenreward_currentpoint_fragment_component, 3);
    sViewsWithIds.put(R.id.rakutenreward_unclaim_fragment_component, 4);
    sViewsWithIds.put(R.id.annotation, 5);
    sViewsWithIds.put(R.id.rakutenreward_mission_list, 6);
  }
  // flag 0 (0x1L): viewModel.empty, flag 1 (0x2L): viewModel.hasItems, flag 2 (0x4L): viewModel,
  // flag 3 (0x8L): all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RakutenrewardUiTabfragmentMissionlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RakutenrewardUiTabfragmentMissionlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable fields, matching local ids 0 (empty) and 1 (hasItems).
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[5]
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , (RakutenrewardUiErrorLayoutBinding) bindings[1]
        , (RakutenrewardUiInfoLayoutBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.fragment.app.FragmentContainerView) bindings[4]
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
      // 0x8 is in both masks of executeBindings, so the next pass recomputes both visibilities.
      mDirtyFlags = 0x8L;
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
    if (BR.viewModel == variableId) {
      setViewModel((MissionListViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MissionListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rakutenrewardErrorMessage.setLifecycleOwner(lifecycleOwner);
    rakutenrewardInfoMessage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != BR._all || localFieldId > 1) {
      return false;
    }
    synchronized (this) {
      // Local id 0 (empty) sets 0x1 and local id 1 (hasItems) sets 0x2. Ids above 1 were already
      // rejected.
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MissionListViewModel viewModel = mViewModel;
    // 0xd is 0x1 | 0x4 | 0x8, so a hasItems-only change (0x2) leaves the info message as it was.
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableBoolean empty = viewModel != null ? viewModel.getEmpty() : null;
      updateRegistration(0, empty);
      // A missing view model or field counts as not empty, which keeps the info message GONE.
      boolean isEmpty = empty != null && empty.get();
      this.rakutenrewardInfoMessage.getRoot().setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableBoolean hasItems = viewModel != null ? viewModel.getHasItems() : null;
      updateRegistration(1, hasItems);
      // Likewise, a missing value hides the list. The two flags are independent, so both views can
      // be hidden at once.
      boolean items = hasItems != null && hasItems.get();
      this.rakutenrewardMissionList.setVisibility(items ? View.VISIBLE : View.GONE);
    }
    // The included bindings run on every pass, after this binding's own views.
    executeBindingsOn(rakutenrewardErrorMessage);
    executeBindingsOn(rakutenrewardInfoMessage);
  }
}
