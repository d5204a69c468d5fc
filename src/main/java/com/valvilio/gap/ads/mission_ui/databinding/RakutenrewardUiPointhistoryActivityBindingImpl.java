/*
 * Shows the point history header from a PointHistoryViewModel and drives the included toolbar
 * binding alongside it. setViewModel, or a change of the observed rewardPoint field, sets flags
 * and requests a rebind. executeBindings clears the flags, fills the header from the current
 * RakutenRewardPoint, then runs the toolbar's pending bindings. Invalidation, pending-binding
 * checks and the lifecycle owner are also passed to the toolbar, so the two stay in step.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valvilio.gap.ads.mission_core.data.RakutenRewardPoint;
import com.valvilio.gap.ads.mission_ui.helper.UiHelper;
import com.valvilio.gap.ads.mission_ui.viewmodel.PointHistoryViewModel;

import jp.co.valvilio.carlifeapp.BR;

/**
 * Binding of the point history screen: the included toolbar, the header with the points of the
 * view model's rewardPoint and their label, and the list of months.
 */
public class RakutenrewardUiPointhistoryActivityBindingImpl extends RakutenrewardUiPointhistoryActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // IncludedLayouts(5) covers the five slots of the binding array. The toolbar layout is
    // included under the root (index 0) and lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"rakutenreward_ui_toolbar"}, new int[] {1},
        new int[] {R.layout.rakutenrewardUiToolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rakutenreward_pointhistory_current, 2);
    sViewsWithIds.put(R.id.rakutenreward_pointhistory_pointtitle, 3);
    sViewsWithIds.put(R.id.rakutenreward_pointhistory_history_list, 4);
  }
  // flag 0 (0x1L): viewModel.rewardPoint, flag 1 (0x2L): viewModel, flag 2 (0x4L): all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RakutenrewardUiPointhistoryActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RakutenrewardUiPointhistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the count of observable fields: rewardPoint under local id 0. The casts follow the slot
    // numbers set in the static block.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (RakutenrewardUiToolbarBinding) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // Once contained, the toolbar sends its rebind requests through this binding instead of
    // scheduling its own.
    setContainedBinding(this.rakutenrewardToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The toolbar is invalidated as well, so hasPendingBindings stays true until executeBindingsOn
    // has run it.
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
    // Reports pending work if either this binding or the toolbar has unbound changes.
    return rakutenrewardToolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((PointHistoryViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PointHistoryViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rakutenrewardToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change of rewardPoint (local id 0) marks 0x1. Anything else returns
    // false and triggers no rebind.
    if (fieldId != BR._all || localFieldId != 0) {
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
    PointHistoryViewModel viewModel = mViewModel;
    // 0x7 covers a rewardPoint change, a new view model and a full invalidation, so every flag
    // this binding sets refreshes the header.
    if ((dirtyFlags & 0x7L) != 0) {
      ObservableField<RakutenRewardPoint> rewardPoint = viewModel != null ? viewModel.getRewardPoint() : null;
      updateRegistration(0, rewardPoint);
      RakutenRewardPoint point = rewardPoint != null ? rewardPoint.get() : null;
      // Until a record is set the header stays blank rather than claiming zero points.
      if (point == null) {
        this.rakutenrewardPointhistoryCurrent.setText("");
        this.rakutenrewardPointhistoryPointtitle.setText("");
      } else {
        this.rakutenrewardPointhistoryCurrent.setText(String.format("%,d", point.getPoint()));
        // UiHelper picks the label text from the point value, using the root view's resources.
        UiHelper.INSTANCE.setPointsLabel(getRoot().getResources(), this.rakutenrewardPointhistoryPointtitle, point.getPoint());
      }
    }
    // The toolbar is bound after the header, in the same pass, even when none of this binding's
    // own flags were set.
    executeBindingsOn(rakutenrewardToolbar);
  }
}
