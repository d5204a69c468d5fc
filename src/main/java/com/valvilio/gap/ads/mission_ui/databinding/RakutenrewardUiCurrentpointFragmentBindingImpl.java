/*
 * Fills the current-point header from an UnclaimedMissionsViewModel. setPortalViewModel, or a
 * change in the observed totalCount or points, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears those bits under the object's lock and updates only the
 * views whose bits are set. The sign-in visibility and the user name are read directly rather than
 * observed, so they refresh only when the view model is replaced or everything is invalidated.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.viewmodel.UnclaimedMissionsViewModel;

import jp.co.valvilio.carlifeapp.BR;

/**
 * Binding of the current-point header: the member's points (the view model's totalCount), the
 * points of the signed-in user's month and, when signed in, the user name.
 */
public class RakutenrewardUiCurrentpointFragmentBindingImpl extends RakutenrewardUiCurrentpointFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
    // these ids take slots 1 to 5, and the private constructor casts by these slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rakutenreward_username, 1);
    sViewsWithIds.put(R.id.rakutenreward_point_layout, 2);
    sViewsWithIds.put(R.id.rakutenreward_total_point, 3);
    sViewsWithIds.put(R.id.current_month_points_label, 4);
    sViewsWithIds.put(R.id.rakutenreward_monthlypoint, 5);
  }
  // flag 0 (0x1L): portalViewModel.totalCount, flag 1 (0x2L): portalViewModel.points,
  // flag 2 (0x4L): portalViewModel, flag 3 (0x8L): all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RakutenrewardUiCurrentpointFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RakutenrewardUiCurrentpointFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable fields this binding can register, matching local ids 0
    // (totalCount) and 1 (points) in updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces the flags rather than or-ing into them. Bit 0x8 is in all three masks of
      // executeBindings, so the next pass refreshes every view.
      mDirtyFlags = 0x8L;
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
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.portalViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object changes of the two registered fields count. Any other local id or property
    // id leaves the flags alone and returns false, so no rebind follows.
    if (fieldId != BR._all || localFieldId > 1) {
      return false;
    }
    synchronized (this) {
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
    UnclaimedMissionsViewModel portalViewModel = mPortalViewModel;
    // 0xd is 0x1 | 0x4 | 0x8: a totalCount change, a new view model or a full invalidation. A
    // change of points alone (0x2) skips this block.
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableInt totalCount = portalViewModel != null ? portalViewModel.getTotalCount() : null;
      updateRegistration(0, totalCount);
      int total = totalCount != null ? totalCount.get() : 0;
      // %,d groups digits per the default locale, so 1234567 shows as 1,234,567 in an English
      // locale. A missing view model or field shows 0.
      this.rakutenrewardTotalPoint.setText(String.format("%,d", total));
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableLong points = portalViewModel != null ? portalViewModel.getPoints() : null;
      updateRegistration(1, points);
      long monthly = points != null ? points.get() : 0L;
      this.rakutenrewardMonthlypoint.setText(String.format("%,d", monthly));
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Without a view model, the name, the label and the monthly points are all GONE.
      int loginVisibility = portalViewModel != null ? portalViewModel.getLoginVisibility() : View.GONE;
      this.rakutenrewardUsername.setVisibility(loginVisibility);
      this.currentMonthPointsLabel.setVisibility(loginVisibility);
      this.rakutenrewardMonthlypoint.setVisibility(loginVisibility);
      // The name text is written only while it is shown, so a hidden name keeps its earlier text.
      if (loginVisibility == View.VISIBLE) {
        this.rakutenrewardUsername.setText(UnclaimedMissionsViewModel.Companion.getCurrentUserName());
      }
    }
  }
}
