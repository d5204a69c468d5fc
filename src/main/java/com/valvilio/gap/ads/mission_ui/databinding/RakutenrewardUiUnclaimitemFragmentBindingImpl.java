/*
 * Shows the number of unclaimed items from an UnclaimedMissionsViewModel's completedCount.
 * setPortalViewModel, or a change of the observed count, sets a bit and requests a rebind.
 * executeBindings formats the count into the string resource and writes it to the one text view
 * held here.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.viewmodel.UnclaimedMissionsViewModel;

import jp.co.valvilio.carlifeapp.BR;

/**
 * Binding of the unclaimed-items sheet: the count of unclaimed items (the view model's
 * completedCount).
 */
public class RakutenrewardUiUnclaimitemFragmentBindingImpl extends RakutenrewardUiUnclaimitemFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is missing from this map because it is the bound text view, kept in mboundView1.
    sViewsWithIds.put(R.id.rakutenreward_unclaimsheet, 2);
    sViewsWithIds.put(R.id.bell_icon, 3);
    sViewsWithIds.put(R.id.right_icon, 4);
  }
  @NonNull
  private final android.widget.TextView mboundView1;
  // flag 0 (0x1L): portalViewModel.completedCount, flag 1 (0x2L): portalViewModel, flag 2 (0x4L): all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RakutenrewardUiUnclaimitemFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RakutenrewardUiUnclaimitemFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observable field: completedCount under local id 0. Slots 3, 2 and 4 are the bell icon, the
    // sheet and the right icon.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is within the 0x7 mask of executeBindings, so the next pass rewrites the count.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.portalViewModel == variableId) {
      setPortalViewModel((UnclaimedMissionsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPortalViewModel(@Nullable UnclaimedMissionsViewModel portalViewModel) {
    this.mPortalViewModel = portalViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.portalViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change of completedCount (local id 0) marks 0x1.
    if (localFieldId != 0 || fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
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
    UnclaimedMissionsViewModel portalViewModel = mPortalViewModel;
    // 0x7 covers a count change, a new view model and a full invalidation.
    if ((dirtyFlags & 0x7L) != 0) {
      ObservableInt completedCount = portalViewModel != null ? portalViewModel.getCompletedCount() : null;
      updateRegistration(0, completedCount);
      int count = completedCount != null ? completedCount.get() : 0;
      // The count is the format argument of the unclaimCount string, so 3 unclaimed items give
      // that string with 3 filled in. A missing view model or field gives 0.
      this.mboundView1.setText(getRoot().getContext().getString(R.string.unclaimCount, count));
    }
  }
}
